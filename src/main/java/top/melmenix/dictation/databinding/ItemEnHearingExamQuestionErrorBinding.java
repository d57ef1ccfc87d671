/*
 * Holds the root and six typed child views of the error-question item, each filled in once by
 * bind. Both inflate overloads inflate the item layout and hand it to bind. bind looks up each id
 * in order and either returns a complete binding or throws, naming the first id that was absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnHearingExamQuestionErrorBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTitleImg;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCn;

  @NonNull
  public final View vDottedLine;

  @NonNull
  public final View vLine;

  public ItemEnHearingExamQuestionErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTitleImg, @NonNull TextView tvExplain, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleCn, @NonNull View vDottedLine, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivTitleImg = ivTitleImg;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
    this.tvTitleCn = tvTitleCn;
    this.vDottedLine = vDottedLine;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemEnHearingExamQuestionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingExamQuestionErrorBinding inflate(@NonNull  LayoutInflater inflater,
      @Nullable  ViewGroup parent,  boolean attachToParent) {
    // Attach stays false here, so a given parent only supplies layout params. The root is added by
    // hand on the next line when asked.
    View root = inflater.inflate(R.layout.item_en_hearing_exam_question_error, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingExamQuestionErrorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id still set to the failed view's id, skipping the
    // return. If all six are found, the block returns before the throw is reached.
    missingId: {
      id = R.id.ivTitleImg;
      AppCompatImageView ivTitleImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCn;
      TextView tvTitleCn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCn == null) {
        break missingId;
      }

      id = R.id.vDottedLine;
      View vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This file has no llParent field, so the root is cast only here, after every child was
      // found. A root that is not a LinearLayoutCompat therefore fails with a ClassCastException
      // only once all six lookups succeed.
      return new ItemEnHearingExamQuestionErrorBinding((LinearLayoutCompat) rootView, ivTitleImg,
          tvExplain, tvTitle, tvTitleCn, vDottedLine, vLine);
    }
    // Converts the id kept from the failed lookup into its resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
