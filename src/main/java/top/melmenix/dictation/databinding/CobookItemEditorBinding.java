/*
 * Holds typed references to the views of the cobook_item_editor layout: an avatar image, name and
 * tip text views, and the root layout. Inflation through either overload passes the new tree to
 * bind, which checks each required child in a fixed sequence before calling the constructor. The
 * root is exposed both as root and as rclParent because bind casts it instead of searching for it.
 * Binding a tree missing any required child ends in a NullPointerException that names the first
 * missing ID.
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

public final class CobookItemEditorBinding implements ViewBinding {
    @NonNull
    public final RadiusConstraintLayout root;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final RadiusConstraintLayout rclParent;

    @NonNull
    public final TextView tvFirstName;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final RadiusTextView tvTips2;

    /**
     * Performs no checks of its own; bind is the path that guarantees every argument is non-null.
     */
    public CobookItemEditorBinding(@NonNull RadiusConstraintLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull RadiusConstraintLayout rclParent,
            @NonNull TextView tvFirstName, @NonNull TextView tvFullName, @NonNull TextView tvTips,
            @NonNull RadiusTextView tvTips2) {
        this.root = rootView;
        this.ivAvatar = ivAvatar;
        this.rclParent = rclParent;
        this.tvFirstName = tvFirstName;
        this.tvFullName = tvFullName;
        this.tvTips = tvTips;
        this.tvTips2 = tvTips2;
    }

    @Override
    @NonNull
    public RadiusConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CobookItemEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must add the returned root to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CobookItemEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deliberately deferred: the inflater only uses the parent to build layout
        // params for the root.
        View root = inflater.inflate(R.layout.cobook_item_editor, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CobookItemEditorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by ID.
        int id;
        missingId: {
            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // A root that is not a RadiusConstraintLayout makes this cast throw ClassCastException
            // instead of the missing-view error.
            RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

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

            // tvTips2 must be a RadiusTextView; a plain TextView with this ID would fail the
            // assignment with ClassCastException.
            id = R.id.tvTips2;
            RadiusTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips2 == null) {
                break missingId;
            }

            return new CobookItemEditorBinding((RadiusConstraintLayout) rootView, ivAvatar,
                    rclParent, tvFirstName, tvFullName, tvTips, tvTips2);
        }
        // The labelled block is left only by a break, so reaching this line means the lookup for
        // id returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
