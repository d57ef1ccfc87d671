/*
 * Holds typed references to the views of the pronun_item_pinyin layout. inflate loads that layout,
 * adds it to the parent only on request, and passes the root to bind. bind checks ivFree, tvScore,
 * tvSubTitle and tvTitle in that order and throws a NullPointerException naming the first one
 * missing. The root itself fills both rootView and rrl, so those two fields always refer to one
 * RadiusConstraintLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * 汉字发音拼音
 */
public final class PronunItemPinyinBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object as rrl.
     */
    @NonNull
    public final RadiusConstraintLayout rootView;
    @NonNull
    public final ImageView ivFree;
    @NonNull
    public final RadiusConstraintLayout rrl;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the views without validation; only bind ensures they are non-null.
     */
    public PronunItemPinyinBinding(@NonNull RadiusConstraintLayout rootView, @NonNull ImageView ivFree,
                                    @NonNull RadiusConstraintLayout rrl, @NonNull TextView tvScore,
                                    @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivFree = ivFree;
        this.rrl = rrl;
        this.tvScore = tvScore;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RadiusConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts any view whose subtree holds these ids. The root must be a RadiusConstraintLayout or
     * the casts throw ClassCastException.
     */
    @NonNull
    public static PronunItemPinyinBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId:
        {
            id = R.id.ivFree;
            ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
            if (ivFree == null) {
                break missingId;
            }

            // rrl is the root itself, so unlike the other fields it cannot be missing.
            RadiusConstraintLayout rrl = (RadiusConstraintLayout) rootView;

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PronunItemPinyinBinding((RadiusConstraintLayout) rootView, ivFree, rrl,
                    tvScore, tvSubTitle, tvTitle);
        }
        // For example, if ivFree and tvScore resolve but tvSubTitle does not, id still equals
        // R.id.tvSubTitle and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PronunItemPinyinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PronunItemPinyinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because it is dereferenced in
        // addView.
        View root = inflater.inflate(R.layout.pronun_item_pinyin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
