/*
 * Holds typed references to the ppw_paint_setting layout: ten radio buttons, two RadioGroups, a
 * triangle image and a divider view. inflate builds the view tree and passes it to bind, which
 * locates the fourteen children by ID in declaration order and then creates the holder through the
 * constructor. The root ConstraintLayout appears both as rootView and clParent because bind casts
 * it directly. If any child is missing, bind throws with the ID in the message instead of
 * returning.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Every field is assigned once in the constructor; bind guarantees none is null before
 * construction.
 */
public final class PpwPaintSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, taken from a cast of the root rather than an ID search.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RadioButton rbBlack;

  @NonNull
  public final RadioButton rbBlue;

  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbRed;

  @NonNull
  public final RadioButton rbThink1;

  @NonNull
  public final RadioButton rbThink2;

  @NonNull
  public final RadioButton rbThink3;

  @NonNull
  public final RadioButton rbThink4;

  @NonNull
  public final RadioButton rbThink5;

  @NonNull
  public final RadioButton rbYellow;

  /**
   * Looked up separately from the radio buttons; the binding keeps no record of which buttons sit
   * inside which group.
   */
  @NonNull
  public final RadioGroup rgColor;

  @NonNull
  public final RadioGroup rgThick;

  @NonNull
  public final View vSplit;

  public PpwPaintSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivTriangle, @NonNull RadioButton rbBlack, @NonNull RadioButton rbBlue,
      @NonNull RadioButton rbGreen, @NonNull RadioButton rbRed, @NonNull RadioButton rbThink1,
      @NonNull RadioButton rbThink2, @NonNull RadioButton rbThink3, @NonNull RadioButton rbThink4,
      @NonNull RadioButton rbThink5, @NonNull RadioButton rbYellow, @NonNull RadioGroup rgColor,
      @NonNull RadioGroup rgThick, @NonNull View vSplit) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivTriangle = ivTriangle;
    this.rbBlack = rbBlack;
    this.rbBlue = rbBlue;
    this.rbGreen = rbGreen;
    this.rbRed = rbRed;
    this.rbThink1 = rbThink1;
    this.rbThink2 = rbThink2;
    this.rbThink3 = rbThink3;
    this.rbThink4 = rbThink4;
    this.rbThink5 = rbThink5;
    this.rbYellow = rbYellow;
    this.rgColor = rgColor;
    this.rgThick = rgThick;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwPaintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwPaintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting layout params; attachment happens in the explicit
    // addView step.
    View root = inflater.inflate(R.layout.ppw_paint_setting, parent, false);
    if (attachToParent) {
      // parent is dereferenced, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwPaintSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id; a break therefore leaves id naming the first missing
    // view, and later lookups are skipped.
    missingId: {
      // Throws ClassCastException before any child search if the root is not a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.rbBlack;
      RadioButton rbBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbBlack == null) {
        break missingId;
      }

      id = R.id.rbBlue;
      RadioButton rbBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbBlue == null) {
        break missingId;
      }

      id = R.id.rbGreen;
      RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rbRed;
      RadioButton rbRed = ViewBindings.findChildViewById(rootView, id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rbThink1;
      RadioButton rbThink1 = ViewBindings.findChildViewById(rootView, id);
      if (rbThink1 == null) {
        break missingId;
      }

      id = R.id.rbThink2;
      RadioButton rbThink2 = ViewBindings.findChildViewById(rootView, id);
      if (rbThink2 == null) {
        break missingId;
      }

      id = R.id.rbThink3;
      RadioButton rbThink3 = ViewBindings.findChildViewById(rootView, id);
      if (rbThink3 == null) {
        break missingId;
      }

      id = R.id.rbThink4;
      RadioButton rbThink4 = ViewBindings.findChildViewById(rootView, id);
      if (rbThink4 == null) {
        break missingId;
      }

      id = R.id.rbThink5;
      RadioButton rbThink5 = ViewBindings.findChildViewById(rootView, id);
      if (rbThink5 == null) {
        break missingId;
      }

      id = R.id.rbYellow;
      RadioButton rbYellow = ViewBindings.findChildViewById(rootView, id);
      if (rbYellow == null) {
        break missingId;
      }

      id = R.id.rgColor;
      RadioGroup rgColor = ViewBindings.findChildViewById(rootView, id);
      if (rgColor == null) {
        break missingId;
      }

      id = R.id.rgThick;
      RadioGroup rgThick = ViewBindings.findChildViewById(rootView, id);
      if (rgThick == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new PpwPaintSettingBinding((ConstraintLayout) rootView, clParent, ivTriangle, rbBlack,
          rbBlue, rbGreen, rbRed, rbThink1, rbThink2, rbThink3, rbThink4, rbThink5, rbYellow,
          rgColor, rgThick, vSplit);
    }
    // The message carries the full package:type/entry resource name, e.g. a missing rgThick gives
    // one ending in id/rgThick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
