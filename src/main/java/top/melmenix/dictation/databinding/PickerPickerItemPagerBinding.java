/*
 * Wraps a layout whose root is a single TouchImageView, exposing it both as rootView and as pager.
 * inflate creates that view from the layout resource and passes it to bind, which performs no id
 * lookups and only casts the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;
import top.melmenix.dictation.photopicker.widget.TouchImageView;

/**
 * View binding for res/layout/picker_picker_item_pager.xml.
 */
public final class PickerPickerItemPagerBinding implements ViewBinding {
  @NonNull
  public final TouchImageView rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final TouchImageView pager;

  public PickerPickerItemPagerBinding(@NonNull TouchImageView rootView,
      @NonNull TouchImageView ivPager) {
    this.rootView = rootView;
    this.pager = ivPager;
  }

  @Override
  @NonNull
  public TouchImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_picker_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPickerItemPagerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only failures are this null check
    // and a ClassCastException if the root is not a TouchImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TouchImageView ivPager = (TouchImageView) rootView;

    return new PickerPickerItemPagerBinding((TouchImageView) rootView, ivPager);
  }
}
