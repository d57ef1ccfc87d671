/*
 * Wraps item_sns_emoji_count, a FrameLayout root holding a single image view, behind typed fields.
 * The inflate overloads build the layout and pass it to bind. bind looks up the one child id and
 * throws a NullPointerException naming it when absent. Otherwise it casts the root to FrameLayout
 * and gives both views to the constructor.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemSnsEmojiCountBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView emojiCount;

  public ItemSnsEmojiCountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView emojiCount) {
    this.rootView = rootView;
    this.emojiCount = emojiCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnsEmojiCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnsEmojiCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below so bind receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.item_sns_emoji_count, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnsEmojiCountBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivEmojiCount;
      AppCompatImageView emojiCount = ViewBindings.findChildViewById(rootView, id);
      if (emojiCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemSnsEmojiCountBinding((FrameLayout) rootView, emojiCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
