/*
 * Binds the item_copybook_city layout: a LinearLayout root with two TextViews, tvCityName and
 * tvCityTips. Inflation always goes through bind, which looks both up by ID, tvCityName first. If
 * either is missing, bind throws NullPointerException naming the first one not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybookCityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityTips;

  public ItemCopybookCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityName,
      @NonNull TextView tvCityTips) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvCityTips = tvCityTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybookCityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and without parent-derived layout params. The caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybookCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copybook_city, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybookCityBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds whichever of the two IDs failed. If both are missing, only tvCityName
    // is reported.
    missingId: {
      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCityTips;
      TextView tvCityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. Any other root type
      // fails here with ClassCastException.
      return new ItemCopybookCityBinding((LinearLayout) rootView, tvCityName, tvCityTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
