/*
 * Wraps the inflated item_student layout, a ConstraintLayout root with nine required children: a
 * rounded avatar, three image views, a RadiusTextView and four text views. Each inflate overload
 * inflates the tree unattached, adds it to the parent only on request, then calls bind. bind
 * resolves the children in a fixed order and either constructs the binding or throws, naming the
 * first ID it could not find. The fields are final, so the references never change after bind
 * returns.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

/**
 * Instances come from bind or the inflate overloads, and every field is guaranteed non-null once
 * construction succeeds.
 */
public final class ItemStudentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RadiusTextView remindText;

  @NonNull
  public final TextView cnCountText;

  @NonNull
  public final TextView enCountText;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final TextView fullNameText;

  /**
   * Parameters are in the same order as the fields, and several share the TextView or
   * AppCompatImageView type. A swapped argument in bind would compile and wire the wrong view to a
   * field.
   */
  public ItemStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull AppCompatImageView deleteIcon,
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatImageView iconView,
      @NonNull RadiusTextView remindText, @NonNull TextView cnCountText,
      @NonNull TextView enCountText, @NonNull TextView firstNameText,
      @NonNull TextView fullNameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.iconView = iconView;
    this.remindText = remindText;
    this.cnCountText = cnCountText;
    this.enCountText = enCountText;
    this.firstNameText = firstNameText;
    this.fullNameText = fullNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params during inflation, and attachment happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.item_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first so that a null result and break leave id naming the view that is
      // absent.
      id = R.id.ivAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view with this ID is not a RadiusTextView, the
      // assignment throws ClassCastException instead of returning null.
      id = R.id.rtvRemind;
      RadiusTextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      // The two count views are looked up Cn before En, so when both are missing, tvCnCount is the
      // one reported.
      id = R.id.tvCnCount;
      TextView cnCountText = ViewBindings.findChildViewById(rootView, id);
      if (cnCountText == null) {
        break missingId;
      }

      id = R.id.tvEnCount;
      TextView enCountText = ViewBindings.findChildViewById(rootView, id);
      if (enCountText == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws after all nine children
      // were found.
      return new ItemStudentBinding((ConstraintLayout) rootView, avatar, deleteIcon, editIcon,
          iconView, remindText, cnCountText, enCountText, firstNameText, fullNameText);
    }
    // Converts the failed ID to its resource name, for example one ending in id/tvFullName, so the
    // NullPointerException message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
