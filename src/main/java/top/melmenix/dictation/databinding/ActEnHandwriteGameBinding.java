/*
 * Holds typed references to the views of the act_en_handwrite_game layout so callers can use them
 * without their own lookups. Callers start at one of the inflate methods, which inflate the layout
 * and pass the new root to bind. bind can also be called directly on a root that was inflated
 * elsewhere. It looks up each view under the root in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. When all are found, it passes them to the
 * constructor, which stores them in final fields. The root must be a ConstraintLayout, and that
 * same object is exposed both as root and as clParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.view.EnglishRuledPaperView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * One instance is created per inflated layout. Its fields are final and set only in the
 * constructor, so binding a different inflated root needs a new instance from bind.
 */
public final class ActEnHandwriteGameBinding implements ViewBinding {
    @NonNull
    public final Banner banner;

    /**
     * This is not a separate child: bind fills it with the root view itself, so it is always the
     * same object as root.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final EnglishRuledPaperView enWriteView;

    @NonNull
    public final FrameLayout flAD;

    @NonNull
    public final HandwritingImageView handziView;

    /**
     * Declared as a ConstraintLayout, not an ImageView, so callers get container methods here
     * rather than image methods.
     */
    @NonNull
    public final ConstraintLayout ivBack;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final ImageView ivTips;

    @NonNull
    public final ImageView ivUndo;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final LinearLayout llCount0;

    /**
     * Typed as a ConstraintLayout, while the neighbouring ll fields are LinearLayouts.
     */
    @NonNull
    public final ConstraintLayout llOcr;

    @NonNull
    public final LinearLayout llResult;

    @NonNull
    public final LinearLayout llResultBottom;

    @NonNull
    public final LinearLayout llResultLast;

    @NonNull
    public final LinearLayout llWord;

    /**
     * Kept as a plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final ProgressBar pbOcr;

    @NonNull
    public final ProgressBar pbWord;

    @NonNull
    public final RadiusConstraintLayout rclBottom;

    @NonNull
    public final RadiusConstraintLayout rclStar;

    /**
     * An ImageView, unlike rtvContinue, rtvContinueResult, rtvOcrHand and rtvTips0, which use
     * RTextView or RadiusTextView types.
     */
    @NonNull
    public final ImageView rtvClearAll;

    @NonNull
    public final RTextView rtvContinue;

    @NonNull
    public final RTextView rtvContinueResult;

    @NonNull
    public final MsgView rtvCount;

    @NonNull
    public final RadiusTextView rtvOcrHand;

    @NonNull
    public final RadiusTextView rtvTips0;

    @NonNull
    public final TagFlowLayout tagFlowResult;

    @NonNull
    public final TagFlowLayout tagFlowSearch;

    @NonNull
    public final TextView tvCn;

    @NonNull
    public final TextView tvContinuous;

    @NonNull
    public final TextView tvEn;

    @NonNull
    public final TextView tvEnSelected;

    @NonNull
    public final TextView tvKnow;

    @NonNull
    public final TextView tvOcring;

    @NonNull
    public final TextView tvPhoneticSymbol;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvSecs;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final TextView tvWrong;

