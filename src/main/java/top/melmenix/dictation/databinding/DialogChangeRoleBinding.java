/*
 * Binds the dialog_change_role layout to typed fields: a FrameLayout root with a close icon, close
 * and save buttons, and five text views. inflate builds the tree and hands its root to bind, which
 * resolves all eight children by id in order. It constructs the holder only if none is missing.
 * The fields are final, so one binding stays tied to the single view tree it was built from.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogChangeRoleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RadiusTextView closeButton;

  @NonNull
  public final RadiusTextView saveButton;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final TextView oldClassInfoText;

  @NonNull
  public final TextView roleInfoText;

  @NonNull
  public final TextView selectRoleText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the views as given without checks; bind supplies them after verifying each lookup.
   */
  public DialogChangeRoleBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon,
      @NonNull RadiusTextView closeButton, @NonNull RadiusTextView saveButton,
      @NonNull TextView nameTitleText, @NonNull TextView oldClassInfoText,
      @NonNull TextView roleInfoText, @NonNull TextView selectRoleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.nameTitleText = nameTitleText;
    this.oldClassInfoText = oldClassInfoText;
    this.roleInfoText = roleInfoText;
    this.selectRoleText = selectRoleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, so the call returns the layout
    // root instead of parent and bind gets the right view. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeRoleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // ivClose and rtvClose are separate views, and both are required. The icon is checked first,
      // so the icon's id is reported when both are missing.
      id = R.id.rtvClose;
      RadiusTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView nameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleText == null) {
        break missingId;
      }

      id = R.id.tvOldClassInfo;
      TextView oldClassInfoText = ViewBindings.findChildViewById(rootView, id);
      if (oldClassInfoText == null) {
        break missingId;
      }

      id = R.id.tvRoleInfo;
      TextView roleInfoText = ViewBindings.findChildViewById(rootView, id);
      if (roleInfoText == null) {
        break missingId;
      }

      id = R.id.tvSelectRole;
      TextView selectRoleText = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root. Binding a view tree with another root type throws
      // ClassCastException here, even after all children were found.
      return new DialogChangeRoleBinding((FrameLayout) rootView, closeIcon, closeButton, saveButton,
          nameTitleText, oldClassInfoText, roleInfoText, selectRoleText, titleText);
    }
    // The label exit leaves id set to the failed lookup, for example R.id.tvRoleInfo when only
    // that text is absent. getResourceName renders it as a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
