/*
 * Exposes ten child views of the act_change_pwd layout through a binding with final fields.
 * Callers inflate through either inflate overload, or call bind on an existing root. bind checks
 * the ids in a fixed order, stops at the first one that returns null, and throws with that id's
 * resource name. Otherwise it builds the binding with every view it found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActChangePwdBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * pwdInput and pwdInput2 come from R.id.etPwd and R.id.etPwd2. They are two separate views and
   * must both exist in the layout.
   */
  @NonNull
  public final EditText pwdInput;

  @NonNull
  public final EditText pwdInput2;

  /**
   * Typed as LinearLayout, so the view under R.id.llId must be a LinearLayout or one of its
   * subclasses. Otherwise the lookup fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout idLayout;

  @NonNull
  public final RadiusTextView changeButton;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView tipsText;

  /**
   * lineView, lineView0 and lineView1 are plain Views from vLine, vLine0 and vLine1. Any view
   * class passes the lookup for these three.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView0;

  @NonNull
  public final View lineView1;

  /**
   * No validation is done here. bind only calls it once all ten lookups have succeeded.
   */
  public ActChangePwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText pwdInput,
      @NonNull EditText pwdInput2, @NonNull LinearLayout idLayout,
      @NonNull RadiusTextView changeButton, @NonNull TextView idText, @NonNull TextView phoneText,
      @NonNull TextView tipsText, @NonNull View lineView, @NonNull View lineView0,
      @NonNull View lineView1) {
    this.rootView = rootView;
    this.pwdInput = pwdInput;
    this.pwdInput2 = pwdInput2;
    this.idLayout = idLayout;
    this.changeButton = changeButton;
    this.idText = idText;
    this.phoneText = phoneText;
    this.tipsText = tipsText;
    this.lineView = lineView;
    this.lineView0 = lineView0;
    this.lineView1 = lineView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView runs only when attachToParent is true. A null
    // parent is allowed only when the flag is false.
    View root = inflater.inflate(R.layout.act_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangePwdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Ten lookups share the single id variable. Example: if etPwd and etPwd2 are found but llId is
    // not, the break leaves id = R.id.llId, and the remaining seven lookups never run.
    missingId: {
      id = R.id.etPwd;
      EditText pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.etPwd2;
      EditText pwdInput2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput2 == null) {
        break missingId;
      }

      id = R.id.llId;
      LinearLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.rtvChange;
      RadiusTextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.vLine0;
      View lineView0 = ViewBindings.findChildViewById(rootView, id);
      if (lineView0 == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View lineView1 = ViewBindings.findChildViewById(rootView, id);
      if (lineView1 == null) {
        break missingId;
      }

      return new ActChangePwdBinding((ConstraintLayout) rootView, pwdInput, pwdInput2, idLayout,
          changeButton, idText, phoneText, tipsText, lineView, lineView0, lineView1);
    }
    // Runs only after a break. The exception message names the first missing id, and any later
    // missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
