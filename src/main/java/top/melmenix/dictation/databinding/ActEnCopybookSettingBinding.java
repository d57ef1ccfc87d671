/*
 * Holds typed references to the views of the act_en_copybook_setting layout, so callers need no
 * per-view lookups. A caller can inflate the layout through either inflate method, which passes
 * the new view tree to bind, or can call bind on a tree it already has. bind looks up fifteen
 * child views by ID in a fixed order and builds the holder only once all of them are found. The
 * first missing ID ends the search with an exception that names it. Once built, the holder's
 * fields are final and point at views inside the tree that getRoot returns.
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

public final class ActEnCopybookSettingBinding implements ViewBinding {
  /**
   * Top of the view tree: bind casts the view it receives to ConstraintLayout, so this is that
   * same object.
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
  public final RecyclerView rvBaseLineColor;

  @NonNull
  public final RecyclerView rvLineColor;

  @NonNull
  public final RecyclerView rvLineStyle;

  @NonNull
  public final RecyclerView rvTextColor;

  @NonNull
  public final RecyclerView rvValidityTime;

  @NonNull
  public final TextView tvBaseLineColor;

  @NonNull
  public final TextView tvLineColorTitle;

  @NonNull
  public final TextView tvLineStyleTitle;

  @NonNull
  public final TextView tvSelectTemplateTitle;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvTextColorTitle;

  @NonNull
  public final TextView tvValidityTimeTitle;

  /**
   * Stores each reference as given, with no lookup or null check. Going through bind is what
   * guarantees that every argument was actually found in the layout.
   */
  public ActEnCopybookSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull IndicatorView indicatorView,
      @NonNull RadiusTextView rtvNext, @NonNull RecyclerView rvBaseLineColor,
      @NonNull RecyclerView rvLineColor, @NonNull RecyclerView rvLineStyle,
      @NonNull RecyclerView rvTextColor, @NonNull RecyclerView rvValidityTime,
      @NonNull TextView tvBaseLineColor, @NonNull TextView tvLineColorTitle,
      @NonNull TextView tvLineStyleTitle, @NonNull TextView tvSelectTemplateTitle,
      @NonNull TextView tvTemplateName, @NonNull TextView tvTextColorTitle,
      @NonNull TextView tvValidityTimeTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.rtvNext = rtvNext;
    this.rvBaseLineColor = rvBaseLineColor;
    this.rvLineColor = rvLineColor;
    this.rvLineStyle = rvLineStyle;
    this.rvTextColor = rvTextColor;
    this.rvValidityTime = rvValidityTime;
    this.tvBaseLineColor = tvBaseLineColor;
    this.tvLineColorTitle = tvLineColorTitle;
    this.tvLineStyleTitle = tvLineStyleTitle;
    this.tvSelectTemplateTitle = tvSelectTemplateTitle;
    this.tvTemplateName = tvTemplateName;
    this.tvTextColorTitle = tvTextColorTitle;
    this.tvValidityTimeTitle = tvValidityTimeTitle;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached to anything.
   */
  @NonNull
  public static ActEnCopybookSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnCopybookSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot set it would return the parent
    // instead of the layout root, and bind would then search the wrong tree. A non-null parent
    // still supplies layout params here.
    View root = inflater.inflate(R.layout.act_en_copybook_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; a
    // null parent at this point throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every listed view is required. The lookups run in declaration order, and the first null result
   * skips the constructor call.
   */
  @NonNull
  public static ActEnCopybookSettingBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return below. Reaching the code after the block
    // therefore means id holds the first ID that was not found.
    missingId: {
      id = R.id.banner;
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

      id = R.id.rvBaseLineColor;
      RecyclerView rvBaseLineColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseLineColor == null) {
        break missingId;
      }

      id = R.id.rvLineColor;
      RecyclerView rvLineColor = ViewBindings.findChildViewById(rootView, id);
      if (rvLineColor == null) {
        break missingId;
      }

      id = R.id.rvLineStyle;
      RecyclerView rvLineStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvLineStyle == null) {
        break missingId;
      }

      id = R.id.rvTextColor;
      RecyclerView rvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextColor == null) {
        break missingId;
      }

      id = R.id.rvValidityTime;
      RecyclerView rvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (rvValidityTime == null) {
        break missingId;
      }

      id = R.id.tvBaseLineColor;
      TextView tvBaseLineColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseLineColor == null) {
        break missingId;
      }

      id = R.id.tvLineColorTitle;
      TextView tvLineColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineColorTitle == null) {
        break missingId;
      }

      id = R.id.tvLineStyleTitle;
      TextView tvLineStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineStyleTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectTemplateTitle;
      TextView tvSelectTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTemplateTitle == null) {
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

      id = R.id.tvValidityTimeTitle;
      TextView tvValidityTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTimeTitle == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even when every child was found.
      return new ActEnCopybookSettingBinding((ConstraintLayout) rootView, banner, indicatorView,
          rtvNext, rvBaseLineColor, rvLineColor, rvLineStyle, rvTextColor, rvValidityTime,
          tvBaseLineColor, tvLineColorTitle, tvLineStyleTitle, tvSelectTemplateTitle, tvTemplateName,
          tvTextColorTitle, tvValidityTimeTitle);
    }
    // For example, if only tvTemplateName were absent, id holds R.id.tvTemplateName.
    // getResourceName turns that into a package:type/entry name such as
    // top.melmenix.dictation:id/tvTemplateName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
