/*
 * Binds a list item whose whole layout is a single TextView, so no child lookup is needed: inflate
 * builds the view and bind wraps it.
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

/**
 * A view binding class for the layout {@code item_cn_phonetics_synchronous_teaching.xml}.
 */
public final class ItemCnPhoneticsSynchronousTeachingBinding implements ViewBinding {
  /**
   * Same object as tvPy, because the root is itself the only text view and both fields point to
   * it.
   */
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvPy;

  public ItemCnPhoneticsSynchronousTeachingBinding(@NonNull TextView rootView,
      @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnPhoneticsSynchronousTeachingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnPhoneticsSynchronousTeachingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the TextView itself; when attaching is requested
    // it is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_cn_phonetics_synchronous_teaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnPhoneticsSynchronousTeachingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a TextView.
    TextView tvPy = (TextView) rootView;

    return new ItemCnPhoneticsSynchronousTeachingBinding((TextView) rootView, tvPy);
  }
}
