/*
 * Holds final references to the five required child views of the act_copybook_answer layout: a
 * RecyclerView, three TextViews and a plain View. inflate passes the inflated root to bind, which
 * resolves each id in order and throws on the first absent one.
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

public final class ActCopybookAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView schoolNameText;

  @NonNull
  public final TextView stuInfoText;

  /**
   * Declared as plain View, so any view class under R.id.vLine satisfies bind.
   */
  @NonNull
  public final View lineView;

  /**
   * Only assigns; the three TextView parameters must stay in the same order as bind's call, or the
   * wrong views would be stored in the fields without any error.
   */
  public ActCopybookAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView wordsList, @NonNull TextView errorText,
      @NonNull TextView schoolNameText, @NonNull TextView stuInfoText, @NonNull View lineView) {
    this.rootView = rootView;
    this.wordsList = wordsList;
    this.errorText = errorText;
    this.schoolNameText = schoolNameText;
    this.stuInfoText = stuInfoText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCopybookAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCopybookAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params and
    // returns the root itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.act_copybook_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCopybookAnswerBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the absent view.
    int id;
    missingId: {
      id = R.id.rvWords;
      RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
      if (wordsList == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView schoolNameText = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameText == null) {
        break missingId;
      }

      id = R.id.tvStuInfo;
      TextView stuInfoText = ViewBindings.findChildViewById(rootView, id);
      if (stuInfoText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Runs only when all five lookups found a view; the cast requires a ConstraintLayout root.
      return new ActCopybookAnswerBinding((ConstraintLayout) rootView, wordsList, errorText,
          schoolNameText, stuInfoText, lineView);
    }
    // Example: a layout lacking R.id.tvStuInfo breaks with id set to it, so the message carries
    // that resource's full name and vLine is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
