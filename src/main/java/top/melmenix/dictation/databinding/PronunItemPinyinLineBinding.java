/*
 * Holds typed references to the views of the pronun_item_pinyin_line layout, including five
 * separate line views, vLine and vLine1 through vLine4. inflate loads that layout, adds it to the
 * parent only on request, and passes the root to bind. bind resolves the required children one by
 * one in field order and throws a NullPointerException naming the first id it cannot find. The
 * root fills both rootView and rrl, so those fields share one ConstraintLayout. Every reference is
 * final, so the binding stays tied to the single view tree it was built from.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * 汉字发音拼音
 */
public final class PronunItemPinyinLineBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; rrl points to the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final LinearLayoutCompat llPinyin;
    @NonNull
    public final ConstraintLayout rrl;
    @NonNull
    public final TextView tvPinyin;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;
    /**
     * vLine1 through vLine4 are distinct required ids, each looked up separately; none of them is
     * derived from vLine.
     */
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine3;
    @NonNull
    public final View vLine4;
    @NonNull
    public final View vSpace;

    /**
     * Takes the thirteen views as given without checking them; bind performs the null checks
     * before calling this.
     */
    public PronunItemPinyinLineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoice,
                                        @NonNull LinearLayoutCompat llPinyin, @NonNull ConstraintLayout rrl,
                                        @NonNull TextView tvPinyin, @NonNull TextView tvScore,
                                        @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View vLine1,
                                        @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4,
                                        @NonNull View vSpace) {
        this.rootView = rootView;
        this.ivVoice = ivVoice;
        this.llPinyin = llPinyin;
        this.rrl = rrl;
        this.tvPinyin = tvPinyin;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vLine4 = vLine4;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Works on a freshly inflated or a reused item view, as long as its subtree holds all eleven
     * child ids. The root must be a ConstraintLayout, or the casts throw ClassCastException
     * instead of the missing-view exception.
     */
    @NonNull
    public static PronunItemPinyinLineBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Every lookup that returns null breaks here and skips the return, so a binding is only
        // ever built with all children present.
        missingId:
        {
            id = R.id.ivVoice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.llPinyin;
            LinearLayoutCompat llPinyin = ViewBindings.findChildViewById(rootView, id);
            if (llPinyin == null) {
                break missingId;
            }

            // rrl reuses the root rather than searching for a child, so it needs neither an id nor
            // a null check.
            ConstraintLayout rrl = (ConstraintLayout) rootView;

            id = R.id.tvPinyin;
            TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (tvPinyin == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The four numbered lines are checked in order 1 to 4. If vLine and vLine1 resolve but
            // vLine2 does not, the lookups for vLine3, vLine4 and vSpace never run.
            id = R.id.vLine1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.vLine2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.vLine3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            id = R.id.vLine4;
            View vLine4 = ViewBindings.findChildViewById(rootView, id);
            if (vLine4 == null) {
                break missingId;
            }

            id = R.id.vSpace;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new PronunItemPinyinLineBinding((ConstraintLayout) rootView, ivVoice, llPinyin, rrl,
                    tvPinyin, tvScore, tvTitle, vLine, vLine1, vLine2, vLine3, vLine4, vSpace);
        }
        // id holds the last value assigned before the break. In the vLine2 example above, that is
        // R.id.vLine2, and the message names its resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PronunItemPinyinLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PronunItemPinyinLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only shapes layout params. When attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.pronun_item_pinyin_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
