/*
 * Ties the circle-share screen layout to typed fields. inflate builds the tree from
 * R.layout.act_circle_share and passes its root to bind, which looks up 21 children by id in a
 * fixed order before calling the constructor. One child, includedLayout, is not stored as a view.
 * Its subtree is handed to ItemCircleMainPageHeaderBinding.bind, and the resulting nested binding
 * is kept instead. A missing child stops bind with a NullPointerException naming its resource, so
 * a finished instance always has every reference filled. Nothing else is stored, and nothing
 * changes after construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActCircleShareBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flCalendar;

    /**
     * Holds a nested binding over the included header subtree rather than the included View, so
     * callers reach that part of the screen through this object.
     */
    @NonNull
    public final ItemCircleMainPageHeaderBinding includedLayout;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBgText;

    @NonNull
    public final AppCompatImageView ivQrCode;

    @NonNull
    public final LinearLayoutCompat llCnCount;

    @NonNull
    public final RadiusConstraintLayout rclContent;

    @NonNull
    public final RadiusFrameLayout rflQrCode;

    @NonNull
    public final TextView tvAvatarName;

    @NonNull
    public final TextView tvCnCount;

    @NonNull
    public final TextView tvCnCountTitle;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvEnCount;

    @NonNull
    public final TextView tvEnCountTitle;

    @NonNull
    public final TextView tvHandCount;

    @NonNull
    public final TextView tvHandCountTitle;

    @NonNull
    public final TextView tvShareCircle;

    @NonNull
    public final TextView tvShareFriend;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUsername;

    /**
     * Only assigns fields; bind calls it after every lookup has succeeded, with arguments in the
     * same order as the fields.
     */
    public ActCircleShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flCalendar, @NonNull ItemCircleMainPageHeaderBinding includedLayout,
            @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivBgText, @NonNull AppCompatImageView ivQrCode,
            @NonNull LinearLayoutCompat llCnCount, @NonNull RadiusConstraintLayout rclContent,
            @NonNull RadiusFrameLayout rflQrCode, @NonNull TextView tvAvatarName,
            @NonNull TextView tvCnCount, @NonNull TextView tvCnCountTitle,
            @NonNull TextView tvDownload, @NonNull TextView tvEnCount,
            @NonNull TextView tvEnCountTitle, @NonNull TextView tvHandCount,
            @NonNull TextView tvHandCountTitle, @NonNull TextView tvShareCircle,
            @NonNull TextView tvShareFriend, @NonNull TextView tvUserId,
            @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.flCalendar = flCalendar;
        this.includedLayout = includedLayout;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivBgText = ivBgText;
        this.ivQrCode = ivQrCode;
        this.llCnCount = llCnCount;
        this.rclContent = rclContent;
        this.rflQrCode = rflQrCode;
        this.tvAvatarName = tvAvatarName;
        this.tvCnCount = tvCnCount;
        this.tvCnCountTitle = tvCnCountTitle;
        this.tvDownload = tvDownload;
        this.tvEnCount = tvEnCount;
        this.tvEnCountTitle = tvEnCountTitle;
        this.tvHandCount = tvHandCount;
        this.tvHandCountTitle = tvHandCountTitle;
        this.tvShareCircle = tvShareCircle;
        this.tvShareFriend = tvShareFriend;
        this.tvUserId = tvUserId;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActCircleShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, since parent.addView is then called
     * on it.
     */
    @NonNull
    public static ActCircleShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so root is the layout's own root.
        // Attaching happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.act_circle_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an act_circle_share tree; the final cast means a root that is not a
     * ConstraintLayout throws ClassCastException.
     */
    @NonNull
    public static ActCircleShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each break missingId jumps past the return to the error code below. The block itself
        // ends in a return, so the error code runs only after a break, with id set to the lookup
        // that failed.
        missingId: {
            // Lookups run in this order, and the first null ends the search, so later missing
            // views are not reported in the same run.
            id = R.id.flCalendar;
            FrameLayout flCalendar = ViewBindings.findChildViewById(rootView, id);
            if (flCalendar == null) {
                break missingId;
            }

            id = R.id.includedLayout;
            // Fetched as a plain View because it is only passed on to the nested bind below, never
            // stored.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Runs right after the include is found and before the remaining lookups. The nested
            // binding treats includedLayout as its own root.
            ItemCircleMainPageHeaderBinding binding_includedLayout = ItemCircleMainPageHeaderBinding.bind(includedLayout);

            id = R.id.ivAvatar;
            // The generic lookup casts to the declared variable type at this assignment, so a view
            // of a different class under this id throws ClassCastException rather than producing
            // null.
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBgText;
            AppCompatImageView ivBgText = ViewBindings.findChildViewById(rootView, id);
            if (ivBgText == null) {
                break missingId;
            }

            id = R.id.ivQrCode;
            AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.llCnCount;
            LinearLayoutCompat llCnCount = ViewBindings.findChildViewById(rootView, id);
            if (llCnCount == null) {
                break missingId;
            }

            id = R.id.rclContent;
            RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
            if (rclContent == null) {
                break missingId;
            }

            id = R.id.rflQrCode;
            RadiusFrameLayout rflQrCode = ViewBindings.findChildViewById(rootView, id);
            if (rflQrCode == null) {
                break missingId;
            }

            id = R.id.tvAvatarName;
            TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarName == null) {
                break missingId;
            }

            id = R.id.tvCnCount;
            TextView tvCnCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCnCount == null) {
                break missingId;
            }

            id = R.id.tvCnCountTitle;
            TextView tvCnCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCnCountTitle == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvEnCount;
            TextView tvEnCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEnCount == null) {
                break missingId;
            }

            id = R.id.tvEnCountTitle;
            TextView tvEnCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEnCountTitle == null) {
                break missingId;
            }

            id = R.id.tvHandCount;
            TextView tvHandCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHandCount == null) {
                break missingId;
            }

            id = R.id.tvHandCountTitle;
            TextView tvHandCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHandCountTitle == null) {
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

            id = R.id.tvUserId;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Reached only when all 21 lookups returned a view; the root is cast here, which is
            // where a wrong root type fails.
            return new ActCircleShareBinding((ConstraintLayout) rootView, flCalendar,
                    binding_includedLayout, ivAvatar, ivBack, ivBgText, ivQrCode, llCnCount,
                    rclContent, rflQrCode, tvAvatarName, tvCnCount, tvCnCountTitle, tvDownload,
                    tvEnCount, tvEnCountTitle, tvHandCount, tvHandCountTitle, tvShareCircle,
                    tvShareFriend, tvUserId, tvUsername);
        }
        // Example: if every view through tvShareCircle is present but tvShareFriend is not, the
        // block is left with id = R.id.tvShareFriend, and getResourceName turns that number into
        // its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException signals a layout without a required view, not a null argument.
        // The resource name in the message points to the entry the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
