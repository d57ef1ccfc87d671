/*
 * Wraps item_sns_follow_or_fan, a ConstraintLayout with an avatar and seven text views, as final
 * typed fields. The inflate overloads create the layout and delegate to bind. bind resolves eight
 * ids in order and throws a NullPointerException naming the first one it cannot find. Once all
 * eight are present it casts the root to ConstraintLayout and builds the binding.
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

public final class ItemSnsFollowOrFanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView cnCount;

  @NonNull
  public final TextView enCount;

  @NonNull
  public final TextView location;

  /**
   * Read from R.id.tvName, a different view from username, which comes from R.id.tvUsername.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Bound to R.id.tvUnBindChild.
   */
  @NonNull
  public final TextView unBindChild;

  @NonNull
  public final TextView username;

  /**
   * Stores each reference once; fields are final, so a new binding is needed for another inflated
   * tree.
   */
  public ItemSnsFollowOrFanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView cnCount, @NonNull TextView enCount,
      @NonNull TextView location, @NonNull TextView name, @NonNull TextView time,
      @NonNull TextView unBindChild, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cnCount = cnCount;
    this.enCount = enCount;
    this.location = location;
    this.name = name;
    this.time = time;
    this.unBindChild = unBindChild;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsFollowOrFanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsFollowOrFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the item root itself, with attaching left to the check
    // below.
    View root = inflater.inflate(R.layout.item_sns_follow_or_fan, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsFollowOrFanBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom; the first null breaks straight to the throw, leaving later ids
    // unchecked.
    missingId: {
      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvCnCount;
      TextView cnCount = ViewBindings.findChildViewById(rootView, id);
      if (cnCount == null) {
        break missingId;
      }

      id = R.id.tvEnCount;
      TextView enCount = ViewBindings.findChildViewById(rootView, id);
      if (enCount == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvUnBindChild;
      TextView unBindChild = ViewBindings.findChildViewById(rootView, id);
      if (unBindChild == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all
      // lookups have passed.
      return new ItemSnsFollowOrFanBinding((ConstraintLayout) rootView, avatar, cnCount, enCount,
          location, name, time, unBindChild, username);
    }
    // Example: if tvLocation and tvTime are both missing, only tvLocation is reported, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
