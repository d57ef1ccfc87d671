/*
 * Wraps the cobook_item_creating layout so callers reach its views through typed final fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves each required child once and passes them with the root to the constructor.
 * Callers that already hold an inflated view call bind directly. The root and rclParent fields end
 * up pointing at the same object, and a layout lacking any required child fails in bind with a
 * NullPointerException naming that ID.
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

public final class CobookItemCreatingBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot and held a second time as rclParent.
     */
    @NonNull
    public final RadiusConstraintLayout root;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final RadiusConstraintLayout rclParent;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final RadiusTextView tvJoin;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnitCount;

    public CobookItemCreatingBinding(@NonNull RadiusConstraintLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull RadiusConstraintLayout rclParent,
            @NonNull TextView tvDelete, @NonNull TextView tvFirstName,
            @NonNull RadiusTextView tvJoin, @NonNull TextView tvTips, @NonNull TextView tvTitle,
            @NonNull TextView tvUnitCount) {
        // Stores the references exactly as given; the NonNull annotations are only checked by
        // tooling, so a direct caller passing null gets no error here.
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.rclParent = rclParent;
        this.tvDelete = tvDelete;
        this.tvFirstName = tvFirstName;
        this.tvJoin = tvJoin;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.tvUnitCount = tvUnitCount;
    }

    @Override
    @NonNull
    public RadiusConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CobookItemCreatingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookItemCreatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and attaches by hand below, but still passes
        // the parent so the root's layout params match that parent's type.
        View root = inflater.inflate(R.layout.cobook_item_creating, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookItemCreatingBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // The root is not searched for, because findChildViewById only looks beneath the root;
            // a root of another type throws ClassCastException here, after ivAvatar has already
            // been found.
            RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvFirstName;
            TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstName == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            RadiusTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnitCount;
            TextView tvUnitCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitCount == null) {
                break missingId;
            }

            return new CobookItemCreatingBinding((RadiusConstraintLayout) rootView, ivAvatar,
                    rclParent, tvDelete, tvFirstName, tvJoin, tvTips, tvTitle, tvUnitCount);
        }
        // For example, if only tvTitle is missing, id still holds R.id.tvTitle from the last
        // lookup that ran, and getResourceName turns it into the package:type/entry name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
