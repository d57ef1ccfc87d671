/*
 * Connects the views of the textbook-change screen layout to typed final fields, so callers can
 * reach them without doing their own lookups. inflate builds the view tree from
 * R.layout.act_change_textbook and hands its root to bind. bind finds each required child by id in
 * a fixed order and passes them all to the constructor. If any child is missing, bind stops with a
 * NullPointerException naming that resource, so an instance exists only when every view was found.
 * The object keeps nothing except these references.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActChangeTextbookBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind stores this same object in clParent too.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final CardView cvSearch;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final View overlay;

    @NonNull
    public final RadiusConstraintLayout rclBack;

    @NonNull
    public final RadiusEditText retSearch;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final RecyclerView rvSearch;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores references; bind, its usual caller, has already checked that each view exists.
     * The flAD argument lands in the field flAd.
     */
    public ActChangeTextbookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
            @NonNull CardView cvSearch, @NonNull FrameLayout flAD,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
            @NonNull View overlay, @NonNull RadiusConstraintLayout rclBack,
            @NonNull RadiusEditText retSearch, @NonNull RecyclerView rv,
            @NonNull RecyclerView rvSearch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBack = clBack;
        this.clParent = clParent;
        this.cvSearch = cvSearch;
        this.flAd = flAD;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.overlay = overlay;
        this.rclBack = rclBack;
        this.retSearch = retSearch;
        this.rv = rv;
        this.rvSearch = rvSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActChangeTextbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls parent.addView
     * on it.
     */
    @NonNull
    public static ActChangeTextbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's layout params but leaves attaching to the explicit
        // addView below, so root is always the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.act_change_textbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an act_change_textbook tree; the root is cast to ConstraintLayout, so
     * any other root type throws ClassCastException.
     */
    @NonNull
    public static ActChangeTextbookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.clBack;
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            // clParent is the root itself, so it needs no lookup and cannot be the missing view.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.cvSearch;
            CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
            if (cvSearch == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.rclBack;
            RadiusConstraintLayout rclBack = ViewBindings.findChildViewById(rootView, id);
            if (rclBack == null) {
                break missingId;
            }

            id = R.id.retSearch;
            RadiusEditText retSearch = ViewBindings.findChildViewById(rootView, id);
            if (retSearch == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rvSearch;
            RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvSearch == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view; the cast root fills both
            // rootView and clParent.
            return new ActChangeTextbookBinding((ConstraintLayout) rootView, clBack, clParent,
                    cvSearch, flAd, ivBack, ivClose, overlay, rclBack, retSearch, rv, rvSearch,
                    tvTitle);
        }
        // id still holds the last id tried, which is the missing one. For example, if clBack is
        // found but cvSearch is not, the block is left with id = R.id.cvSearch, and the message
        // names that resource. Because the checks run top to bottom, only the first missing view
        // is reported even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
