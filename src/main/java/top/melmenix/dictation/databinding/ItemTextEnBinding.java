/*
 * Binds the item_text_en layout, whose root TextView is also its only named view, so bind just
 * checks for null and reuses the root as tvItemText.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;

public final class ItemTextEnBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvItemText;

  public ItemTextEnBinding(@NonNull TextView rootView, @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextEnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null root fails here with a message naming the argument, before the cast is reached.
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing at one object. A root that is not a TextView throws
    // ClassCastException here.
    TextView tvItemText = (TextView) rootView;

    return new ItemTextEnBinding((TextView) rootView, tvItemText);
  }

  @NonNull
  public static ItemTextEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextEnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params; adding the view is left to the check
    // below so it happens at most once.
    View root = inflater.inflate(R.layout.item_text_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
