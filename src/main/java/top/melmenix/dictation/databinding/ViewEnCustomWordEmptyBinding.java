/*
 * Binds view_en_custom_word_empty, a layout made of a single TextView that is both the root and
 * tvWrongbookEmpty. There are no child lookups, so bind can only fail on a null root or on a root
 * that is not a TextView.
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

public final class ViewEnCustomWordEmptyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvWrongbookEmpty;

  public ViewEnCustomWordEmptyBinding(@NonNull TextView rootView,
      @NonNull TextView tvWrongbookEmpty) {
    this.rootView = rootView;
    this.tvWrongbookEmpty = tvWrongbookEmpty;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnCustomWordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnCustomWordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_en_custom_word_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnCustomWordEmptyBinding bind(@NonNull View rootView) {
    // The explicit check gives a named exception when the root is null, since no id lookup exists
    // here that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same view as the root, so both fields hold one reference.
    TextView tvWrongbookEmpty = (TextView) rootView;

    return new ViewEnCustomWordEmptyBinding((TextView) rootView, tvWrongbookEmpty);
  }
}
