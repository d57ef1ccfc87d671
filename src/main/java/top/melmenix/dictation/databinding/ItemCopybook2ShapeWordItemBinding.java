/*
 * Holds typed references to the item_copybook2_shape_word_item layout: a RecyclerView with id
 * rvWords and a TextView with id tvWord under a ConstraintLayout root. inflate builds the tree and
 * bind checks that both children exist, returning the binding or throwing an exception that names
 * the missing one.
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

public final class ItemCopybook2ShapeWordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final TextView wordText;

  public ItemCopybook2ShapeWordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView wordList, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.wordList = wordList;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2ShapeWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2ShapeWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root suitable layout params; attaching happens by
    // hand below so that the root, not the parent, is bound.
    View root = inflater.inflate(R.layout.item_copybook2_shape_word_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2ShapeWordItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the first view not found; rvWords
    // is checked before tvWord.
    missingId: {
      id = R.id.rvWords;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemCopybook2ShapeWordItemBinding((ConstraintLayout) rootView, wordList, wordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
