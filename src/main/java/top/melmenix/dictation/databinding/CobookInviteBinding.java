/*
 * Binds the cobook_invite layout: a ConstraintLayout root with thirteen children, namely two
 * AppCompatImageViews, one RoundedImageView, two rounded layouts, seven text views and one plain
 * View. Both inflate overloads build the tree and pass it to bind, the only place the children are
 * checked. bind looks them up one by one in the same order as the fields. It builds the binding
 * only after all thirteen are found, and otherwise throws a NullPointerException naming the first
 * absent id. The fields are final, so each binding stays tied to the one tree it was made from.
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

public final class CobookInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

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
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvShareCircle;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vSplitLine;

  public CobookInviteBinding(@NonNull ConstraintLayout root,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivQrCode, @NonNull RadiusConstraintLayout rclContent,
      @NonNull RadiusFrameLayout rflQrCode, @NonNull TextView tvAvatarName,
      @NonNull TextView tvDownload, @NonNull TextView tvShareCircle, @NonNull TextView tvShareFriend,
      @NonNull TextView tvTitle, @NonNull TextView tvUserId, @NonNull TextView tvUsername,
      @NonNull View vSplitLine) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.rclContent = rclContent;
    this.rflQrCode = rflQrCode;
    this.tvAvatarName = tvAvatarName;
    this.tvDownload = tvDownload;
    this.tvShareCircle = tvShareCircle;
    this.tvShareFriend = tvShareFriend;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
    this.vSplitLine = vSplitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CobookInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching is wanted. The inflater then returns
    // the layout root itself rather than parent, which is what bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.cobook_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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
      // RadiusConstraintLayout comes from the common widget package. The assignment succeeds only
      // if the layout declares that class or a subclass under this id.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.vSplitLine;
      // Typed as a plain View, so a widget of any class under vSplitLine passes. It is the last
      // check, so it is reported only when all twelve earlier views were found.
      View vSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLine == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A layout missing a child therefore
      // reports that id, even if its root is not a ConstraintLayout.
      return new CobookInviteBinding((ConstraintLayout) rootView, ivAvatar, ivBack, ivQrCode,
          rclContent, rflQrCode, tvAvatarName, tvDownload, tvShareCircle, tvShareFriend, tvTitle,
          tvUserId, tvUsername, vSplitLine);
    }
    // Because the checks run in sequence, a layout missing both ivQrCode and tvTitle reports only
    // ivQrCode. Adding ivQrCode then surfaces tvTitle on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
