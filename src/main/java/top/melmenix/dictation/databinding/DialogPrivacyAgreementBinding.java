/*
 * Turns the dialog_privacy_agreement layout into typed, non-null references to six child views. It
 * keeps the same fields and the same lookup order as DialogPrivacyAgreement2Binding, but inflates
 * a different layout. inflate builds the tree and passes it to bind. bind returns the binding once
 * all six children are found, and throws otherwise.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  /**
   * This is the RelativeLayout root, the same object that was passed into bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RadiusConstraintLayout cardLayout;

  @NonNull
  public final RadiusTextView agreeButton;

  @NonNull
  public final RadiusTextView refuseButton;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Does not validate its arguments; only bind ensures that every field is non-null.
   */
  public DialogPrivacyAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RadiusConstraintLayout rcl,
      @NonNull RadiusTextView rtvAgree, @NonNull RadiusTextView rtvRefuse,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.cardLayout = rcl;
    this.agreeButton = rtvAgree;
    this.refuseButton = rtvRefuse;
    this.subTitleText = tvSubTitle;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    // A null parent with attachToParent set to true fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Checked in the order ivClose, rcl, rtvAgree, rtvRefuse, tvSubTitle, tvTitle; the first miss
    // exits the block with id pointing at that view.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rcl;
      RadiusConstraintLayout rcl = ViewBindings.findChildViewById(rootView, id);
      if (rcl == null) {
        break missingId;
      }

      id = R.id.rtvAgree;
      RadiusTextView rtvAgree = ViewBindings.findChildViewById(rootView, id);
      if (rtvAgree == null) {
        break missingId;
      }

      id = R.id.rtvRefuse;
      RadiusTextView rtvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (rtvRefuse == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups succeeded here; the root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new DialogPrivacyAgreementBinding((RelativeLayout) rootView, ivClose, rcl, rtvAgree,
          rtvRefuse, tvSubTitle, tvTitle);
    }
    // getResourceName maps the failing ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
