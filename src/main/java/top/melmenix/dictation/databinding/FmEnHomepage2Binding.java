/*
 * Wraps the fm_en_homepage2 layout so callers get typed, non-null references to its views instead
 * of calling findViewById themselves. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up each required view by ID in a fixed order, wraps the included flNetError
 * view in its own CommonNetErrorBinding, and passes everything to the constructor. If any ID is
 * not found, no binding is built and a NullPointerException names the first absent ID. Once built,
 * the object only stores these references and changes none of them.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.dictation.widgets.RoundImageView;
import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * All fields are final and set once in the constructor, so a binding always reflects the one view
 * tree it was built from. After a re-inflate, a new binding must be created rather than reusing an
 * old one.
 */
public final class FmEnHomepage2Binding implements ViewBinding {
    /**
     * The top view of the inflated layout, returned by getRoot. bind casts whatever root it is
     * given to ConstraintLayout, so a root of any other type fails there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadiusConstraintLayout clDiy;

    @NonNull
    public final ConstraintLayout clDub;

    @NonNull
    public final ConstraintLayout clFilterGame;

    @NonNull
    public final ConstraintLayout clHandwriteGame;

    @NonNull
    public final RadiusConstraintLayout clNotSure;

    @NonNull
    public final ConstraintLayout clPinziGame;

    @NonNull
    public final RadiusConstraintLayout clPronunError;

    @NonNull
    public final ConstraintLayout clPronunGame;

    @NonNull
    public final ConstraintLayout clSweepBg;

    @NonNull
    public final RadiusConstraintLayout clWrongbook;

    @NonNull
    public final DragView dvRecent;

    /**
     * Unlike the other fields, this is a nested binding object rather than a view. bind builds it
     * from the view found under R.id.flNetError, so its own fields refer to views inside that
     * subtree.
     */
    @NonNull
    public final CommonNetErrorBinding flNetError;

    @NonNull
    public final ImageView ivDiy;

    @NonNull
    public final ImageView ivDub;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final ImageView ivNotSure;

    @NonNull
    public final ImageView ivWrongbook;

    @NonNull
    public final LinearLayout llAiReview;

    @NonNull
    public final LinearLayout llClass;

    @NonNull
    public final LinearLayout llDictation;

    @NonNull
    public final LinearLayout llPronunPassage;

    @NonNull
    public final ConstraintLayout llSteps;

    @NonNull
    public final LinearLayoutCompat llTop0;

    @NonNull
    public final LinearLayout llTopMenu;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final RadiusConstraintLayout rclHistory;

    @NonNull
    public final ConstraintLayout rclTextbook;

    @NonNull
    public final ConstraintLayout rlBlockWrong;

    @NonNull
    public final RecyclerView rvHomeworks;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvAiReview;

    @NonNull
    public final TextView tvDiy;

    @NonNull
    public final TextView tvDub;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvNotSure;

    @NonNull
    public final TextView tvTextbookName;

    @NonNull
    public final TextView tvWrongbook;

    /**
     * This is a FrameLayout found under its own ID, separate from the flNetError view whose
     * children the nested binding above refers to.
     */
    @NonNull
    public final FrameLayout vNetError;

