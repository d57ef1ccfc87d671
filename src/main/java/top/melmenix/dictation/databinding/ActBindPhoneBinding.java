/*
 * Wraps the act_bind_phone layout in an object holding typed, non-null references to eight of its
 * child views. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * the eight ids in a fixed order and either calls the constructor or throws, naming the first id
 * it could not find. After construction the binding keeps only final fields and does no further
 * lookups.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActBindPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned as is by getRoot. bind casts the root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException before the
   * constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RadiusTextView completeButton;

  @NonNull
  public final TextView agreementsText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView phoneNumberCodeText;

  @NonNull
  public final TextView sendSmsText;

  /**
   * Stores each argument without checking it. Non-null values are guaranteed only when the binding
   * is built through bind.
   */
  public ActBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText codeInput,
      @NonNull EditText phoneNumberInput, @NonNull ImageView selectIcon,
      @NonNull RadiusTextView completeButton, @NonNull TextView agreementsText,
      @NonNull TextView descText, @NonNull TextView phoneNumberCodeText,
      @NonNull TextView sendSmsText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.phoneNumberInput = phoneNumberInput;
    this.selectIcon = selectIcon;
    this.completeButton = completeButton;
    this.agreementsText = agreementsText;
    this.descText = descText;
    this.phoneNumberCodeText = phoneNumberCodeText;
    this.sendSmsText = sendSmsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand just below. The
    // parent is still passed so the root's layout_ attributes are resolved against it. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.act_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each miss breaks out of the missingId block with id still holding that lookup's id, so only
   * the first missing view is reported. Example: etCode is found but etPhoneNumber is not. The
   * block exits with id = R.id.etPhoneNumber, and the message ends with a name of the form
   * package:id/etPhoneNumber.
   */
  @NonNull
  public static ActBindPhoneBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.etCode;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.rtvComplete;
      RadiusTextView completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.tvAgreements;
      TextView agreementsText = ViewBindings.findChildViewById(rootView, id);
      if (agreementsText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberCode;
      TextView phoneNumberCodeText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberCodeText == null) {
        break missingId;
      }

      id = R.id.tvSendSMS;
      TextView sendSmsText = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsText == null) {
        break missingId;
      }

      return new ActBindPhoneBinding((ConstraintLayout) rootView, codeInput, phoneNumberInput,
          selectIcon, completeButton, agreementsText, descText, phoneNumberCodeText, sendSmsText);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
