/*
 * Binds the change_textbook_item layout: inflate builds the tree and bind finds six required
 * children by ID before the constructor stores them with the root. The root ConstraintLayout fills
 * both rootView and clParent, and a missing child ends binding with an exception that names it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ChangeTextbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvNumberOfWords;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSplit;

  public ChangeTextbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView itemArrow, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNew, @NonNull TextView tvNumberOfWords, @NonNull TextView tvTitle,
      @NonNull View vSplit) {
    // No checks run here; every argument is stored as given, so the non-null guarantee comes from
    // bind.
    this.rootView = rootView;
    this.clParent = clParent;
    this.itemArrow = itemArrow;
    this.ivIcon = ivIcon;
    this.ivNew = ivNew;
    this.tvNumberOfWords = tvNumberOfWords;
    this.tvTitle = tvTitle;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeTextbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach set to false, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeTextbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation; attaching happens afterwards, and
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.change_textbook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeTextbookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clParent is the root cast to ConstraintLayout, not a looked-up child, so it is the same
      // object passed as rootView.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Each lookup writes its ID into id first; on a null result the break leaves that ID for the
      // error message.
      id = R.id.itemArrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvNumberOfWords;
      TextView tvNumberOfWords = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfWords == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Every child was found, so the binding can be built; an absent vSplit, for example, would
      // have ended the block just before this.
      return new ChangeTextbookItemBinding((ConstraintLayout) rootView, clParent, itemArrow, ivIcon,
          ivNew, tvNumberOfWords, tvTitle, vSplit);
    }
    // The thrown NullPointerException carries the full resource name of the first missing view
    // rather than its bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
