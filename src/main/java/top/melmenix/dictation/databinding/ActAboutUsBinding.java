/*
 * Holds typed references to the views of the act_about_us layout: a LinearLayout root, five
 * CommonSettingItemView rows and a logout TextView. Callers either inflate the layout through this
 * class or pass an existing view to bind. bind looks up each child by id and returns a binding
 * only when all six are found; otherwise it throws. The fields are final and set once in the
 * constructor, so a binding cannot be repointed at other views.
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
import top.melmenix.dictation.widgets.CommonSettingItemView;

public final class ActAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonSettingItemView clearCacheItem;

  @NonNull
  public final CommonSettingItemView privacyAgreementItem;

  @NonNull
  public final CommonSettingItemView pushNotificationItem;

  @NonNull
  public final CommonSettingItemView userAgreementItem;

  @NonNull
  public final CommonSettingItemView versionItem;

  @NonNull
  public final TextView logoutText;

  /**
   * Parameters arrive under their layout id names and are stored under different field names; for
   * example, sivVersion becomes versionItem and tvLogout becomes logoutText.
   */
  public ActAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonSettingItemView sivClearCache,
      @NonNull CommonSettingItemView sivPrivacyAgreement,
      @NonNull CommonSettingItemView sivPushNotification,
      @NonNull CommonSettingItemView sivUserAgreement,
      @NonNull CommonSettingItemView sivVersion, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.clearCacheItem = sivClearCache;
    this.privacyAgreementItem = sivPrivacyAgreement;
    this.pushNotificationItem = sivPushNotification;
    this.userAgreementItem = sivUserAgreement;
    this.versionItem = sivVersion;
    this.logoutText = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent so its layout parameters come from that parent, but it
    // is never attached there. Attachment happens only through the addView call below, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.act_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutUsBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails it still holds the id of the first
    // missing view for the error message.
    int id;
    missingId: {
      id = R.id.sivClearCache;
      CommonSettingItemView sivClearCache = ViewBindings.findChildViewById(rootView, id);
      if (sivClearCache == null) {
        break missingId;
      }

      id = R.id.sivPrivacyAgreement;
      CommonSettingItemView sivPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (sivPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.sivPushNotification;
      CommonSettingItemView sivPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (sivPushNotification == null) {
        break missingId;
      }

      id = R.id.sivUserAgreement;
      CommonSettingItemView sivUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (sivUserAgreement == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      CommonSettingItemView sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ActAboutUsBinding((LinearLayout) rootView, sivClearCache, sivPrivacyAgreement,
          sivPushNotification, sivUserAgreement, sivVersion, tvLogout);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
