/*
 * Binds the dialog_cn_phonetics_dictation_setting layout to typed fields: a FrameLayout root
 * holding a close icon, seven RadiusTextView buttons and three text views. inflate creates the
 * tree and passes its root to bind, which looks up all eleven children by id in a fixed order. It
 * builds the holder only when every one is present, so the fields of a built instance are all
 * non-null. The binding holds view references only and keeps no selection state between the option
 * buttons.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogCnPhoneticsDictationSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RadiusTextView cancelButton;

  @NonNull
  public final RadiusTextView onceButton;

  @NonNull
  public final RadiusTextView orderButton;

  @NonNull
  public final RadiusTextView startButton;

  @NonNull
  public final RadiusTextView threeButton;

  @NonNull
  public final RadiusTextView twiceButton;

  @NonNull
  public final RadiusTextView upsetButton;

  @NonNull
  public final TextView settingTitle1Text;

  @NonNull
  public final TextView settingTitle2Text;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order matches the field order, closeIcon through titleText. bind passes them in that
   * order, so reordering here means updating that call too.
   */
  public DialogCnPhoneticsDictationSettingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull RadiusTextView cancelButton,
      @NonNull RadiusTextView onceButton, @NonNull RadiusTextView orderButton,
      @NonNull RadiusTextView startButton, @NonNull RadiusTextView threeButton,
      @NonNull RadiusTextView twiceButton, @NonNull RadiusTextView upsetButton,
      @NonNull TextView settingTitle1Text, @NonNull TextView settingTitle2Text,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cancelButton = cancelButton;
    this.onceButton = onceButton;
    this.orderButton = orderButton;
    this.startButton = startButton;
    this.threeButton = threeButton;
    this.twiceButton = twiceButton;
    this.upsetButton = upsetButton;
    this.settingTitle1Text = settingTitle1Text;
    this.settingTitle2Text = settingTitle2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, giving a detached root that the caller must add to
   * a container or set as content itself.
   */
  @NonNull
  public static DialogCnPhoneticsDictationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCnPhoneticsDictationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root rather than parent. Attaching
    // is done by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cn_phonetics_dictation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCnPhoneticsDictationSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its search, which is why the label exit can report the failing
    // view without extra bookkeeping.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rtvCancel;
      RadiusTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.rtvOnce;
      RadiusTextView onceButton = ViewBindings.findChildViewById(rootView, id);
      if (onceButton == null) {
        break missingId;
      }

      id = R.id.rtvOrder;
      RadiusTextView orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.rtvStart;
      RadiusTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.rtvThree;
      RadiusTextView threeButton = ViewBindings.findChildViewById(rootView, id);
      if (threeButton == null) {
        break missingId;
      }

      id = R.id.rtvTwice;
      RadiusTextView twiceButton = ViewBindings.findChildViewById(rootView, id);
      if (twiceButton == null) {
        break missingId;
      }

      // rtvUpset binds to upsetButton. Like the others it is a RadiusTextView, and a view of
      // another type under this id fails the generic lookup's cast.
      id = R.id.rtvUpset;
      RadiusTextView upsetButton = ViewBindings.findChildViewById(rootView, id);
      if (upsetButton == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle1;
      TextView settingTitle1Text = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle1Text == null) {
        break missingId;
      }

      id = R.id.tvSettingTitle2;
      TextView settingTitle2Text = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle2Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached once all eleven lookups succeed; the root cast assumes the layout root is a
      // FrameLayout.
      return new DialogCnPhoneticsDictationSettingBinding((FrameLayout) rootView, closeIcon,
          cancelButton, onceButton, orderButton, startButton, threeButton, twiceButton, upsetButton,
          settingTitle1Text, settingTitle2Text, titleText);
    }
    // For example, with the first ten views present but tvTitle absent, id holds R.id.tvTitle and
    // the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
