/*
 * Wraps the views of the dialog_sign_sms layout: two EditText inputs, an AppCompatImageView, an
 * ImageView, a RadiusTextView and six TextViews under a FrameLayout root. Both inflate overloads
 * pass the inflated root to bind, which is also the entry point for a view inflated elsewhere.
 * bind resolves the eleven children by id in the order the fields are declared and builds the
 * binding only when all of them are found. Otherwise it raises a NullPointerException that names
 * the first missing id. No state is kept between calls, so each inflate or bind call yields a new
 * binding over its own views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogSignSmsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RadiusTextView rtvLogin;

  @NonNull
  public final TextView tvAgreements;

  @NonNull
  public final TextView tvLoginByMiaoYan;

  @NonNull
  public final TextView tvLoginByWechat;

  @NonNull
  public final TextView tvPhoneNumberCode;

  @NonNull
  public final TextView tvSendSMS;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the twelve references as given; a null passed here is not caught, because the checks
   * live in bind.
   */
  public DialogSignSmsBinding(@NonNull FrameLayout root, @NonNull EditText etCode,
      @NonNull EditText etPhoneNumber, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivSelect, @NonNull RadiusTextView rtvLogin, @NonNull TextView tvAgreements,
      @NonNull TextView tvLoginByMiaoYan, @NonNull TextView tvLoginByWechat,
      @NonNull TextView tvPhoneNumberCode, @NonNull TextView tvSendSMS, @NonNull TextView tvTitle) {
    this.root = root;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.rtvLogin = rtvLogin;
    this.tvAgreements = tvAgreements;
    this.tvLoginByMiaoYan = tvLoginByMiaoYan;
    this.tvLoginByWechat = tvLoginByWechat;
    this.tvPhoneNumberCode = tvPhoneNumberCode;
    this.tvSendSMS = tvSendSMS;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the returned
   * root has no parent.
   */
  @NonNull
  public static DialogSignSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, so the view it returns is always the layout root,
   * never parent. Attaching happens only through the explicit addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static DialogSignSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSmsBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress; after a break, it is the id that failed.
    int id;
    missingId: {
      // The lookups stop at the first miss, so if both etCode and tvTitle were absent, only etCode
      // would be reported.
      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rtvLogin;
      RadiusTextView rtvLogin = ViewBindings.findChildViewById(rootView, id);
      if (rtvLogin == null) {
        break missingId;
      }

      id = R.id.tvAgreements;
      TextView tvAgreements = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreements == null) {
        break missingId;
      }

      id = R.id.tvLoginByMiaoYan;
      TextView tvLoginByMiaoYan = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByMiaoYan == null) {
        break missingId;
      }

      id = R.id.tvLoginByWechat;
      TextView tvLoginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByWechat == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberCode;
      TextView tvPhoneNumberCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberCode == null) {
        break missingId;
      }

      id = R.id.tvSendSMS;
      TextView tvSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSMS == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSignSmsBinding((FrameLayout) rootView, etCode, etPhoneNumber, ivClose,
          ivSelect, rtvLogin, tvAgreements, tvLoginByMiaoYan, tvLoginByWechat, tvPhoneNumberCode,
          tvSendSMS, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing tvSendSMS,
    // for instance, yields the fixed prefix followed by that readable name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
