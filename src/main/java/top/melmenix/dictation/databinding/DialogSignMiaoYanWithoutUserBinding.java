/*
 * Holds typed references to the views of the dialog_sign_miao_yan_without_user layout: a
 * FrameLayout root with seven required children. Both inflate overloads end in bind, and bind can
 * also be called directly on a view that was inflated elsewhere. bind looks up each child by id in
 * a fixed order and throws as soon as one is absent, so every binding it returns has all of its
 * fields set. The fields are final, so a binding refers to the same view objects for its whole
 * life.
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

public final class DialogSignMiaoYanWithoutUserBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RadiusTextView rtvLoginCurPhone;

  @NonNull
  public final TextView tvAgreements;

  @NonNull
  public final TextView tvPhoneFrom;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the given views and checks nothing, so the non-null guarantee comes from bind, not
   * from here.
   */
  public DialogSignMiaoYanWithoutUserBinding(@NonNull FrameLayout root,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivSelect,
      @NonNull RadiusTextView rtvLoginCurPhone, @NonNull TextView tvAgreements,
      @NonNull TextView tvPhoneFrom, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.rtvLoginCurPhone = rtvLoginCurPhone;
    this.tvAgreements = tvAgreements;
    this.tvPhoneFrom = tvPhoneFrom;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignMiaoYanWithoutUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent serves only to build layout
   * params for root. The view is then added by hand before binding. With attachToParent true,
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogSignMiaoYanWithoutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sign_miao_yan_without_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignMiaoYanWithoutUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that it still names the missing view when control breaks
      // out of the block. For example, if tvPhoneFrom is absent, the checks after it are skipped
      // and the error reports tvPhoneFrom's id.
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

      id = R.id.tvAgreements;
      TextView tvAgreements = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreements == null) {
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

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new DialogSignMiaoYanWithoutUserBinding((FrameLayout) rootView, ivClose, ivSelect,
          rtvLoginCurPhone, tvAgreements, tvPhoneFrom, tvPhoneNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
