/*
 * Binds a guide view in a RelativeLayout with four required children: two AppCompatImageViews, a
 * RadiusTextView and a TextView. inflate creates the tree and hands it to bind, which looks up
 * each child by ID. bind fails with a NullPointerException naming the first missing ID. The public
 * fields use names of their own rather than the layout IDs, so the constructor translates between
 * the two.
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

public final class ViewGuideCopybookSetting2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with ID icBottom. The constructor parameters keep the ID names while the
   * fields are renamed, so searching for an ID does not find its field.
   */
  @NonNull
  public final AppCompatImageView bottomIcon;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final RadiusTextView knowButton;

  @NonNull
  public final TextView tips;

  /**
   * Parameters run icBottom, icTop, rtvKnow, tvTips, and bind must pass them in that order. Both
   * image parameters share a type, so swapping them would still compile and put each icon in the
   * other's field.
   */
  public ViewGuideCopybookSetting2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icBottom, @NonNull AppCompatImageView icTop,
      @NonNull RadiusTextView rtvKnow, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.bottomIcon = icBottom;
    this.topIcon = icTop;
    this.knowButton = rtvKnow;
    this.tips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideCopybookSetting2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideCopybookSetting2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; attaching happens through addView, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_guide_copybook_setting2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideCopybookSetting2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Checks run icBottom, icTop, rtvKnow, then tvTips. For a layout lacking both icons, the
      // message names only icBottom.
      id = R.id.icBottom;
      AppCompatImageView icBottom = ViewBindings.findChildViewById(rootView, id);
      if (icBottom == null) {
        break missingId;
      }

      id = R.id.icTop;
      AppCompatImageView icTop = ViewBindings.findChildViewById(rootView, id);
      if (icTop == null) {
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

      // Built only once all four lookups return non-null; the root must be a RelativeLayout for
      // this cast.
      return new ViewGuideCopybookSetting2Binding((RelativeLayout) rootView, icBottom, icTop,
          rtvKnow, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
