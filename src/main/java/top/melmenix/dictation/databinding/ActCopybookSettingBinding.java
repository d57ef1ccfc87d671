/*
 * Holds the act_copybook_setting layout's root ConstraintLayout together with fourteen required
 * children, among them a BannerViewPager, its IndicatorView and five RecyclerViews. The inflate
 * overloads create the view tree and pass its root to bind. bind finds each child in turn and
 * calls the constructor only once every child has been found. A missing child stops the process
 * with an exception that names its resource id. The binding keeps no other state, and its fields
 * are final, so the views stay the same for the object's whole life.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import top.melmenix.dictation.R;

public final class ActCopybookSettingBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the view it is given to ConstraintLayout to fill
   * this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final RadiusTextView rtvNext;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final RecyclerView rvTextSize;

  @NonNull
  public final RecyclerView rvTzgColor;

  @NonNull
  public final RecyclerView rvTzgType;

  @NonNull
  public final RecyclerView rvValidityTime;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTextColorTitle;

  @NonNull
  public final TextView tvTextSizeTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvTzgColorTitle;

  @NonNull
  public final TextView tvValidityTimeTitle;

  /**
   * Accepts the views as given, with no null checks of its own. The non-null guarantee on the
   * fields comes from bind, which reaches this call only when all fourteen lookups succeed.
   */
  public ActCopybookSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull IndicatorView indicatorView,
      @NonNull RadiusTextView rtvNext, @NonNull RecyclerView rvTextColor,
      @NonNull RecyclerView rvTextSize, @NonNull RecyclerView rvTzgColor,
      @NonNull RecyclerView rvTzgType, @NonNull RecyclerView rvValidityTime,
      @NonNull TextView tvTemplateName, @NonNull TextView tvTextColorTitle,
      @NonNull TextView tvTextSizeTitle, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvTzgColorTitle, @NonNull TextView tvValidityTimeTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.rtvNext = rtvNext;
    this.rvTextColor = rvTextColor;
    this.rvTextSize = rvTextSize;
    this.rvTzgColor = rvTzgColor;
    this.rvTzgType = rvTzgType;
    this.rvValidityTime = rvValidityTime;
    this.tvTemplateName = tvTemplateName;
    this.tvTextColorTitle = tvTextColorTitle;
    this.tvTextSizeTitle = tvTextSizeTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvTzgColorTitle = tvTzgColorTitle;
    this.tvValidityTimeTitle = tvValidityTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCopybookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root is then returned with no
    // LayoutParams taken from XML, and the caller must add it to a container, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCopybookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing true there would make inflate
    // return the parent, whereas bind needs the layout's own root.
    View root = inflater.inflate(R.layout.act_copybook_setting, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent reaches addView on null and throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCopybookSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The break statements leave this block with id still holding the last id tried, which is the
    // one that came back null. Lookups run top to bottom, so when both banner and tvTypeTitle are
    // missing, banner is the one reported.
    missingId: {
      id = R.id.banner;
      // banner and indicatorView are looked up first, so a layout without the banner pair fails
      // before any RecyclerView is examined.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RadiusTextView rtvNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      id = R.id.rvTextSize;
      RecyclerView rvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (rvTextSize == null) {
        break missingId;
      }

      id = R.id.rvTzgColor;
      RecyclerView rvTzgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTzgColor == null) {
        break missingId;
      }

      id = R.id.rvTzgType;
      RecyclerView rvTzgType = ViewBindings.findChildViewById(rootView, id);
      if (rvTzgType == null) {
        break missingId;
      }

      id = R.id.rvValidityTime;
      RecyclerView rvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (rvValidityTime == null) {
        break missingId;
      }

      id = R.id.tvTemplateName;
      TextView tvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tvTextColorTitle;
      TextView tvTextColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColorTitle == null) {
        break missingId;
      }

      id = R.id.tvTextSizeTitle;
      TextView tvTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTzgColorTitle;
      TextView tvTzgColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTzgColorTitle == null) {
        break missingId;
      }

      id = R.id.tvValidityTimeTitle;
      TextView tvValidityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTimeTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ActCopybookSettingBinding((ConstraintLayout) rootView, banner, indicatorView,
          rtvNext, rvTextColor, rvTextSize, rvTzgColor, rvTzgType, rvValidityTime, tvTemplateName,
          tvTextColorTitle, tvTextSizeTitle, tvTypeTitle, tvTzgColorTitle, tvValidityTimeTitle);
    }
    // The name has the form "package:type/entry", e.g. "top.melmenix.dictation:id/banner" when
    // banner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // failure shows up at bind time rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
