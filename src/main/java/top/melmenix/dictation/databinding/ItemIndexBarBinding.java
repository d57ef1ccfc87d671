/*
 * Wraps the item_index_bar layout, whose only view is a RadiusTextView root. That root is exposed
 * both as rootView and as index. bind does no child lookups; it just checks for null and casts the
 * root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemIndexBarBinding implements ViewBinding {
  @NonNull
  public final RadiusTextView rootView;

  @NonNull
  public final RadiusTextView index;

  /**
   * The parameter rtvIndex is stored in the field index.
   */
  public ItemIndexBarBinding(@NonNull RadiusTextView rootView, @NonNull RadiusTextView rtvIndex) {
    this.rootView = rootView;
    this.index = rtvIndex;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // parent is dereferenced when attachToParent is true, so a null parent with true fails at
    // addView.
    return bind(root);
  }

  @NonNull
  public static ItemIndexBarBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check, bind would return a
    // binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rtvIndex and rootView are the same object, so a root that is not a RadiusTextView fails with
    // ClassCastException.
    RadiusTextView rtvIndex = (RadiusTextView) rootView;
    return new ItemIndexBarBinding((RadiusTextView) rootView, rtvIndex);
  }
}
