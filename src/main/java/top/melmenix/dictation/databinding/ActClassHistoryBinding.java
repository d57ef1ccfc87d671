/*
 * Maps the class-history screen layout onto typed fields. inflate creates the tree from
 * R.layout.act_class_history and passes the root to bind. bind takes the root as clParent, then
 * finds the other children by id in a fixed order and builds the instance from them. The first
 * child that cannot be found ends bind with a NullPointerException naming that id, so a returned
 * binding never holds a missing view.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActClassHistoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView; bind casts the root once for each of them.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final RadiusConstraintLayout clSelect;

    @NonNull
    public final DragView dvStudents;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Typed ConstraintLayout, so the view under R.id.ivBack must be a ConstraintLayout, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout ivBack;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvChildTitle;

    @NonNull
    public final TextView tvClassHw;

    @NonNull
    public final TextView tvSubAccount;

    /**
     * Plain field assignment; the flAD argument goes to the field flAd.
     */
    public ActClassHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull RadiusConstraintLayout clSelect,
            @NonNull DragView dvStudents, @NonNull FrameLayout flAD, @NonNull ImageView ivArrow,
            @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
            @NonNull RecyclerView rvHistory, @NonNull SmartRefreshLayout srl,
            @NonNull TextView tvChildTitle, @NonNull TextView tvClassHw,
            @NonNull TextView tvSubAccount) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.clSelect = clSelect;
        this.dvStudents = dvStudents;
        this.flAd = flAD;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.rvHistory = rvHistory;
        this.srl = srl;
        this.tvChildTitle = tvChildTitle;
        this.tvClassHw = tvClassHw;
        this.tvSubAccount = tvSubAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching, so the root gets no layout params from a parent.
     */
    @NonNull
    public static ActClassHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it.
     */
    @NonNull
    public static ActClassHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, root is always the layout's own root. Attaching is left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.act_class_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, or the cast to clParent throws ClassCastException
     * before any lookup runs.
     */
    @NonNull
    public static ActClassHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This step sits before the first id assignment and needs no lookup, so it can never
            // take the break. The error path therefore always runs with id set by a failed lookup.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.clSelect;
            RadiusConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
            if (clSelect == null) {
                break missingId;
            }

            id = R.id.dvStudents;
            DragView dvStudents = ViewBindings.findChildViewById(rootView, id);
            if (dvStudents == null) {
                break missingId;
            }

            id = R.id.flAD;
            FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
            if (flAd == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The resource id iv_left differs in form from the field name ivLeft, so renaming it
            // in the layout means changing this line.
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.rvHistory;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tvChildTitle;
            TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChildTitle == null) {
                break missingId;
            }

            id = R.id.tvClassHw;
            TextView tvClassHw = ViewBindings.findChildViewById(rootView, id);
            if (tvClassHw == null) {
                break missingId;
            }

            id = R.id.tvSubAccount;
            TextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccount == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast root fills both rootView and
            // clParent.
            return new ActClassHistoryBinding((ConstraintLayout) rootView, clParent, clSelect,
                    dvStudents, flAd, ivArrow, ivBack, ivLeft, rvHistory, srl, tvChildTitle,
                    tvClassHw, tvSubAccount);
        }
        // id holds the first failed lookup. For example, if srl is absent while every earlier view
        // is present, id is R.id.srl, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
