/*
 * Wraps the act_change_phone layout in a binding holding thirteen of its child views, three of
 * which are EditTexts. inflate builds the tree and hands the root to bind. bind resolves every id
 * in declaration order, then passes all thirteen views to the constructor. If any lookup returns
 * null, no binding is created, and a NullPointerException names the id of the first view that is
 * missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActChangePhoneBinding implements ViewBinding {
  /**
   * Same object as getRoot returns. It is the view bind was given, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * codeInput0 and codeInput1 are bound from R.id.etCode0 and R.id.etCode1. The lookup result is
   * cast to EditText, so a view of another class under either id throws ClassCastException.
   */
  @NonNull
  public final EditText codeInput0;

  @NonNull
  public final EditText codeInput1;

  @NonNull
  public final EditText newPhoneInput;

  @NonNull
  public final RadiusTextView completeButton;

  @NonNull
  public final TextView nowPhoneText;

  @NonNull
  public final TextView sendSmsText0;

  @NonNull
  public final TextView sendSmsText1;

  /**
   * titleText0 to titleText3 are bound from R.id.tvTitle0 to R.id.tvTitle3, in that order.
   */
  @NonNull
  public final TextView titleText0;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  /**
   * lineView0 and lineView1 are typed as plain View. For these two, bind checks only that a view
   * with the id exists, not what class it is.
   */
  @NonNull
  public final View lineView0;

  @NonNull
  public final View lineView1;

  /**
   * Assigns the arguments in the same order as the fields. bind is the only shown caller and
   * passes only views it has checked for null.
   */
  public ActChangePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeInput0,
      @NonNull EditText codeInput1, @NonNull EditText newPhoneInput,
      @NonNull RadiusTextView completeButton, @NonNull TextView nowPhoneText,
      @NonNull TextView sendSmsText0, @NonNull TextView sendSmsText1, @NonNull TextView titleText0,
      @NonNull TextView titleText1, @NonNull TextView titleText2, @NonNull TextView titleText3,
      @NonNull View lineView0, @NonNull View lineView1) {
    this.rootView = rootView;
    this.codeInput0 = codeInput0;
    this.codeInput1 = codeInput1;
    this.newPhoneInput = newPhoneInput;
    this.completeButton = completeButton;
    this.nowPhoneText = nowPhoneText;
    this.sendSmsText0 = sendSmsText0;
    this.sendSmsText1 = sendSmsText1;
    this.titleText0 = titleText0;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.lineView0 = lineView0;
    this.lineView1 = lineView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached, so the root's own layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so the returned binding's root is already in
    // parent when the flag is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.act_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangePhoneBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // All thirteen lookups run one after another. Example: if only vLine1 is missing, twelve
    // lookups succeed, the last one returns null, and the block exits with id = R.id.vLine1. That
    // id is what the exception reports.
    missingId: {
      id = R.id.etCode0;
      EditText codeInput0 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput0 == null) {
        break missingId;
      }

      id = R.id.etCode1;
      EditText codeInput1 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput1 == null) {
        break missingId;
      }

      id = R.id.etNewPhoneNumber;
      EditText newPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneInput == null) {
        break missingId;
      }

      id = R.id.rtvComplete;
      RadiusTextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.tvNowPhoneNumber;
      TextView nowPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (nowPhoneText == null) {
        break missingId;
      }

      id = R.id.tvSendSMS0;
      TextView sendSmsText0 = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsText0 == null) {
        break missingId;
      }

      id = R.id.tvSendSMS1;
      TextView sendSmsText1 = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsText1 == null) {
        break missingId;
      }

      id = R.id.tvTitle0;
      TextView titleText0 = ViewBindings.findChildViewById(rootView, id);
      if (titleText0 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView titleText3 = ViewBindings.findChildViewById(rootView, id);
      if (titleText3 == null) {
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

      // Reached only when every lookup above has returned a non-null view.
      return new ActChangePhoneBinding((ConstraintLayout) rootView, codeInput0, codeInput1,
          newPhoneInput, completeButton, nowPhoneText, sendSmsText0, sendSmsText1, titleText0,
          titleText1, titleText2, titleText3, lineView0, lineView1);
    }
    // getResourceName converts the id left over from the failed lookup into a name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
