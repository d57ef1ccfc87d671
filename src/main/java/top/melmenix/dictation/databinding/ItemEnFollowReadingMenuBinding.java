/*
 * Binds item_en_follow_reading_menu, whose root is a RadiusLinearLayout holding a module text and
 * a unit text. inflate builds the tree and passes the root to bind, which finds both texts by ID.
 * If either is missing, binding throws a NullPointerException naming that ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

public final class ItemEnFollowReadingMenuBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final TextView moduleText;

  @NonNull
  public final TextView unitText;

  public ItemEnFollowReadingMenuBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView tvModule, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.moduleText = tvModule;
    this.unitText = tvUnit;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnFollowReadingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnFollowReadingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the new root. addView attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_en_follow_reading_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnFollowReadingMenuBinding bind(@NonNull View rootView) {
    int id;
    // tvModule is searched first, so when both texts are absent the message names tvModule.
    missingId: {
      id = R.id.tvModule;
      TextView tvModule = ViewBindings.findChildViewById(rootView, id);
      if (tvModule == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to RadiusLinearLayout only after both texts are found, so a root of
      // another type throws ClassCastException here.
      return new ItemEnFollowReadingMenuBinding((RadiusLinearLayout) rootView, tvModule, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
