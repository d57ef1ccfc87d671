/*
 * Binds the act_scan_join_class layout to typed fields: inflate builds the view tree and bind
 * gathers twelve required children by id, from image views and rounded containers to seven
 * TextViews, next to the ConstraintLayout root. bind returns a new holder only after every lookup
 * succeeds and otherwise throws naming the first absent id. Fields are final, so a holder never
 * switches to other views after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActScanJoinClassBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivQrCode;

    @NonNull
    public final RadiusConstraintLayout rclContent;

    @NonNull
    public final RadiusFrameLayout rflQrCode;

    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tvAvatarName;

    @NonNull
    public final TextView tvClassInfo;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvShareCircle;

    @NonNull
    public final TextView tvShareFriend;

    @NonNull
    public final TextView tvUsername;

    /**
     * Stores all thirteen views in the order given; it runs no lookup, so the existence guarantee
     * holds only for holders that come from bind.
     */
    public ActScanJoinClassBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivQrCode, @NonNull RadiusConstraintLayout rclContent,
            @NonNull RadiusFrameLayout rflQrCode, @NonNull TextView tv0,
            @NonNull TextView tvAvatarName, @NonNull TextView tvClassInfo,
            @NonNull TextView tvDownload, @NonNull TextView tvShareCircle,
            @NonNull TextView tvShareFriend, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.rclContent = rclContent;
        this.rflQrCode = rflQrCode;
        this.tv0 = tv0;
        this.tvAvatarName = tvAvatarName;
        this.tvClassInfo = tvClassInfo;
        this.tvDownload = tvDownload;
        this.tvShareCircle = tvShareCircle;
        this.tvShareFriend = tvShareFriend;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActScanJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, giving a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActScanJoinClassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the parent only contributes layout parameters;
        // attachToParent true then calls addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.act_scan_join_class, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActScanJoinClassBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit: every failed lookup breaks out with id still
        // set to the view being sought.
        missingId: {
            // Order matters for the message: searches go from ivAvatar to tvUsername, so if both
            // ivQrCode and tvDownload were missing only ivQrCode is reported, because the break
            // happens at the third lookup.
            id = R.id.ivAvatar;
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.rclContent;
            // The view with this id must be a RadiusConstraintLayout for the assignment to
            // succeed; another view class throws ClassCastException here.
            RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
            if (rclContent == null) {
                break missingId;
            }

            id = R.id.rflQrCode;
            RadiusFrameLayout rflQrCode = ViewBindings.findChildViewById(rootView, id);
            if (rflQrCode == null) {
                break missingId;
            }

            id = R.id.tv0;
            TextView tv0 = ViewBindings.findChildViewById(rootView, id);
            if (tv0 == null) {
                break missingId;
            }

            id = R.id.tvAvatarName;
            TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarName == null) {
                break missingId;
            }

            id = R.id.tvClassInfo;
            TextView tvClassInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvClassInfo == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvShareCircle;
            TextView tvShareCircle = ViewBindings.findChildViewById(rootView, id);
            if (tvShareCircle == null) {
                break missingId;
            }

            id = R.id.tvShareFriend;
            TextView tvShareFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvShareFriend == null) {
                break missingId;
            }

            // Last of the twelve searches; passing it means every required child exists.
            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // The root is cast rather than searched, so it must be a ConstraintLayout; any other
            // root type throws ClassCastException here even after all children were found.
            return new ActScanJoinClassBinding((ConstraintLayout) rootView, ivAvatar, ivBack,
                    ivQrCode, rclContent, rflQrCode, tv0, tvAvatarName, tvClassInfo, tvDownload,
                    tvShareCircle, tvShareFriend, tvUsername);
        }
        // Reached only by a break; the numeric id is turned into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