    public FmEnHomepage2Binding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusConstraintLayout clDiy, @NonNull ConstraintLayout clDub,
            @NonNull ConstraintLayout clFilterGame, @NonNull ConstraintLayout clHandwriteGame,
            @NonNull RadiusConstraintLayout clNotSure, @NonNull ConstraintLayout clPinziGame,
            @NonNull RadiusConstraintLayout clPronunError, @NonNull ConstraintLayout clPronunGame,
            @NonNull ConstraintLayout clSweepBg, @NonNull RadiusConstraintLayout clWrongbook,
            @NonNull DragView dvRecent, @NonNull CommonNetErrorBinding flNetError,
            @NonNull ImageView ivDiy, @NonNull ImageView ivDub, @NonNull RoundImageView ivIcon,
            @NonNull ImageView ivNotSure, @NonNull ImageView ivWrongbook,
            @NonNull LinearLayout llAiReview, @NonNull LinearLayout llClass,
            @NonNull LinearLayout llDictation, @NonNull LinearLayout llPronunPassage,
            @NonNull ConstraintLayout llSteps, @NonNull LinearLayoutCompat llTop0,
            @NonNull LinearLayout llTopMenu, @NonNull NestedScrollView nsv,
            @NonNull RadiusConstraintLayout rclHistory, @NonNull ConstraintLayout rclTextbook,
            @NonNull ConstraintLayout rlBlockWrong, @NonNull RecyclerView rvHomeworks,
            @NonNull SmartRefreshLayout srl, @NonNull TextView tvAiReview,
            @NonNull TextView tvDiy, @NonNull TextView tvDub, @NonNull TextView tvMainTitle,
            @NonNull TextView tvNotSure, @NonNull TextView tvTextbookName,
            @NonNull TextView tvWrongbook, @NonNull FrameLayout vNetError) {
        this.rootView = rootView;
        this.clDiy = clDiy;
        this.clDub = clDub;
        this.clFilterGame = clFilterGame;
        this.clHandwriteGame = clHandwriteGame;
        this.clNotSure = clNotSure;
        this.clPinziGame = clPinziGame;
        this.clPronunError = clPronunError;
        this.clPronunGame = clPronunGame;
        this.clSweepBg = clSweepBg;
        this.clWrongbook = clWrongbook;
        this.dvRecent = dvRecent;
        this.flNetError = flNetError;
        this.ivDiy = ivDiy;
        this.ivDub = ivDub;
        this.ivIcon = ivIcon;
        this.ivNotSure = ivNotSure;
        this.ivWrongbook = ivWrongbook;
        this.llAiReview = llAiReview;
        this.llClass = llClass;
        this.llDictation = llDictation;
        this.llPronunPassage = llPronunPassage;
        this.llSteps = llSteps;
        this.llTop0 = llTop0;
        this.llTopMenu = llTopMenu;
        this.nsv = nsv;
        this.rclHistory = rclHistory;
        this.rclTextbook = rclTextbook;
        this.rlBlockWrong = rlBlockWrong;
        this.rvHomeworks = rvHomeworks;
        this.srl = srl;
        this.tvAiReview = tvAiReview;
        this.tvDiy = tvDiy;
        this.tvDub = tvDub;
        this.tvMainTitle = tvMainTitle;
        this.tvNotSure = tvNotSure;
        this.tvTextbookName = tvTextbookName;
        this.tvWrongbook = tvWrongbook;
        this.vNetError = vNetError;
    }

    /**
     * Satisfies the ViewBinding contract, which lets generic code attach this layout without
     * knowing its field types. For example, a fragment can return this from onCreateView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a view that will be attached later by the caller. With no parent, the root's
     * layout_ params from the XML are not resolved against any container at inflation time.
     */
    @NonNull
    public static FmEnHomepage2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
     * add the view. A null parent with true throws a NullPointerException before any binding is
     * made.
     */
    @NonNull
    public static FmEnHomepage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand afterwards. This way inflate returns
        // the layout's own root instead of the parent, which is what bind needs to cast and
        // search. The parent is still passed so the root gets layout params suited to that parent
        // type.
        View root = inflater.inflate(R.layout.fm_en_homepage2, parent, false);
        if (attachToParent) {
            // Attachment happens before binding. If bind then throws for a missing view, the root
            // stays added to parent.
            parent.addView(root);
        }
        // The freshly inflated root feeds straight into bind, so the ID checks below run on every
        // inflate.
        return bind(root);
    }

    /**
     * rootView must be the root of fm_en_homepage2, or a tree with the same IDs and a
     * ConstraintLayout at the top. The lookups search the views below rootView, so an ID carried
     * only by rootView itself would not count as found.
     */
    @NonNull
    public static FmEnHomepage2Binding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // A labelled block serves as a single exit for every failed lookup. Each break jumps past
        // the return to the throw at the end, with id still holding the ID that failed. Lookups
        // run in the order written, so the first absent ID in this sequence is the one reported.
        // For example, if both srl and tvDub are missing, srl is checked first and is named.
        missingId: {
            id = R.id.clDiy;
            // The result is assigned straight to the declared type, so a view that exists under
            // this ID but has a different class fails here with a ClassCastException. That happens
            // before the null check and never reaches the missing-ID message.
            RadiusConstraintLayout clDiy = ViewBindings.findChildViewById(rootView, id);
            if (clDiy == null) {
                break missingId;
            }

            id = R.id.clDub;
            ConstraintLayout clDub = ViewBindings.findChildViewById(rootView, id);
            if (clDub == null) {
                break missingId;
            }

            id = R.id.clFilterGame;
            ConstraintLayout clFilterGame = ViewBindings.findChildViewById(rootView, id);
            if (clFilterGame == null) {
                break missingId;
            }

            id = R.id.clHandwriteGame;
            ConstraintLayout clHandwriteGame = ViewBindings.findChildViewById(rootView, id);
            if (clHandwriteGame == null) {
                break missingId;
            }

            id = R.id.clNotSure;
            RadiusConstraintLayout clNotSure = ViewBindings.findChildViewById(rootView, id);
            if (clNotSure == null) {
                break missingId;
            }

            id = R.id.clPinziGame;
            ConstraintLayout clPinziGame = ViewBindings.findChildViewById(rootView, id);
            if (clPinziGame == null) {
                break missingId;
            }

            id = R.id.clPronunError;
            RadiusConstraintLayout clPronunError = ViewBindings.findChildViewById(rootView, id);
            if (clPronunError == null) {
                break missingId;
            }

            id = R.id.clPronunGame;
            ConstraintLayout clPronunGame = ViewBindings.findChildViewById(rootView, id);
            if (clPronunGame == null) {
                break missingId;
            }

            id = R.id.clSweepBg;
            ConstraintLayout clSweepBg = ViewBindings.findChildViewById(rootView, id);
            if (clSweepBg == null) {
                break missingId;
            }

            id = R.id.clWrongbook;
            RadiusConstraintLayout clWrongbook = ViewBindings.findChildViewById(rootView, id);
            if (clWrongbook == null) {
                break missingId;
            }

            id = R.id.dvRecent;
            DragView dvRecent = ViewBindings.findChildViewById(rootView, id);
            if (dvRecent == null) {
                break missingId;
            }

            id = R.id.flNetError;
            // This ID is fetched as a plain View because only its nested binding is kept, not the
            // view itself.
            View flNetError = ViewBindings.findChildViewById(rootView, id);
            if (flNetError == null) {
                break missingId;
            }
            // Nested binding runs only after the outer null check passes. Any view missing inside
            // the included layout is reported by CommonNetErrorBinding.bind, not by the labelled
            // block here, and it interrupts this method before the remaining outer IDs are
            // checked.
            CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

            id = R.id.ivDiy;
            ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
            if (ivDiy == null) {
                break missingId;
            }

            id = R.id.ivDub;
            ImageView ivDub = ViewBindings.findChildViewById(rootView, id);
            if (ivDub == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivNotSure;
            ImageView ivNotSure = ViewBindings.findChildViewById(rootView, id);
            if (ivNotSure == null) {
                break missingId;
            }

            id = R.id.ivWrongbook;
            ImageView ivWrongbook = ViewBindings.findChildViewById(rootView, id);
            if (ivWrongbook == null) {
                break missingId;
            }

            id = R.id.llAiReview;
            LinearLayout llAiReview = ViewBindings.findChildViewById(rootView, id);
            if (llAiReview == null) {
                break missingId;
            }

            id = R.id.llClass;
            LinearLayout llClass = ViewBindings.findChildViewById(rootView, id);
            if (llClass == null) {
                break missingId;
            }

            id = R.id.llDictation;
            LinearLayout llDictation = ViewBindings.findChildViewById(rootView, id);
            if (llDictation == null) {
                break missingId;
            }

            id = R.id.llPronunPassage;
            LinearLayout llPronunPassage = ViewBindings.findChildViewById(rootView, id);
            if (llPronunPassage == null) {
                break missingId;
            }

            id = R.id.llSteps;
            ConstraintLayout llSteps = ViewBindings.findChildViewById(rootView, id);
            if (llSteps == null) {
                break missingId;
            }

            id = R.id.llTop0;
            LinearLayoutCompat llTop0 = ViewBindings.findChildViewById(rootView, id);
            if (llTop0 == null) {
                break missingId;
            }

            id = R.id.llTopMenu;
            LinearLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (llTopMenu == null) {
                break missingId;
            }

            id = R.id.nsv;
            // The scroll container is fetched like any other descendant. Its position in this
            // sequence only affects which ID gets reported when several are missing, not how the
            // views nest.
            NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.rclHistory;
            RadiusConstraintLayout rclHistory = ViewBindings.findChildViewById(rootView, id);
            if (rclHistory == null) {
                break missingId;
            }

            id = R.id.rclTextbook;
            ConstraintLayout rclTextbook = ViewBindings.findChildViewById(rootView, id);
            if (rclTextbook == null) {
                break missingId;
            }

            id = R.id.rlBlockWrong;
            ConstraintLayout rlBlockWrong = ViewBindings.findChildViewById(rootView, id);
            if (rlBlockWrong == null) {
                break missingId;
            }

            id = R.id.rvHomeworks;
            RecyclerView rvHomeworks = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeworks == null) {
                break missingId;
            }

            id = R.id.srl;
            // The refresh layout comes from the SmartRefreshLayout library, and it is required
            // here just like the platform views. A layout variant without it fails at this point.
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tvAiReview;
            TextView tvAiReview = ViewBindings.findChildViewById(rootView, id);
            if (tvAiReview == null) {
                break missingId;
            }

            id = R.id.tvDiy;
            TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
            if (tvDiy == null) {
                break missingId;
            }

            id = R.id.tvDub;
            TextView tvDub = ViewBindings.findChildViewById(rootView, id);
            if (tvDub == null) {
                break missingId;
            }

            id = R.id.tvMainTitle;
            TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tvNotSure;
            TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
            if (tvNotSure == null) {
                break missingId;
            }

            id = R.id.tvTextbookName;
            TextView tvTextbookName = ViewBindings.findChildViewById(rootView, id);
            if (tvTextbookName == null) {
                break missingId;
            }

            id = R.id.tvWrongbook;
            TextView tvWrongbook = ViewBindings.findChildViewById(rootView, id);
            if (tvWrongbook == null) {
                break missingId;
            }

            id = R.id.vNetError;
            // This is the last of the thirty-eight required lookups. Reaching the return below
            // means every ID in the sequence resolved to a non-null view of the expected type.
            FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
            if (vNetError == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only after all lookups succeed. A
            // wrong root type therefore shows up as a ClassCastException only when every child ID
            // is present.
            return new FmEnHomepage2Binding((ConstraintLayout) rootView, clDiy, clDub,
                    clFilterGame, clHandwriteGame, clNotSure, clPinziGame, clPronunError,
                    clPronunGame, clSweepBg, clWrongbook, dvRecent, binding_flNetError, ivDiy,
                    ivDub, ivIcon, ivNotSure, ivWrongbook, llAiReview, llClass, llDictation,
                    llPronunPassage, llSteps, llTop0, llTopMenu, nsv, rclHistory, rclTextbook,
                    rlBlockWrong, rvHomeworks, srl, tvAiReview, tvDiy, tvDub, tvMainTitle,
                    tvNotSure, tvTextbookName, tvWrongbook, vNetError);
        }
        // Only reached through a break from the labelled block, so id holds the failing ID.
        // getResourceName returns the package:type/entry form, so a missing srl appears as
        // top.melmenix.dictation:id/srl in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, keeping the @NonNull
        // promise on bind and both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
