/*
 * Binds a guide view in a RelativeLayout with three required children: an AppCompatImageView, a
 * RadiusTextView and a TextView. inflate creates the tree from its resource and passes it to bind.
 * bind fetches each child by ID and fails with a NullPointerException naming the first absent one.
 * The fields carry their own names, which the constructor maps from the layout IDs.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewGuideCopybookSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the icLeft view. The fields are named leftIcon, knowButton and tips, while bind and
   * the constructor use the layout IDs icLeft, rtvKnow and tvTips.
   */
  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final RadiusTextView knowButton;

  @NonNull
  public final TextView tips;

  public ViewGuideCopybookSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icLeft, @NonNull RadiusTextView rtvKnow,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.leftIcon = icLeft;
    this.knowButton = rtvKnow;
    this.tips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideCopybookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideCopybookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the layout params, and addView below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_guide_copybook_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideCopybookSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.icLeft;
      AppCompatImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.rtvKnow;
      RadiusTextView rtvKnow = ViewBindings.findChildViewById(rootView, id);
      if (rtvKnow == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Built only after all three lookups return non-null; the root must be a RelativeLayout for
      // this cast.
      return new ViewGuideCopybookSettingBinding((RelativeLayout) rootView, icLeft, rtvKnow,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
