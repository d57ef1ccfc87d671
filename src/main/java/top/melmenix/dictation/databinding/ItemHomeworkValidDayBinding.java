/*
 * Binds a layout whose whole content is one TextView, exposed both as tvDay and as the root;
 * inflate inflates it detached, optionally attaches it, then calls bind.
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

public final class ItemHomeworkValidDayBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvDay;

  public ItemHomeworkValidDayBinding(@NonNull TextView rootView, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkValidDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkValidDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the TextView itself; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_homework_valid_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkValidDayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvDay and rootView are the same object; the cast throws ClassCastException if the inflated
    // root is not a TextView.
    TextView tvDay = (TextView) rootView;

    return new ItemHomeworkValidDayBinding((TextView) rootView, tvDay);
  }
}
