/*
 * Holds typed references to the views of the item_cn_phonetic_tone layout: two TextView children
 * and four plain View children under a ConstraintLayout root. inflate inflates the layout,
 * optionally attaches it and calls bind. bind checks the six ids in order and builds the instance,
 * or throws naming the first one missing. Because the four vLine fields are typed as View, a view
 * of any type with those ids passes.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnPhoneticToneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTonePh;

  @NonNull
  public final TextView tvToneTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  public ItemCnPhoneticToneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTonePh, @NonNull TextView tvToneTitle, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4) {
    this.rootView = rootView;
    this.tvTonePh = tvTonePh;
    this.tvToneTitle = tvToneTitle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnPhoneticToneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnPhoneticToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done afterwards, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_phonetic_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnPhoneticToneBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.tvTonePh;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // instead of reaching the break.
      TextView tvTonePh = ViewBindings.findChildViewById(rootView, id);
      if (tvTonePh == null) {
        break missingId;
      }

      id = R.id.tvToneTitle;
      TextView tvToneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToneTitle == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemCnPhoneticToneBinding((ConstraintLayout) rootView, tvTonePh, tvToneTitle,
          vLine1, vLine2, vLine3, vLine4);
    }
    // Only a break reaches this. For example, with vLine3 absent, id is R.id.vLine3 even if vLine4
    // is absent too, because the block stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
