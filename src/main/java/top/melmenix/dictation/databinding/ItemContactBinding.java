/*
 * Binds the contact item layout, whose root is itself a TagFlowLayout. There are no child lookups,
 * so a binding built by bind holds the root under two field names.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  public final TagFlowLayout root;

  @NonNull
  public final TagFlowLayout tagFlow;

  public ItemContactBinding(@NonNull TagFlowLayout rootView, @NonNull TagFlowLayout tagFlow) {
    this.root = rootView;
    this.tagFlow = tagFlow;
  }

  @Override
  @NonNull
  public TagFlowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the TagFlowLayout root, not parent, reaches bind; addView
    // follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Nothing here can be missing by ID. The only failures are a null root, rejected just below,
    // or a root that is not a TagFlowLayout, which throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TagFlowLayout tagFlow = (TagFlowLayout) rootView;

    return new ItemContactBinding((TagFlowLayout) rootView, tagFlow);
  }
}
