/*
 * Binds the views of the item_en_phonetics_level3 layout to typed final fields, giving direct
 * access to its inner RecyclerView, title text and two line views. Callers either inflate the
 * layout through the overloads or hand an inflated view to bind, and both paths construct the
 * instance inside bind. Creation fails with an exception as soon as one required child cannot be
 * found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnPhoneticsLevel3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvEnPh;

  @NonNull
  public final TextView tvTitleLevel3;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  public ItemEnPhoneticsLevel3Binding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvEnPh, @NonNull TextView tvTitleLevel3, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.root = root;
    this.rvEnPh = rvEnPh;
    this.tvTitleLevel3 = tvTitleLevel3;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnPhoneticsLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment happens in the next step, and only
    // when requested.
    View root = inflater.inflate(R.layout.item_en_phonetics_level3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsLevel3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: rvEnPh, tvTitleLevel3, vLine1, vLine2. Only the first absent
    // one is reported, because id still holds it when the block is left.
    missingId: {
      id = R.id.rvEnPh;
      RecyclerView rvEnPh = ViewBindings.findChildViewById(rootView, id);
      if (rvEnPh == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel3;
      TextView tvTitleLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLevel3 == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout. Another root type throws
      // ClassCastException here, after all four children were already found.
      return new ItemEnPhoneticsLevel3Binding((ConstraintLayout) rootView, rvEnPh, tvTitleLevel3,
          vLine1, vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
