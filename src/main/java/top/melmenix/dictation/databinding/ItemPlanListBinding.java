/*
 * Wraps a layout whose root is itself a RadiusTextView, so the binding has no child lookups: bind
 * only checks for null and casts.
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

public final class ItemPlanListBinding implements ViewBinding {
  @NonNull
  public final RadiusTextView rootView;

  @NonNull
  public final RadiusTextView rtvTitle;

  public ItemPlanListBinding(@NonNull RadiusTextView rootView, @NonNull RadiusTextView rtvTitle) {
    this.rootView = rootView;
    this.rtvTitle = rtvTitle;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the RadiusTextView itself, which bind then casts.
    // The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rtvTitle and rootView are the same object, because the title view is the layout root. A root
    // of any other type throws ClassCastException.
    RadiusTextView rtvTitle = (RadiusTextView) rootView;

    return new ItemPlanListBinding((RadiusTextView) rootView, rtvTitle);
  }
}
