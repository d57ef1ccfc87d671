/*
 * Binds the custom word item layout, a LinearLayout with an add icon, three text views and a
 * separator view. inflate builds the tree and passes it to bind. bind finds the five ids in order
 * and builds the binding, or throws naming the first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemAddEnCustomWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvCn2;

  @NonNull
  public final TextView tvWord;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View vLine;

  public ItemAddEnCustomWordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAdd, @NonNull TextView tvCn, @NonNull TextView tvCn2,
      @NonNull TextView tvWord, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvCn = tvCn;
    this.tvCn2 = tvCn2;
    this.tvWord = tvWord;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEnCustomWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item whose root layout params are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddEnCustomWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout root that bind expects; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_en_custom_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddEnCustomWordBinding bind(@NonNull View rootView) {
    int id;
    // Order is ivAdd, tvCn, tvCn2, tvWord, vLine. If tvCn2 is missing, id stays R.id.tvCn2 after
    // the break and the later two lookups are skipped.
    missingId: {
      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvCn2;
      TextView tvCn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCn2 == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast happens last, so an id-complete layout with a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemAddEnCustomWordBinding((LinearLayout) rootView, ivAdd, tvCn, tvCn2, tvWord,
          vLine);
    }
    // Reports the failed id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
