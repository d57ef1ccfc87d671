/*
 * Binds the dialog_change_dict_remain_times layout to typed fields: a ConstraintLayout root, a
 * nested layout, a close icon, an option row, three buttons and two tip texts. inflate produces
 * the view tree and hands its root to bind, which resolves eight children by id one after another.
 * It constructs the holder only when every lookup succeeds. Any absent view aborts binding with an
 * exception naming the first failure, so a layout edit that drops or renames an id surfaces at
 * bind time rather than when a field is used.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogChangeDictRemainTimesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hasActivityLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RadiusLinearLayout optionLayout;

  @NonNull
  public final RadiusTextView activityOpenButton;

  @NonNull
  public final RadiusTextView openButton;

  @NonNull
  public final RadiusTextView toOpenButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tips2Text;

  /**
   * Assigns the given views unchecked; bind is what guarantees each one is non-null before calling
   * this.
   */
  public DialogChangeDictRemainTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hasActivityLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull RadiusLinearLayout optionLayout, @NonNull RadiusTextView activityOpenButton,
      @NonNull RadiusTextView openButton, @NonNull RadiusTextView toOpenButton,
      @NonNull TextView tipsText, @NonNull TextView tips2Text) {
    this.rootView = rootView;
    this.hasActivityLayout = hasActivityLayout;
    this.closeIcon = closeIcon;
    this.optionLayout = optionLayout;
    this.activityOpenButton = activityOpenButton;
    this.openButton = openButton;
    this.toOpenButton = toOpenButton;
    this.tipsText = tipsText;
    this.tips2Text = tips2Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout attributes have no container to be
   * resolved against and the view stays detached.
   */
  @NonNull
  public static DialogChangeDictRemainTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeDictRemainTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attach flag keeps inflate returning the layout root itself rather than parent. The
    // manual addView that follows throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_change_dict_remain_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeDictRemainTimesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clHasActivity;
      ConstraintLayout hasActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasActivityLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      // The id ll maps to optionLayout. The cast to RadiusLinearLayout is implied by the generic
      // lookup, so a different view type under this id fails with ClassCastException.
      RadiusLinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.rtvActivityOpen;
      RadiusTextView activityOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (activityOpenButton == null) {
        break missingId;
      }

      id = R.id.rtvOpen;
      RadiusTextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.rtvToOpen1;
      RadiusTextView toOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (toOpenButton == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tips2Text = ViewBindings.findChildViewById(rootView, id);
      if (tips2Text == null) {
        break missingId;
      }

      return new DialogChangeDictRemainTimesBinding((ConstraintLayout) rootView, hasActivityLayout,
          closeIcon, optionLayout, activityOpenButton, openButton, toOpenButton, tipsText,
          tips2Text);
    }
    // Reached only via a break. For example, with clHasActivity present and ivClose absent, id
    // holds R.id.ivClose and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
