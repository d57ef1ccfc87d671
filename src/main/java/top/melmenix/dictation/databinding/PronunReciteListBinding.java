/*
 * Holds typed references to the views of the pronun_recite_list layout, a screen that contains a
 * RecyclerView. inflate loads that layout, adds it to the parent only on request, and passes the
 * root to bind. bind requires seven children, clBack through tvTitle, and throws a
 * NullPointerException naming the first one missing. Unlike the item bindings, no field here
 * aliases the root; the root is kept only as rootView.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class PronunReciteListBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. No other field refers to it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clBack;
    @NonNull
    public final FrameLayout flAD;
    @NonNull
    public final FrameLayout flTop;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the eight views as given; only bind guarantees that none is null.
     */
    public PronunReciteListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack,
                                    @NonNull FrameLayout flAD, @NonNull FrameLayout flTop, @NonNull ImageView ivBack,
                                    @NonNull RecyclerView rvList, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBack = clBack;
        this.flAD = flAD;
        this.flTop = flTop;
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each of the seven fields besides the root is a child lookup, so any of them can trigger the
     * exception. The root must be a ConstraintLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static PronunReciteListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // A failed lookup leaves this block by break and skips the return, so no partly filled
        // binding is ever built.
        missingId:
        {
            id = R.id.clBack;
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.flTop;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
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

            // The root is cast only here, after all seven children are found. A missing child is
            // therefore reported before a wrong root type is.
            return new PronunReciteListBinding((ConstraintLayout) rootView, clBack, flAD, flTop,
                    ivBack, rvList, tvSubTitle, tvTitle);
        }
        // For example, if clBack, flAD and flTop exist but ivBack does not, id equals R.id.ivBack
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PronunReciteListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PronunReciteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.pronun_recite_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
