/*
 * Wraps the inflated item_sns_msg layout in typed, final references to its root ConstraintLayout
 * and nine child views, so callers need no findViewById calls. Both inflate overloads end in bind.
 * bind looks up each required child by ID in a fixed order and either returns a fully populated
 * binding or throws, naming the first absent ID. The constructor sets each field once, so an
 * instance always points into the one view tree it was built from.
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

import top.melmenix.dictation.R;

public final class ItemSnsMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatImageView emojiIcon;

  @NonNull
  public final TextView emojiText;

  @NonNull
  public final RadiusFrameLayout dotFrame;

  @NonNull
  public final ConstraintLayout subLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView usernameText;

  /**
   * Parameter order differs from field order because the nested subLayout comes second, right
   * after the root. bind passes its arguments in this order, so any reordering here must be
   * matched there.
   */
  public ItemSnsMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout subLayout,
      @NonNull RoundedImageView avatar, @NonNull AppCompatImageView emojiIcon,
      @NonNull RadiusFrameLayout dotFrame, @NonNull TextView emojiText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.emojiIcon = emojiIcon;
    this.emojiText = emojiText;
    this.dotFrame = dotFrame;
    this.subLayout = subLayout;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the root take layout params from the parent.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_sns_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsMsgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path: a break skips the return and
    // lands on the throw below.
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null and breaks out, id still
      // holds the ID that was missing.
      id = R.id.clSub;
      ConstraintLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      AppCompatImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = R.id.rflDot;
      RadiusFrameLayout dotFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotFrame == null) {
        break missingId;
      }

      id = R.id.tvEmoji;
      TextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new ItemSnsMsgBinding((ConstraintLayout) rootView, subLayout, avatar, emojiIcon,
          dotFrame, emojiText, subtitleText, timeText, titleText, usernameText);
    }
    // Converts the numeric ID into a readable resource name, for example a name of the form
    // package:id/tvTime when the tvTime lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
