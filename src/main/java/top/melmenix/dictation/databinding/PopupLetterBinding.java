/*
 * Wraps a layout made of one WaterDropArrowView and exposes that view as both rootView and
 * popupText. inflate builds it from the layout resource and calls bind, which only checks for null
 * and casts the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.common.view.WaterDropArrowView;
import top.melmenix.dictation.R;

/**
 * View binding for res/layout/popup_letter.xml.
 */
public final class PopupLetterBinding implements ViewBinding {
  @NonNull
  public final WaterDropArrowView rootView;

  /**
   * Not a separate child: it holds the root view, so changing it changes the same view getRoot
   * returns.
   */
  @NonNull
  public final WaterDropArrowView popupText;

  public PopupLetterBinding(@NonNull WaterDropArrowView rootView,
      @NonNull WaterDropArrowView popupText) {
    this.rootView = rootView;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public WaterDropArrowView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the view and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLetterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WaterDropArrowView popupText = (WaterDropArrowView) rootView;

    return new PopupLetterBinding((WaterDropArrowView) rootView, popupText);
  }
}
