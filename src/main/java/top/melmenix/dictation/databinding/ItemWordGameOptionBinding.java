/*
 * Binds the item_word_game_option layout, rooted at a RadiusRelativeLayout, to an image view, a
 * text view and a parent field that is the root itself. Both inflate overloads end in bind, which
 * finds the two ids in order. bind throws a NullPointerException naming the first missing one, so
 * a returned binding has every field set.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;

import top.melmenix.dictation.R;

public final class ItemWordGameOptionBinding implements ViewBinding {
  @NonNull
  public final RadiusRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  /**
   * Always the same object as rootView, set from the cast root in bind.
   */
  @NonNull
  public final RadiusRelativeLayout parent;

  @NonNull
  public final TextView tvWord;

  public ItemWordGameOptionBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull RadiusRelativeLayout parent,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.parent = parent;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordGameOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordGameOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the container, if given, only supplies layout params. attachToParent
    // true with a null container fails at addView.
    View root = inflater.inflate(R.layout.item_word_game_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordGameOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // This is a cast, so it throws ClassCastException rather than taking the missing-id path
      // when the root type differs.
      RadiusRelativeLayout parent = (RadiusRelativeLayout) rootView;

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemWordGameOptionBinding((RadiusRelativeLayout) rootView, ivFlag, parent, tvWord);
    }
    // Holds R.id.ivFlag or R.id.tvWord, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
