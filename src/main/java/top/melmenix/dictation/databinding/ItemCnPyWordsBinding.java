/*
 * Binds a word list item under a RelativeLayout root, holding two image views, two
 * RadiusLinearLayout containers and four text views. Both inflate methods produce the root and
 * hand it to bind, which resolves each of the eight children by ID and stops at the first missing
 * one with a NullPointerException naming it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

/**
 * A view binding class for the layout {@code item_cn_py_words.xml}.
 */
public final class ItemCnPyWordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to RelativeLayout, so another root type
   * raises ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final RadiusLinearLayout rllTest;

  @NonNull
  public final RadiusLinearLayout rllWords;

  @NonNull
  public final TextView rtvWrong;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvPy;

  public ItemCnPyWordsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemLock,
      @NonNull ImageView ivWord, @NonNull RadiusLinearLayout rllTest,
      @NonNull RadiusLinearLayout rllWords, @NonNull TextView rtvWrong, @NonNull TextView tvCn,
      @NonNull TextView tvEn, @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.itemLock = itemLock;
    this.ivWord = ivWord;
    this.rllTest = rllTest;
    this.rllWords = rllWords;
    this.rtvWrong = rtvWrong;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnPyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnPyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, comes back for bind; the parent only
    // supplies layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_cn_py_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnPyWordsBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the last searched ID out of this block to the error path; for example, if
    // ivWord is missing, itemLock has already been found and id equals R.id.ivWord when control
    // leaves.
    missingId: {
      id = R.id.itemLock;
      // findChildViewById returns its result as the declared type, so a child with the right ID
      // but an unrelated view class throws ClassCastException at this assignment.
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.rllTest;
      RadiusLinearLayout rllTest = ViewBindings.findChildViewById(rootView, id);
      if (rllTest == null) {
        break missingId;
      }

      id = R.id.rllWords;
      RadiusLinearLayout rllWords = ViewBindings.findChildViewById(rootView, id);
      if (rllWords == null) {
        break missingId;
      }

      id = R.id.rtvWrong;
      TextView rtvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrong == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      return new ItemCnPyWordsBinding((RelativeLayout) rootView, itemLock, ivWord, rllTest,
          rllWords, rtvWrong, tvCn, tvEn, tvPy);
    }
    // The resource name, in package:type/entry form, lets the exception name the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
