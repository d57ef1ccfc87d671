/*
 * Wraps item_sns_like, a ConstraintLayout with a rounded avatar and four text views, as final
 * typed fields. The inflate overloads build the layout and hand it to bind. bind finds each of the
 * five children by id and throws a NullPointerException naming the first one missing. On success
 * it casts the root and passes everything to the constructor. The ids carry a Like prefix that the
 * field names drop.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class ItemSnsLikeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from R.id.ivLikeUserAvatar, not R.id.ivAvatar as in the other item bindings.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * Read from R.id.tvLikeAvatarName.
   */
  @NonNull
  public final TextView avatarName;

  @NonNull
  public final TextView likeUser;

  @NonNull
  public final TextView likeUserTime;

  @NonNull
  public final TextView userInfo;

  public ItemSnsLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView avatarName, @NonNull TextView likeUser,
      @NonNull TextView likeUserTime, @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarName = avatarName;
    this.likeUser = likeUser;
    this.likeUserTime = likeUserTime;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root itself; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_sns_like, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsLikeBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // The first failed lookup jumps past the return with id naming that view.
    missingId: {
      id = R.id.ivLikeUserAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvLikeAvatarName;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.tvLikeUser;
      TextView likeUser = ViewBindings.findChildViewById(rootView, id);
      if (likeUser == null) {
        break missingId;
      }

      id = R.id.tvLikeUserTime;
      TextView likeUserTime = ViewBindings.findChildViewById(rootView, id);
      if (likeUserTime == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemSnsLikeBinding((ConstraintLayout) rootView, avatar, avatarName, likeUser,
          likeUserTime, userInfo);
    }
    // Example: a layout without tvLikeUserTime produces a message ending in that id's full
    // resource name, and tvUserInfo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
