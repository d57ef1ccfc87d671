/*
 * Gives typed access to the views of the cobook_item_dispatch layout, built either by inflating
 * that layout or by binding a view already inflated from it. Both inflate paths end in bind, which
 * finds the five required children under the root, reuses the root itself as rclParent, and builds
 * the binding. No view is looked up again afterwards; the final fields keep the references found
 * at bind time. Any missing child aborts binding with a NullPointerException carrying the resource
 * name of the first ID that failed.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class CobookItemDispatchBinding implements ViewBinding {
    @NonNull
    public final RadiusConstraintLayout root;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final RadiusConstraintLayout rclParent;

    @NonNull
    public final RadiusTextView rtvDispatch;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvTips;

    /**
     * Assigns fields only; the binding's root and rclParent arguments are expected to be the same
     * view when built through bind.
     */
    public CobookItemDispatchBinding(@NonNull RadiusConstraintLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull RadiusConstraintLayout rclParent,
            @NonNull RadiusTextView rtvDispatch, @NonNull TextView tvFirstName,
            @NonNull TextView tvFullName, @NonNull TextView tvTips) {
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.rclParent = rclParent;
        this.rtvDispatch = rtvDispatch;
        this.tvFirstName = tvFirstName;
        this.tvFullName = tvFullName;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RadiusConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CobookItemDispatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given
        // parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookItemDispatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens separately so the binding
        // can be created the same way in both cases.
        View root = inflater.inflate(R.layout.cobook_item_dispatch, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookItemDispatchBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // Cast rather than looked up, since the child search never matches the root view
            // itself.
            RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

            // Lookups run in a fixed order, so if rtvDispatch and tvTips are both missing,
            // rtvDispatch is the one reported.
            id = R.id.rtvDispatch;
            RadiusTextView rtvDispatch = ViewBindings.findChildViewById(rootView, id);
            if (rtvDispatch == null) {
                break missingId;
            }

            id = R.id.tvFirstName;
            TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstName == null) {
                break missingId;
            }

            id = R.id.tvFullName;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new CobookItemDispatchBinding((RadiusConstraintLayout) rootView, ivAvatar,
                    rclParent, rtvDispatch, tvFirstName, tvFullName, tvTips);
        }
        // id holds whichever ID failed its lookup; getResourceName converts it to a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
