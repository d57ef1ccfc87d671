/*
 * Wraps the item_level_py_compound layout, whose root is a LevelItemPyView with no children bound.
 * inflate creates that view and hands it to bind, which checks it for null and casts it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;
import top.melmenix.dictation.views.roaming.game_stroke_radical.LevelItemPyView;

public final class ItemLevelPyCompoundBinding implements ViewBinding {
  @NonNull
  public final LevelItemPyView rootView;

  public ItemLevelPyCompoundBinding(@NonNull LevelItemPyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LevelItemPyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPyCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPyCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the LevelItemPyView itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_level_py_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPyCompoundBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what stops bind returning a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LevelItemPyView throws ClassCastException here.
    return new ItemLevelPyCompoundBinding((LevelItemPyView) rootView);
  }
}
