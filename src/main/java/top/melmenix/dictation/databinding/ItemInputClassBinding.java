/*
 * Wraps the item_input_class layout: an EditText, an ImageView and three TextViews inside a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up the
 * children in a fixed order and keeps each in a final field. If one is absent it throws a
 * NullPointerException naming that id, so a layout edit that removes or renames one of these ids
 * fails at bind time.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemInputClassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etClass;

  @NonNull
  public final ImageView ivAddOrRemove;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the children already found by bind; the constructor itself checks nothing.
   */
  public ItemInputClassBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etClass,
      @NonNull ImageView ivAddOrRemove, @NonNull TextView tvClass, @NonNull TextView tvGrade,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etClass = etClass;
    this.ivAddOrRemove = ivAddOrRemove;
    this.tvClass = tvClass;
    this.tvGrade = tvGrade;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, while a given parent still supplies
    // its layout params. Attaching is a separate addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_input_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputClassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookup order is etClass, ivAddOrRemove, tvClass, tvGrade, tvTitle. If etClass is present but
    // both tvClass and tvTitle are missing, id is tvClass at the break, and that is the only id
    // reported.
    missingId: {
      id = R.id.etClass;
      EditText etClass = ViewBindings.findChildViewById(rootView, id);
      if (etClass == null) {
        break missingId;
      }

      id = R.id.ivAddOrRemove;
      ImageView ivAddOrRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOrRemove == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only once every child is found, and it must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ItemInputClassBinding((ConstraintLayout) rootView, etClass, ivAddOrRemove, tvClass,
          tvGrade, tvTitle);
    }
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
