/*
 * Holds typed references to the views of the item_copybook2_add_shape_word layout: a
 * ConstraintLayout root with three EditText fields, a FrameLayout and an image view. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required child
 * by id and throws as soon as one is absent, so callers can read the public final fields without
 * null checks.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybook2AddShapeWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAnswer1;

  @NonNull
  public final EditText etAnswer2;

  @NonNull
  public final EditText etWord;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final AppCompatImageView ivAdd;

  public ItemCopybook2AddShapeWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAnswer1, @NonNull EditText etAnswer2, @NonNull EditText etWord,
      @NonNull FrameLayout flAdd, @NonNull AppCompatImageView ivAdd) {
    this.rootView = rootView;
    this.etAnswer1 = etAnswer1;
    this.etAnswer2 = etAnswer2;
    this.etWord = etWord;
    this.flAdd = flAdd;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2AddShapeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2AddShapeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // done by hand below so that this call returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_copybook2_add_shape_word, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException; the
      // one-argument overload avoids that by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2AddShapeWordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break out of this block id still holds
    // the first view that was not found, and the message below names it.
    missingId: {
      id = R.id.etAnswer1;
      EditText etAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer1 == null) {
        break missingId;
      }

      id = R.id.etAnswer2;
      EditText etAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer2 == null) {
        break missingId;
      }

      id = R.id.etWord;
      EditText etWord = ViewBindings.findChildViewById(rootView, id);
      if (etWord == null) {
        break missingId;
      }

      id = R.id.flAdd;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ItemCopybook2AddShapeWordBinding((ConstraintLayout) rootView, etAnswer1, etAnswer2,
          etWord, flAdd, ivAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
