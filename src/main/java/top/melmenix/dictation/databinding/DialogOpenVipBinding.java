/*
 * Turns the dialog_open_vip layout into typed, non-null references to nine of its child views.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each child by ID,
 * then either builds the binding or throws an exception that names the first child it could not
 * find. Callers reach the views through the public final fields, and reach the root through
 * getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogOpenVipBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to RelativeLayout. getRoot() returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout hasActivityLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RadiusConstraintLayout cardLayout;

  @NonNull
  public final RadiusTextView activityOpenButton;

  @NonNull
  public final RadiusTextView toOpen0Button;

  @NonNull
  public final RadiusTextView toOpen1Button;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public DialogOpenVipBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clHasActivity, @NonNull AppCompatImageView ivClose,
      @NonNull RadiusConstraintLayout rcl, @NonNull RadiusTextView rtvActivityOpen,
      @NonNull RadiusTextView rtvToOpen0, @NonNull RadiusTextView rtvToOpen1,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.hasActivityLayout = clHasActivity;
    this.closeImage = ivClose;
    this.cardLayout = rcl;
    this.activityOpenButton = rtvActivityOpen;
    this.toOpen0Button = rtvToOpen0;
    this.toOpen1Button = rtvToOpen1;
    this.subTitleText = tvSubTitle;
    this.tipsText = tvTips;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so inflation can build the root's layout
    // params for that container; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_open_vip, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id still holding that
    // view's ID. For example, if both ivClose and tvTips are absent, ivClose is checked first, so
    // only ivClose is named.
    missingId: {
      id = R.id.clHasActivity;
      // The assignment casts the found view to the declared type, so a view with this ID but a
      // different class throws ClassCastException.
      ConstraintLayout clHasActivity = ViewBindings.findChildViewById(rootView, id);
      if (clHasActivity == null) {
        break missingId;
      }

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

      id = R.id.rtvActivityOpen;
      RadiusTextView rtvActivityOpen = ViewBindings.findChildViewById(rootView, id);
      if (rtvActivityOpen == null) {
        break missingId;
      }

      id = R.id.rtvToOpen0;
      RadiusTextView rtvToOpen0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvToOpen0 == null) {
        break missingId;
      }

      id = R.id.rtvToOpen1;
      RadiusTextView rtvToOpen1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvToOpen1 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new DialogOpenVipBinding((RelativeLayout) rootView, clHasActivity, ivClose, rcl,
          rtvActivityOpen, rtvToOpen0, rtvToOpen1, tvSubTitle, tvTips, tvTitle);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
