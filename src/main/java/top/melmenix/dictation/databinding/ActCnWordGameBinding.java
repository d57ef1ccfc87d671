/*
 * Holds typed references to the views of the act_cn_word_game layout so callers reach them without
 * repeated lookups. The inflate overloads inflate that layout and end in bind, and bind can also
 * take a tree inflated elsewhere. bind uses the root itself as clParent and looks up twelve child
 * views by id in a fixed order. It either builds the immutable holder or throws on the first id it
 * cannot find. getRoot returns the root for the caller to install, for example as an activity's
 * content view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActCnWordGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final LinearLayoutCompat clResult;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvScore;

  public ActCnWordGameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
      @NonNull LinearLayoutCompat clResult, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat llTop, @NonNull ProgressBar pbProgress, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvContinue, @NonNull TextView tvCount,
      @NonNull TextView tvQuestionTitle, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clResult = clResult;
    this.flAD = flAD;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.pbProgress = pbProgress;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvContinue = tvContinue;
    this.tvCount = tvCount;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnWordGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnWordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets parent supply layout parameters while bind
    // still receives the layout's own root. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_cn_word_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnWordGameBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
    // ClassCastException rather than with the missing-view message.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view,
    // and views after it are never looked up. If tvCount is missing, for example, id equals
    // R.id.tvCount, and tvQuestionTitle and tvScore are not searched.
    missingId: {
      id = R.id.clResult;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException instead of counting as missing.
      LinearLayoutCompat clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ActCnWordGameBinding((ConstraintLayout) rootView, clParent, clResult, flAD,
          flContent, ivBack, llTop, pbProgress, tv1, tv2, tvContinue, tvCount, tvQuestionTitle,
          tvScore);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
