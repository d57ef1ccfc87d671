/*
 * Binds the views of the item_en_phonetics_level2 layout to typed final fields, so callers reach
 * the nested RecyclerView, the two text views and the two line views without repeated lookups.
 * Both inflate overloads end in bind, and a caller that already holds an inflated view can call
 * bind directly. bind looks up each required child and either builds the instance or throws.
 * Fields are set once in the constructor, and the instance keeps no other state.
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

public final class ItemEnPhoneticsLevel2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvLevel3;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleLevel2;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine3;

  public ItemEnPhoneticsLevel2Binding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvLevel3,
      @NonNull TextView tvTips, @NonNull TextView tvTitleLevel2, @NonNull View vLine1,
      @NonNull View vLine3) {
    this.root = root;
    this.rvLevel3 = rvLevel3;
    this.tvTips = tvTips;
    this.tvTitleLevel2 = tvTitleLevel2;
    this.vLine1 = vLine1;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnPhoneticsLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit that
    // parent, while attaching is done by hand below. A caller passing true must therefore also
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.item_en_phonetics_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsLevel2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a null result that breaks out of this block leaves
    // id holding the absent ID. For example, if rvLevel3 is found but tvTips is not, the exception
    // names tvTips and the later views are never checked.
    missingId: {
      id = R.id.rvLevel3;
      RecyclerView rvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel3 == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitleLevel2;
      TextView tvTitleLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLevel2 == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      return new ItemEnPhoneticsLevel2Binding((ConstraintLayout) rootView, rvLevel3, tvTips,
          tvTitleLevel2, vLine1, vLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
