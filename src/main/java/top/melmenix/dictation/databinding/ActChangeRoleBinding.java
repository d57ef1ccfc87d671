/*
 * Binds the act_change_role layout to twelve named child views, including two nested
 * ConstraintLayouts and two AppCompatImageViews. The inflate overloads create the tree and call
 * bind. bind looks up each id in order and, if all are present, passes them with the root cast to
 * ConstraintLayout into the constructor. The first null lookup ends the search and becomes the id
 * named in the thrown NullPointerException.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActChangeRoleBinding implements ViewBinding {
  /**
   * Top of the inflated tree, distinct from parentLayout and teacherLayout, which are looked up
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * parentLayout and teacherLayout are bound from R.id.clParent and R.id.clTeacher. They are
   * ConstraintLayouts found inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout teacherLayout;

  @NonNull
  public final EditText teacherNameInput;

  /**
   * newRoleIcon and oldRoleIcon must be AppCompatImageView or a subclass. A view of another class
   * under R.id.ivNewRole or R.id.ivOldRole throws ClassCastException during lookup.
   */
  @NonNull
  public final AppCompatImageView newRoleIcon;

  @NonNull
  public final AppCompatImageView oldRoleIcon;

  @NonNull
  public final RadiusTextView submitButton;

  /**
   * Bound from R.id.tv0, which is the only binding here whose field name does not follow its id.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView newRoleText;

  @NonNull
  public final TextView oldRoleText;

  @NonNull
  public final TextView parentText;

  @NonNull
  public final TextView parentTitleText;

  @NonNull
  public final TextView teacherNameText;

  /**
   * Copies the twelve views and the root into final fields. Argument order must match what bind
   * passes, since several parameters share a type.
   */
  public ActChangeRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull ConstraintLayout teacherLayout,
      @NonNull EditText teacherNameInput, @NonNull AppCompatImageView newRoleIcon,
      @NonNull AppCompatImageView oldRoleIcon, @NonNull RadiusTextView submitButton,
      @NonNull TextView titleText, @NonNull TextView newRoleText, @NonNull TextView oldRoleText,
      @NonNull TextView parentText, @NonNull TextView parentTitleText,
      @NonNull TextView teacherNameText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.teacherLayout = teacherLayout;
    this.teacherNameInput = teacherNameInput;
    this.newRoleIcon = newRoleIcon;
    this.oldRoleIcon = oldRoleIcon;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.newRoleText = newRoleText;
    this.oldRoleText = oldRoleText;
    this.parentText = parentText;
    this.parentTitleText = parentTitleText;
    this.teacherNameText = teacherNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only when asked to, after inflation. With attachToParent true, parent cannot be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.act_change_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeRoleBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Twelve ordered lookups. Example: if clParent exists but clTeacher does not, the break
    // happens with id = R.id.clTeacher, and the later ten views are never searched.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.clTeacher;
      ConstraintLayout teacherLayout = ViewBindings.findChildViewById(rootView, id);
      if (teacherLayout == null) {
        break missingId;
      }

      id = R.id.etTeacherName;
      EditText teacherNameInput = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameInput == null) {
        break missingId;
      }

      id = R.id.ivNewRole;
      AppCompatImageView newRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (newRoleIcon == null) {
        break missingId;
      }

      id = R.id.ivOldRole;
      AppCompatImageView oldRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldRoleIcon == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvNewRole;
      TextView newRoleText = ViewBindings.findChildViewById(rootView, id);
      if (newRoleText == null) {
        break missingId;
      }

      id = R.id.tvOldRole;
      TextView oldRoleText = ViewBindings.findChildViewById(rootView, id);
      if (oldRoleText == null) {
        break missingId;
      }

      id = R.id.tvParent;
      TextView parentText = ViewBindings.findChildViewById(rootView, id);
      if (parentText == null) {
        break missingId;
      }

      id = R.id.tvParentTitle;
      TextView parentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (parentTitleText == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView teacherNameText = ViewBindings.findChildViewById(rootView, id);
      if (teacherNameText == null) {
        break missingId;
      }

      // Only reached when all twelve lookups have returned non-null views. The ConstraintLayout
      // cast is the last check that can still fail.
      return new ActChangeRoleBinding((ConstraintLayout) rootView, parentLayout, teacherLayout,
          teacherNameInput, newRoleIcon, oldRoleIcon, submitButton, titleText, newRoleText,
          oldRoleText, parentText, parentTitleText, teacherNameText);
    }
    // Converts the leftover id to its resource name so the exception says which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
