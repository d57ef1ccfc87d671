/*
 * Binds the item_en_phonetics_contrast_learn_level2_1 layout, whose root is a RadiusLinearLayout,
 * to typed fields for a status icon and two text views. inflate builds the tree and bind resolves
 * the children by id, throwing with the first missing id's name. rllParent gives a second,
 * layout-typed handle on the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

public final class ItemEnPhoneticsContrastLearnLevel21Binding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * Filled by casting the root in bind, so it is the same object as rootView rather than a
   * separate child.
   */
  @NonNull
  public final RadiusLinearLayout rllParent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  public ItemEnPhoneticsContrastLearnLevel21Binding(@NonNull RadiusLinearLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull RadiusLinearLayout rllParent,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.rllParent = rllParent;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel21Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel21Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent for layout params but returned unattached. It is added
    // to parent only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_en_phonetics_contrast_learn_level2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel21Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched, so a break reports the first child not found. If
    // ivStatus and tv1 exist but tv2 does not, the message names tv2.
    missingId: {
      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing ivStatus is reported before a wrong root type,
      // while tv1 and tv2 are checked only after the cast succeeds.
      RadiusLinearLayout rllParent = (RadiusLinearLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new ItemEnPhoneticsContrastLearnLevel21Binding((RadiusLinearLayout) rootView, ivStatus,
          rllParent, tv1, tv2);
    }
    // getResourceName converts the int id to its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
