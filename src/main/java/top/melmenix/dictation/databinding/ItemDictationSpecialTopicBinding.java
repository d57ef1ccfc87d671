/*
 * Binds the item_dictation_special_topic layout, whose root is a single TextView. The inflate
 * overloads end in bind, and bind does no id lookup: the root itself is used for both fields.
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

public final class ItemDictationSpecialTopicBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTopicName;

  public ItemDictationSpecialTopicBinding(@NonNull TextView rootView,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictationSpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the TextView gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictationSpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout parameters, and attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dictation_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictationSpecialTopicBinding bind(@NonNull View rootView) {
    // This is an explicit null check on the root, since no id lookup follows that would otherwise
    // report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTopicName is the root itself, so rootView and tvTopicName are one object, and a root that
    // is not a TextView fails here with ClassCastException.
    TextView tvTopicName = (TextView) rootView;

    return new ItemDictationSpecialTopicBinding((TextView) rootView, tvTopicName);
  }
}
