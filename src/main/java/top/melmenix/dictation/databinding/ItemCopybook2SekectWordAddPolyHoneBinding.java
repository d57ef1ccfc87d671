/*
 * Holds typed references to the views of the item_copybook2_sekect_word_add_poly_hone layout: two
 * answer EditTexts, a select frame and icon, and a word text under a ConstraintLayout root. bind
 * looks up each child by id in order and either builds the binding or throws on the first one that
 * is absent. The public fields take different names from the layout ids, with etAnswer1 stored in
 * answerInput1, ivSelect in selectIcon and tvWordAndPy in wordPinyinText.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybook2SekectWordAddPolyHoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText answerInput1;

  @NonNull
  public final EditText answerInput2;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final TextView wordPinyinText;

  /**
   * The parameters keep the layout id names while the fields are renamed, and the two EditText
   * arguments share a type, so swapping etAnswer1 and etAnswer2 still compiles but crosses
   * answerInput1 and answerInput2.
   */
  public ItemCopybook2SekectWordAddPolyHoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAnswer1, @NonNull EditText etAnswer2, @NonNull FrameLayout selectLayout,
      @NonNull AppCompatImageView ivSelect, @NonNull TextView tvWordAndPy) {
    this.rootView = rootView;
    this.answerInput1 = etAnswer1;
    this.answerInput2 = etAnswer2;
    this.selectLayout = selectLayout;
    this.selectIcon = ivSelect;
    this.wordPinyinText = tvWordAndPy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2SekectWordAddPolyHoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2SekectWordAddPolyHoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching by hand below keeps the return value the
    // item root.
    View root = inflater.inflate(R.layout.item_copybook2_sekect_word_add_poly_hone, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2SekectWordAddPolyHoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so when a check breaks out of the block the id of the
    // first missing view is still available to the error path.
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

      id = R.id.flSelect;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvWordAndPy;
      TextView tvWordAndPy = ViewBindings.findChildViewById(rootView, id);
      if (tvWordAndPy == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ItemCopybook2SekectWordAddPolyHoneBinding((ConstraintLayout) rootView, etAnswer1,
          etAnswer2, flSelect, ivSelect, tvWordAndPy);
    }
    // getResourceName turns the numeric id into a full resource name, so the exception reads like
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
