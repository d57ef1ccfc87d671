/*
 * Binds the act_account_security layout: a LinearLayout root, an inner LinearLayout, five
 * CommonSettingItemView rows, an id TextView and a plain View. inflate builds the view tree and
 * hands it to bind. bind checks all eight children in a fixed order and stops at the first one
 * that is not found. If every child is found, they are passed to the constructor, which stores
 * them in final fields under names that differ from their layout ids.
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

public final class ActAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonSettingItemView cancellationItem;

  @NonNull
  public final CommonSettingItemView emailItem;

  @NonNull
  public final CommonSettingItemView phoneItem;

  @NonNull
  public final CommonSettingItemView passwordItem;

  @NonNull
  public final CommonSettingItemView wechatItem;

  @NonNull
  public final TextView idText;

  /**
   * Declared as a plain View, bound from id vLine, so no widget-specific methods are available on
   * it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout idLayout;

  /**
   * Several parameters share the CommonSettingItemView type, so a swapped argument in the call
   * from bind would still compile but would put the wrong row in a field. The argument order must
   * match this signature exactly.
   */
  public ActAccountSecurityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llId,
      @NonNull CommonSettingItemView sivCancellation,
      @NonNull CommonSettingItemView sivEmail, @NonNull CommonSettingItemView sivPhone,
      @NonNull CommonSettingItemView sivPwd, @NonNull CommonSettingItemView sivWechat,
      @NonNull TextView tvID, @NonNull View vLine) {
    this.rootView = rootView;
    this.idLayout = llId;
    this.cancellationItem = sivCancellation;
    this.emailItem = sivEmail;
    this.phoneItem = sivPhone;
    this.passwordItem = sivPwd;
    this.wechatItem = sivWechat;
    this.idText = tvID;
    this.divider = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached and gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountSecurityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from llId to vLine; when several views are missing, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.llId;
      LinearLayout llId = ViewBindings.findChildViewById(rootView, id);
      if (llId == null) {
        break missingId;
      }

      id = R.id.sivCancellation;
      CommonSettingItemView sivCancellation = ViewBindings.findChildViewById(rootView, id);
      if (sivCancellation == null) {
        break missingId;
      }

      id = R.id.sivEmail;
      CommonSettingItemView sivEmail = ViewBindings.findChildViewById(rootView, id);
      if (sivEmail == null) {
        break missingId;
      }

      id = R.id.sivPhone;
      CommonSettingItemView sivPhone = ViewBindings.findChildViewById(rootView, id);
      if (sivPhone == null) {
        break missingId;
      }

      id = R.id.sivPwd;
      CommonSettingItemView sivPwd = ViewBindings.findChildViewById(rootView, id);
      if (sivPwd == null) {
        break missingId;
      }

      id = R.id.sivWechat;
      CommonSettingItemView sivWechat = ViewBindings.findChildViewById(rootView, id);
      if (sivWechat == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; with another root type this line
      // throws ClassCastException instead of the missing-view error.
      return new ActAccountSecurityBinding((LinearLayout) rootView, llId, sivCancellation, sivEmail,
          sivPhone, sivPwd, sivWechat, tvID, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
