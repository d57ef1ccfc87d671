/*
 * Wraps the item_level_compound layout, whose root is a LevelItemView with no child views bound.
 * inflate creates the view and passes it to bind, which only checks for null and casts.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;
import top.melmenix.dictation.views.roaming.game_stroke_radical.LevelItemView;

public final class ItemLevelCompoundBinding implements ViewBinding {
  @NonNull
  public final LevelItemView rootView;

  public ItemLevelCompoundBinding(@NonNull LevelItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LevelItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LevelItemView itself. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_level_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelCompoundBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LevelItemView throws ClassCastException.
    return new ItemLevelCompoundBinding((LevelItemView) rootView);
  }
}
