/*
 * Binds R.layout.dialog_sign_miao_yan: its root FrameLayout plus nine child views. Among them are
 * two RadiusTextViews (rtvLoginCurPhone and rtvLoginOtherPhone), an AppCompatImageView ivClose, an
 * ImageView ivSelect and five TextViews. inflate obtains the root view and passes it to bind,
 * which looks up the nine ids one after another and returns a binding only when all of them
 * resolve. The binding holds view references only and sets no text or state on them.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 秒验-授权登录
 */
public final class DialogSignMiaoYanBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as AppCompatImageView, while ivSelect below is a plain ImageView; the lookup returns
   * whatever view has the id, and a view of the wrong type fails with ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RadiusTextView rtvLoginCurPhone;

  @NonNull
  public final RadiusTextView rtvLoginOtherPhone;

  @NonNull
  public final TextView tvAgreements;

  @NonNull
  public final TextView tvLoginByWechat;

  @NonNull
  public final TextView tvPhoneFrom;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the nine children after the root, in field order; nothing here checks them, so nulls
   * passed in directly are stored as they are.
   */
  public DialogSignMiaoYanBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivSelect,
      @NonNull RadiusTextView rtvLoginCurPhone, @NonNull RadiusTextView rtvLoginOtherPhone,
      @NonNull TextView tvAgreements, @NonNull TextView tvLoginByWechat,
      @NonNull TextView tvPhoneFrom, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.rtvLoginCurPhone = rtvLoginCurPhone;
    this.rtvLoginOtherPhone = rtvLoginOtherPhone;
    this.tvAgreements = tvAgreements;
    this.tvLoginByWechat = tvLoginByWechat;
    this.tvPhoneFrom = tvPhoneFrom;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignMiaoYanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignMiaoYanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added through addView,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_sign_miao_yan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignMiaoYanBinding bind(@NonNull View rootView) {
    int id;
    // For example, with ivClose and ivSelect present but rtvLoginCurPhone absent, two lookups
    // succeed, id is left at R.id.rtvLoginCurPhone, and the remaining six ids are never checked.
    missingId: {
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

      id = R.id.rtvLoginCurPhone;
      RadiusTextView rtvLoginCurPhone = ViewBindings.findChildViewById(rootView, id);
      if (rtvLoginCurPhone == null) {
        break missingId;
      }

      id = R.id.rtvLoginOtherPhone;
      RadiusTextView rtvLoginOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (rtvLoginOtherPhone == null) {
        break missingId;
      }

      id = R.id.tvAgreements;
      TextView tvAgreements = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreements == null) {
        break missingId;
      }

      id = R.id.tvLoginByWechat;
      TextView tvLoginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByWechat == null) {
        break missingId;
      }

      id = R.id.tvPhoneFrom;
      TextView tvPhoneFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFrom == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast still throws
      // ClassCastException if the top-level view is not a FrameLayout.
      return new DialogSignMiaoYanBinding((FrameLayout) rootView, ivClose, ivSelect,
          rtvLoginCurPhone, rtvLoginOtherPhone, tvAgreements, tvLoginByWechat, tvPhoneFrom,
          tvPhoneNumber, tvTitle);
    }
    // id names the first view whose lookup returned null. For example, a missing tvPhoneNumber
    // gives "...ID: top.melmenix.dictation:id/tvPhoneNumber".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails as soon as the binding is made, rather
    // than later at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
