/*
 * Binds the item_cn_dubbing_homepage_tab layout, whose root view is itself the tab label, so no
 * child lookup is needed. inflate builds the view and hands it to bind. bind casts the root and
 * stores it in both fields.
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

public final class ItemCnDubbingHomepageTabBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView tab;

  /**
   * root and tab receive the same TextView when called from bind.
   */
  public ItemCnDubbingHomepageTabBinding(@NonNull TextView rootView, @NonNull TextView tab) {
    this.root = rootView;
    this.tab = tab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnDubbingHomepageTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDubbingHomepageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching happens below only when requested.
    View root = inflater.inflate(R.layout.item_cn_dubbing_homepage_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDubbingHomepageTabBinding bind(@NonNull View rootView) {
    // The argument is checked explicitly because there is no child lookup that would otherwise
    // fail. A null root raises NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tab is the root itself, so root and tab are one TextView. A layout whose root is not a
    // TextView raises ClassCastException here.
    TextView tab = (TextView) rootView;

    return new ItemCnDubbingHomepageTabBinding((TextView) rootView, tab);
  }
}
