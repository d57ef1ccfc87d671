/*
 * Gives typed access to the views of the cobook_create_list layout. inflate creates the tree from
 * that layout and passes its root to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only when every lookup succeeds. clParent is never looked up: it is the
 * root view itself, so clParent and rootView always refer to the same object. A missing child ends
 * bind with a NullPointerException that names its id, so no partial binding is ever returned.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class CobookCreateListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as the common widget RadiusConstraintLayout, so bind requires that class under
     * R.id.clCobookMy; clCobookOther has the same requirement.
     */
    @NonNull
    public final RadiusConstraintLayout clCobookMy;

    @NonNull
    public final RadiusConstraintLayout clCobookOther;

    /**
     * Same object as rootView. bind fills it from the root rather than by id, so no clParent
     * lookup can fail.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView rtvNew;

    @NonNull
    public final RecyclerView rvCobookMy;

    @NonNull
    public final RecyclerView rvCobookOther;

    @NonNull
    public final TextView tvMy;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvTitle;

    public CobookCreateListBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RadiusConstraintLayout clCobookMy,
                                   @NonNull RadiusConstraintLayout clCobookOther,
                                   @NonNull ConstraintLayout clParent,
                                   @NonNull AppCompatImageView ivBack, @NonNull TextView rtvNew,
                                   @NonNull RecyclerView rvCobookMy,
                                   @NonNull RecyclerView rvCobookOther, @NonNull TextView tvMy,
                                   @NonNull TextView tvOther, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clCobookMy = clCobookMy;
        this.clCobookOther = clCobookOther;
        this.clParent = clParent;
        this.ivBack = ivBack;
        this.rtvNew = rtvNew;
        this.rvCobookMy = rvCobookMy;
        this.rvCobookOther = rvCobookOther;
        this.tvMy = tvMy;
        this.tvOther = tvOther;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CobookCreateListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params stay unset until the caller places it in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookCreateListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false is needed so the inflater returns the layout's own root rather than parent; bind
        // must receive that root to find its children.
        View root = inflater.inflate(R.layout.cobook_create_list, parent, false);
        if (attachToParent) {
            // Attaching here requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookCreateListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // A null from any lookup breaks out here immediately. id then holds the failing lookup,
        // because no later assignment has run.
        missingId:
        {
            id = R.id.clCobookMy;
            RadiusConstraintLayout clCobookMy = ViewBindings.findChildViewById(rootView, id);
            if (clCobookMy == null) {
                break missingId;
            }

            id = R.id.clCobookOther;
            RadiusConstraintLayout clCobookOther = ViewBindings.findChildViewById(rootView, id);
            if (clCobookOther == null) {
                break missingId;
            }

            // The cast runs after the two section lookups succeed. A root of the wrong type
            // therefore surfaces here as a ClassCastException, not as a missing-view error, and
            // only when both of those ids exist.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rtvNew;
            TextView rtvNew = ViewBindings.findChildViewById(rootView, id);
            if (rtvNew == null) {
                break missingId;
            }

            id = R.id.rvCobookMy;
            RecyclerView rvCobookMy = ViewBindings.findChildViewById(rootView, id);
            if (rvCobookMy == null) {
                break missingId;
            }

            id = R.id.rvCobookOther;
            RecyclerView rvCobookOther = ViewBindings.findChildViewById(rootView, id);
            if (rvCobookOther == null) {
                break missingId;
            }

            id = R.id.tvMy;
            TextView tvMy = ViewBindings.findChildViewById(rootView, id);
            if (tvMy == null) {
                break missingId;
            }

            id = R.id.tvOther;
            TextView tvOther = ViewBindings.findChildViewById(rootView, id);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again here. Both casts yield the same object, which is why rootView
            // and clParent share one identity.
            return new CobookCreateListBinding((ConstraintLayout) rootView, clCobookMy, clCobookOther,
                    clParent, ivBack, rtvNew, rvCobookMy, rvCobookOther, tvMy, tvOther, tvTitle);
        }
        // For example, if clCobookMy and clCobookOther are found but ivBack is missing, id is
        // R.id.ivBack, not R.id.rvCobookMy, because the lookups after the failed one never ran.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as one ending in id/ivBack, so the
        // absent view can be found in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
