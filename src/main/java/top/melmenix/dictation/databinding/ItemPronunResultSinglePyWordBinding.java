/*
 * Binds the item_pronun_result_single_py_word layout to typed view references. inflate creates the
 * tree and passes it to bind, which resolves the pinyin container, pinyin and word texts and four
 * line views by id, storing them with the root. llWord is the root view itself, so root and llWord
 * are one object. bind returns only when every child is found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunResultSinglePyWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat llPinyin;

  /**
   * Filled with the root view, not a child, so it is the same instance as root.
   */
  @NonNull
  public final ConstraintLayout llWord;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vLine1;

  /**
   * The four line views are separate required fields; each must exist under its own id or bind
   * fails.
   */
  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  public ItemPronunResultSinglePyWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llPinyin, @NonNull ConstraintLayout llWord,
      @NonNull TextView tvPy, @NonNull TextView tvWord, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4) {
    this.root = rootView;
    this.llPinyin = llPinyin;
    this.llWord = llWord;
    this.tvPy = tvPy;
    this.tvWord = tvWord;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunResultSinglePyWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultSinglePyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; the new view is added to it
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_pronun_result_single_py_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultSinglePyWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llPinyin;
      LinearLayoutCompat llPinyin = ViewBindings.findChildViewById(rootView, id);
      if (llPinyin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the llPinyin check; a root of another type
      // throws ClassCastException here.
      ConstraintLayout llWord = (ConstraintLayout) rootView;

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // vLine1 to vLine4 are checked in number order, so if vLine2 and vLine4 are both missing the
      // error names vLine2.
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

      // The same root reference fills both root and llWord.
      return new ItemPronunResultSinglePyWordBinding((ConstraintLayout) rootView, llPinyin, llWord,
          tvPy, tvWord, vLine1, vLine2, vLine3, vLine4);
    }
    // id holds the lookup that failed; getResourceName turns it into a readable package:type/entry
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
