/*
 * Wraps a layout made of a single TextView and binds it as both the root and tvUnitTitle; inflate
 * feeds bind, which needs no child search.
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

public final class ItemHomeworkUnitTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvUnitTitle;

  public ItemHomeworkUnitTitleBinding(@NonNull TextView rootView, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homework_unit_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitTitleBinding bind(@NonNull View rootView) {
    // Checked by hand because no lookup follows that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done: the root is the title view, so both fields refer to one object, and a
    // root of any other type fails here with ClassCastException.
    TextView tvUnitTitle = (TextView) rootView;

    return new ItemHomeworkUnitTitleBinding((TextView) rootView, tvUnitTitle);
  }
}
