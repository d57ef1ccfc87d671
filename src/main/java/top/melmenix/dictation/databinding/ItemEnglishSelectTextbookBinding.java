/*
 * Wraps an inflated textbook-selection item whose whole layout is a single RadiusTextView, and
 * exposes that one view both as the root and as textbook. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or pass an already inflated view straight to
 * bind.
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

public final class ItemEnglishSelectTextbookBinding implements ViewBinding {
  @NonNull
  public final RadiusTextView rootView;

  /**
   * Refers to the same view as rootView, because bind passes the single root view for both
   * constructor arguments.
   */
  @NonNull
  public final RadiusTextView textbook;

  public ItemEnglishSelectTextbookBinding(@NonNull RadiusTextView rootView,
      @NonNull RadiusTextView rtv) {
    this.rootView = rootView;
    this.textbook = rtv;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnglishSelectTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnglishSelectTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_english_select_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnglishSelectTextbookBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadiusTextView textbook = (RadiusTextView) rootView;

    return new ItemEnglishSelectTextbookBinding((RadiusTextView) rootView, textbook);
  }
}
