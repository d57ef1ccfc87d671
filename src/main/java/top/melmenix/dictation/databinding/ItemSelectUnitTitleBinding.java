/*
 * Wraps the item_select_unit_title layout, whose root is a single TextView, so the binding exposes
 * that one view under two names, rootView and tvUnitTitle. No child lookup takes place: bind only
 * checks for null and casts.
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

public final class ItemSelectUnitTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvUnitTitle;

  public ItemSelectUnitTitleBinding(@NonNull TextView rootView, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUnitTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectUnitTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_unit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUnitTitleBinding bind(@NonNull View rootView) {
    // The annotation does not block a null at runtime, so this check throws with the parameter's
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a root of any other type fails with
    // ClassCastException.
    TextView tvUnitTitle = (TextView) rootView;

    return new ItemSelectUnitTitleBinding((TextView) rootView, tvUnitTitle);
  }
}
