/*
 * Turns the dialog_plan_time_select layout into typed, non-null references to four child views.
 * The inflate overloads create the view tree, and bind looks each child up by ID, then builds the
 * binding or throws. Callers use the public final fields and getRoot().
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

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogPlanTimeSelectBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RadiusEditText editText;

  @NonNull
  public final RadiusTextView addButton;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns without validation, so instances built directly rather than through bind carry
   * whatever the caller passed.
   */
  public DialogPlanTimeSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadiusEditText ret, @NonNull RadiusTextView rtvAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.editText = ret;
    this.addButton = rtvAdd;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; passing parent only lets the root's layout params fit
    // that container.
    View root = inflater.inflate(R.layout.dialog_plan_time_select, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanTimeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Checks ivClose, ret, rtvAdd and tvTitle in that order. The first one not found leaves its ID
    // in id and jumps past the return.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ret;
      RadiusEditText ret = ViewBindings.findChildViewById(rootView, id);
      if (ret == null) {
        break missingId;
      }

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogPlanTimeSelectBinding((FrameLayout) rootView, ivClose, ret, rtvAdd,
          tvTitle);
    }
    // id here always belongs to the first view that was not found, and getResourceName turns it
    // into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
