/*
 * Turns the dialog_privacy_agreement2 layout into typed, non-null references to six child views.
 * It matches DialogPrivacyAgreementBinding in fields and lookup order and differs only in the
 * layout it inflates. The inflate overloads create the tree and hand it to bind. bind either
 * returns the binding or throws, naming the first child view it could not find.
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

public final class DialogPrivacyAgreement2Binding implements ViewBinding {
  /**
   * This is the root given to bind, cast to RelativeLayout, and it is what getRoot() returns.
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
   * Plain assignment with no checks; the non-null promise of the fields holds only when bind
   * builds the instance.
   */
  public DialogPrivacyAgreement2Binding(@NonNull RelativeLayout rootView,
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
  public static DialogPrivacyAgreement2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreement2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, if given, only lets the root's layout params match
    // that container.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreement2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Six lookups in the order ivClose, rcl, rtvAgree, rtvRefuse, tvSubTitle, tvTitle. A null at
    // any step breaks out with that step's ID left in id.
    missingId: {
      id = R.id.ivClose;
      // The found view is cast to the declared type, so an ID bound to another view class throws
      // ClassCastException.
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

      // Reached only after all six views are found; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new DialogPrivacyAgreement2Binding((RelativeLayout) rootView, ivClose, rcl, rtvAgree,
          rtvRefuse, tvSubTitle, tvTitle);
    }
    // Only one ID is reported: if rtvAgree and tvTitle are both missing, rtvAgree comes first, so
    // only rtvAgree is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