    /**
     * Returned by getRoot and assigned first in the constructor from the rootView argument.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The constructor performs no checks of its own: bind meets the non-null contract on every
     * argument because it returns before reaching this call if any lookup failed. Arguments are
     * positional, so a new view must be added at the same position here, in the field list and in
     * the call at the end of bind.
     */
    public ActEnHandwriteGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull Banner banner,
            @NonNull ConstraintLayout clParent,
            @NonNull EnglishRuledPaperView enWriteView,
            @NonNull FrameLayout flAD,
            @NonNull HandwritingImageView handziView,
            @NonNull ConstraintLayout ivBack,
            @NonNull ImageView ivLeft,
            @NonNull ImageView ivResult,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivSound,
            @NonNull ImageView ivStar,
            @NonNull ImageView ivTips,
            @NonNull ImageView ivUndo,
            @NonNull LinearLayout llCount,
            @NonNull LinearLayout llCount0,
            @NonNull ConstraintLayout llOcr,
            @NonNull LinearLayout llResult,
            @NonNull LinearLayout llResultBottom,
            @NonNull LinearLayout llResultLast,
            @NonNull LinearLayout llWord,
            @NonNull View overlay,
            @NonNull ProgressBar pbOcr,
            @NonNull ProgressBar pbWord,
            @NonNull RadiusConstraintLayout rclBottom,
            @NonNull RadiusConstraintLayout rclStar,
            @NonNull ImageView rtvClearAll,
            @NonNull RTextView rtvContinue,
            @NonNull RTextView rtvContinueResult,
            @NonNull MsgView rtvCount,
            @NonNull RadiusTextView rtvOcrHand,
            @NonNull RadiusTextView rtvTips0,
            @NonNull TagFlowLayout tagFlowResult,
            @NonNull TagFlowLayout tagFlowSearch,
            @NonNull TextView tvCn,
            @NonNull TextView tvContinuous,
            @NonNull TextView tvEn,
            @NonNull TextView tvEnSelected,
            @NonNull TextView tvKnow,
            @NonNull TextView tvOcring,
            @NonNull TextView tvPhoneticSymbol,
            @NonNull TextView tvResult,
            @NonNull TextView tvRight,
            @NonNull TextView tvSecs,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTotalCount,
            @NonNull TextView tvVoice,
            @NonNull TextView tvWrong) {
        // Each parameter is copied into the field of the same name; root is the only field whose
        // parameter has a different name.
        this.root = rootView;
        this.banner = banner;
        this.clParent = clParent;
        this.enWriteView = enWriteView;
        this.flAD = flAD;
        this.handziView = handziView;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.ivResult = ivResult;
        this.ivSetting = ivSetting;
        this.ivSound = ivSound;
        this.ivStar = ivStar;
        this.ivTips = ivTips;
        this.ivUndo = ivUndo;
        this.llCount = llCount;
        this.llCount0 = llCount0;
        this.llOcr = llOcr;
        this.llResult = llResult;
        this.llResultBottom = llResultBottom;
        this.llResultLast = llResultLast;
        this.llWord = llWord;
        this.overlay = overlay;
        this.pbOcr = pbOcr;
        this.pbWord = pbWord;
        this.rclBottom = rclBottom;
        this.rclStar = rclStar;
        this.rtvClearAll = rtvClearAll;
        this.rtvContinue = rtvContinue;
        this.rtvContinueResult = rtvContinueResult;
        this.rtvCount = rtvCount;
        this.rtvOcrHand = rtvOcrHand;
        this.rtvTips0 = rtvTips0;
        this.tagFlowResult = tagFlowResult;
        this.tagFlowSearch = tagFlowSearch;
        this.tvCn = tvCn;
        this.tvContinuous = tvContinuous;
        this.tvEn = tvEn;
        this.tvEnSelected = tvEnSelected;
        this.tvKnow = tvKnow;
        this.tvOcring = tvOcring;
        this.tvPhoneticSymbol = tvPhoneticSymbol;
        this.tvResult = tvResult;
        this.tvRight = tvRight;
        this.tvSecs = tvSecs;
        this.tvTitle = tvTitle;
        this.tvTotalCount = tvTotalCount;
        this.tvVoice = tvVoice;
        this.tvWrong = tvWrong;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, which the ViewBinding contract exposes
        // for setContentView or for adding to a parent.
        return root;
    }

    /**
     * Overload for callers that have no parent, such as an Activity that then calls setContentView
     * with getRoot.
     */
    @NonNull
    public static ActEnHandwriteGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false means the inflated root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActEnHandwriteGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent is then used only to
        // build the root's layout params, and the returned view is the layout root rather than the
        // parent. Attaching happens by hand below, which means bind always receives the layout's
        // own root.
        View root = inflater.inflate(R.layout.act_en_handwrite_game, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true; a null parent here
            // throws NullPointerException before bind runs.
            parent.addView(root);
        }
        // Any missing view makes bind throw, so a layout edit that drops or renames one of these
        // ids fails here at inflation rather than at a later use.
        return bind(root);
    }

    /**
     * Performs no inflation, only id lookups under rootView. They run in field declaration order,
     * except clParent, which is the root itself.
     */
    @NonNull
    public static ActEnHandwriteGameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Leaving this block with break skips the constructor call and falls through to the error
        // path below, where id still holds the lookup that failed.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches the descendants of rootView for the id and returns null
            // if none match. The result is cast to the declared type, so a view whose class
            // differs from this variable's type throws ClassCastException instead of taking the
            // null branch.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                // A null result abandons all remaining lookups, so at most one missing view is
                // ever reported.
                break missingId;
            }

            // Taken from the root instead of from a lookup, so it has no null check and no id in
            // the error path. A root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.enWriteView;
            EnglishRuledPaperView enWriteView = ViewBindings.findChildViewById(rootView, id);
            if (enWriteView == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.handziView;
            HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
            if (handziView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            // The layout must declare this id as a ConstraintLayout or a subclass, because the
            // lookup result is cast to that type.
            ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The resource name iv_left differs from the field name ivLeft, so an error for this
            // view reports iv_left.
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivResult;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivSound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.ivStar;
            ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
            if (ivStar == null) {
                break missingId;
            }

            id = R.id.ivTips;
            ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            id = R.id.ivUndo;
            ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.llCount;
            LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.llCount0;
            LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
            if (llCount0 == null) {
                break missingId;
            }

            id = R.id.llOcr;
            // Like ivBack, this is cast to ConstraintLayout, so changing the view's type in the
            // layout must be matched here and in the field.
            ConstraintLayout llOcr = ViewBindings.findChildViewById(rootView, id);
            if (llOcr == null) {
                break missingId;
            }

            id = R.id.llResult;
            LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
            if (llResult == null) {
                break missingId;
            }

            id = R.id.llResultBottom;
            LinearLayout llResultBottom = ViewBindings.findChildViewById(rootView, id);
            if (llResultBottom == null) {
                break missingId;
            }

            id = R.id.llResultLast;
            LinearLayout llResultLast = ViewBindings.findChildViewById(rootView, id);
            if (llResultLast == null) {
                break missingId;
            }

            id = R.id.llWord;
            LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
            if (llWord == null) {
                break missingId;
            }

            id = R.id.overlay;
            // No narrower type is declared, so any View subclass with this id satisfies the
            // lookup.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.pbOcr;
            ProgressBar pbOcr = ViewBindings.findChildViewById(rootView, id);
            if (pbOcr == null) {
                break missingId;
            }

            id = R.id.pbWord;
            ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
            if (pbWord == null) {
                break missingId;
            }

            id = R.id.rclBottom;
            RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
            if (rclBottom == null) {
                break missingId;
            }

            id = R.id.rclStar;
            RadiusConstraintLayout rclStar = ViewBindings.findChildViewById(rootView, id);
            if (rclStar == null) {
                break missingId;
            }

            id = R.id.rtvClearAll;
            ImageView rtvClearAll = ViewBindings.findChildViewById(rootView, id);
            if (rtvClearAll == null) {
                break missingId;
            }

            id = R.id.rtvContinue;
            RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
            if (rtvContinue == null) {
                break missingId;
            }

            id = R.id.rtvContinueResult;
            RTextView rtvContinueResult = ViewBindings.findChildViewById(rootView, id);
            if (rtvContinueResult == null) {
                break missingId;
            }

            id = R.id.rtvCount;
            MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
            if (rtvCount == null) {
                break missingId;
            }

            id = R.id.rtvOcrHand;
            RadiusTextView rtvOcrHand = ViewBindings.findChildViewById(rootView, id);
            if (rtvOcrHand == null) {
                break missingId;
            }

            id = R.id.rtvTips0;
            RadiusTextView rtvTips0 = ViewBindings.findChildViewById(rootView, id);
            if (rtvTips0 == null) {
                break missingId;
            }

            id = R.id.tagFlowResult;
            TagFlowLayout tagFlowResult = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowResult == null) {
                break missingId;
            }

            id = R.id.tagFlowSearch;
            TagFlowLayout tagFlowSearch = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowSearch == null) {
                break missingId;
            }

            id = R.id.tvCn;
            TextView tvCn = ViewBindings.findChildViewById(rootView, id);
            if (tvCn == null) {
                break missingId;
            }

            id = R.id.tvContinuous;
            TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
            if (tvContinuous == null) {
                break missingId;
            }

            id = R.id.tvEn;
            TextView tvEn = ViewBindings.findChildViewById(rootView, id);
            if (tvEn == null) {
                break missingId;
            }

            id = R.id.tvEnSelected;
            TextView tvEnSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvEnSelected == null) {
                break missingId;
            }

            id = R.id.tvKnow;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tvOcring;
            TextView tvOcring = ViewBindings.findChildViewById(rootView, id);
            if (tvOcring == null) {
                break missingId;
            }

            id = R.id.tvPhoneticSymbol;
            TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneticSymbol == null) {
                break missingId;
            }

            id = R.id.tvResult;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvSecs;
            TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
            if (tvSecs == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalCount;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.tvVoice;
            TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvVoice == null) {
                break missingId;
            }

            id = R.id.tvWrong;
            // This is the last lookup: passing this check means every view was found, so the break
            // path and its exception are never reached.
            TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
            if (tvWrong == null) {
                break missingId;
            }

            // The root is cast again for the root field, so root and clParent refer to one object.
            // The arguments follow the constructor's parameter order exactly. Many neighbouring
            // parameters share a type, such as the runs of ImageView and TextView, so a swap would
            // still compile but store the wrong view in a field.
            return new ActEnHandwriteGameBinding((ConstraintLayout) rootView, banner, clParent,
                    enWriteView, flAD, handziView, ivBack, ivLeft, ivResult, ivSetting, ivSound,
                    ivStar, ivTips, ivUndo, llCount, llCount0, llOcr, llResult, llResultBottom,
                    llResultLast, llWord, overlay, pbOcr, pbWord, rclBottom, rclStar, rtvClearAll,
                    rtvContinue, rtvContinueResult, rtvCount, rtvOcrHand, rtvTips0, tagFlowResult,
                    tagFlowSearch, tvCn, tvContinuous, tvEn, tvEnSelected, tvKnow, tvOcring,
                    tvPhoneticSymbol, tvResult, tvRight, tvSecs, tvTitle, tvTotalCount, tvVoice,
                    tvWrong);
        }
        // Reached only through a break, so id is the first id in lookup order that was absent.
        // getResourceName returns the full package:type/entry form. For example, if banner is
        // found but enWriteView is not, id equals R.id.enWriteView and the message ends with
        // id/enWriteView after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate need no try block. Once one
        // view is missing, the views after it in the order are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
