/*
 * Binds the pinyin item layout, whose LinearLayoutCompat root holds a TextView with id tvPy that
 * is exposed as pinyinText. The inflate overloads inflate the layout and end in bind. bind looks
 * the text view up below the root and, if it is absent, throws a NullPointerException naming the
 * id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemErrorPyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView pinyinText;

  public ItemErrorPyBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.pinyinText = tvPy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorPyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorPyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters. The view is attached only afterwards and
    // only when attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_error_py, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorPyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      // Reached only when tvPy was found. A root that is not a LinearLayoutCompat fails here with
      // ClassCastException rather than with the missing-view message.
      return new ItemErrorPyBinding((LinearLayoutCompat) rootView, tvPy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
