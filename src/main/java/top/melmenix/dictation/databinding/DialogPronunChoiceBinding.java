/*
 * Turns the dialog_pronun_choice layout into typed, non-null references to six child views. The
 * inflate overloads build the tree from the layout and delegate to bind. bind resolves each child
 * by ID in a fixed order, then either returns the binding or throws, naming the first child it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class DialogPronunChoiceBinding implements ViewBinding {
  /**
   * This is the FrameLayout root, the same object bind received, and it is returned by getRoot().
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView followReadText;

  @NonNull
  public final TextView reciteText;

  @NonNull
  public final TextView tipTitleText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Plain assignment; the arguments are not checked here, only by the lookups in bind.
   */
  public DialogPronunChoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvFollowRead, @NonNull TextView tvRecite, @NonNull TextView tvTipTitle,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.followReadText = tvFollowRead;
    this.reciteText = tvRecite;
    this.tipTitleText = tvTipTitle;
    this.tipsText = tvTips;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPronunChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPronunChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; a given parent only lets the root's layout params suit it.
    View root = inflater.inflate(R.layout.dialog_pronun_choice, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPronunChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Order is ivClose, tvFollowRead, tvRecite, tvTipTitle, tvTips, tvTitle. The first view not
    // found breaks out, leaving its ID in id.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvFollowRead;
      // A view with this ID whose class does not match the declared type throws ClassCastException
      // on assignment.
      TextView tvFollowRead = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowRead == null) {
        break missingId;
      }

      id = R.id.tvRecite;
      TextView tvRecite = ViewBindings.findChildViewById(rootView, id);
      if (tvRecite == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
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

      // Reached only when all six are present; a non-FrameLayout root throws ClassCastException on
      // the cast.
      return new DialogPronunChoiceBinding((FrameLayout) rootView, ivClose, tvFollowRead, tvRecite,
          tvTipTitle, tvTips, tvTitle);
    }
    // For example, if only tvRecite is missing, the loop stops at the third lookup, and the
    // message carries the name of tvRecite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
