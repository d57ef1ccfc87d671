/*
 * Turns the act_flashcards_study_test layout into an object that holds typed references to its
 * views, so screen code can use fields instead of repeated id lookups. Calls run from
 * inflate(inflater) to inflate(inflater, parent, attachToParent) to bind(root) to the constructor.
 * bind checks the required ids one by one in a fixed order and stops at the first one missing,
 * which it names in the exception. Once built, an instance only holds final references to the
 * views, and the fields can never be reassigned.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * A holder of one view hierarchy. Create it through inflate or bind rather than the constructor,
 * because only bind checks that every view exists and has the expected type.
 */
public final class ActFlashcardsStudyTestBinding implements ViewBinding {
  /**
   * The layout's root. It is the same object as rlParent, because bind passes the root view into
   * both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final FrameLayout flAB;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final ImageView ivFlashSound;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llButton;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat llStudy;

  @NonNull
  public final RadiusLinearLayout llStudyNext;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final ProgressBar pbStudy;

  /**
   * This is the root itself, not a child found by id. Changing it therefore also changes what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final ConstraintLayout rlResultTop;

  @NonNull
  public final RadiusTextView rtvA;

  @NonNull
  public final RadiusTextView rtvB;

  @NonNull
  public final RadiusTextView rtvErrorTimes;

  @NonNull
  public final RadiusTextView rtvReview;

  @NonNull
  public final RadiusTextView rtvStudied;

  @NonNull
  public final RadiusTextView rtvStudyNext;

  @NonNull
  public final RadiusTextView rtvTotal;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPreCn;

  @NonNull
  public final TextView tvPreText;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestion2;

  @NonNull
  public final TextView tvStudyTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vLine;

  public ActFlashcardsStudyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswer, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clQuestion,
      @NonNull FrameLayout flAB, @NonNull FrameLayout flAD, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFlash, @NonNull ImageView ivFlashSound,
      @NonNull ImageView ivStar, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llButton, @NonNull LinearLayoutCompat llContent,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llRight,
      @NonNull LinearLayoutCompat llStudy, @NonNull RadiusLinearLayout llStudyNext,
      @NonNull NestedScrollView nsv, @NonNull ProgressBar pbRate, @NonNull ProgressBar pbStudy,
      @NonNull ConstraintLayout rlParent, @NonNull ConstraintLayout rlResultTop,
      @NonNull RadiusTextView rtvA, @NonNull RadiusTextView rtvB,
      @NonNull RadiusTextView rtvErrorTimes, @NonNull RadiusTextView rtvReview,
      @NonNull RadiusTextView rtvStudied, @NonNull RadiusTextView rtvStudyNext,
      @NonNull RadiusTextView rtvTotal, @NonNull RecyclerView rv, @NonNull RecyclerView rvResult,
      @NonNull TextView tvAnswer, @NonNull TextView tvAnswer2, @NonNull TextView tvContinue,
      @NonNull TextView tvPreCn, @NonNull TextView tvPreText, @NonNull TextView tvQuestion,
      @NonNull TextView tvQuestion2, @NonNull TextView tvStudyTips, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount, @NonNull View vLine) {
    // Every parameter maps straight onto the field of the same name. Passing arguments in the
    // wrong order would compile wherever the types match, for example when two TextViews are
    // swapped, so the order must follow the parameter list exactly.
    this.rootView = rootView;
    this.clAnswer = clAnswer;
    this.clBack = clBack;
    this.clContent = clContent;
    this.clQuestion = clQuestion;
    this.flAB = flAB;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivFlashSound = ivFlashSound;
    this.ivStar = ivStar;
    this.llBottom = llBottom;
    this.llButton = llButton;
    this.llContent = llContent;
    this.llDown = llDown;
    this.llRight = llRight;
    this.llStudy = llStudy;
    this.llStudyNext = llStudyNext;
    this.nsv = nsv;
    this.pbRate = pbRate;
    this.pbStudy = pbStudy;
    this.rlParent = rlParent;
    this.rlResultTop = rlResultTop;
    this.rtvA = rtvA;
    this.rtvB = rtvB;
    this.rtvErrorTimes = rtvErrorTimes;
    this.rtvReview = rtvReview;
    this.rtvStudied = rtvStudied;
    this.rtvStudyNext = rtvStudyNext;
    this.rtvTotal = rtvTotal;
    this.rv = rv;
    this.rvResult = rvResult;
    this.tvAnswer = tvAnswer;
    this.tvAnswer2 = tvAnswer2;
    this.tvContinue = tvContinue;
    this.tvPreCn = tvPreCn;
    this.tvPreText = tvPreText;
    this.tvQuestion = tvQuestion;
    this.tvQuestion2 = tvQuestion2;
    this.tvStudyTips = tvStudyTips;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.vLine = vLine;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, so callers that call setContentView or
   * need ConstraintLayout methods do not have to cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use when there is no parent, for example for an activity's content view. The root's layout_*
   * attributes then get no parent LayoutParams, which is the usual behaviour of LayoutInflater
   * with a null root.
   */
  @NonNull
  public static ActFlashcardsStudyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing attachToParent as false is required here: with true, the parent.addView call in the
    // three-argument overload would run on a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it is then used to add the root.
   * With false, parent may be null and only shapes the root's LayoutParams.
   */
  @NonNull
  public static ActFlashcardsStudyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. That way inflate returns the layout's own
    // root instead of the parent, which bind needs to cast to ConstraintLayout. The parent is
    // still passed so the inflater can build matching LayoutParams from the root's layout_*
    // attributes.
    View root = inflater.inflate(R.layout.act_flashcards_study_test, parent, false);
    // Adds the root by hand only after inflation, so the binding is built from the layout's root
    // whichever value attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is reported by bind's NullPointerException, so inflate never returns a
    // partly filled binding.
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated, such as a list item or a fragment view.
   * rootView must be a ConstraintLayout, or the cast on the root view fails with
   * ClassCastException.
   */
  @NonNull
  public static ActFlashcardsStudyTestBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the catch-up code after it can still read the id that
    // failed. Each step sets id before its lookup, so after a break id always holds the id that
    // was not found.
    int id;
    // The labelled block stands in for a chain of nested ifs. Any break jumps past the constructor
    // call to the error path, and falling through to the return only happens when every lookup
    // succeeded.
    missingId: {
      id = R.id.clAnswer;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id. The result is cast to the declared type, so a view with the right id but a different
      // class throws ClassCastException here rather than taking the null path.
      ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer == null) {
        break missingId;
      }

      id = R.id.clBack;
      // Lookups run in field order, so the error names the first missing id in that order. If
      // clAnswer exists and clBack does not, id is R.id.clBack when the break happens, and later
      // ids are never looked up.
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clQuestion;
      ConstraintLayout clQuestion = ViewBindings.findChildViewById(rootView, id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.flAB;
      FrameLayout flAB = ViewBindings.findChildViewById(rootView, id);
      if (flAB == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivFlashSound;
      ImageView ivFlashSound = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSound == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayoutCompat llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llStudy;
      LinearLayoutCompat llStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.llStudyNext;
      RadiusLinearLayout llStudyNext = ViewBindings.findChildViewById(rootView, id);
      if (llStudyNext == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.pbStudy;
      ProgressBar pbStudy = ViewBindings.findChildViewById(rootView, id);
      if (pbStudy == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up, because a search of the root's
      // children would not find the root itself. A root that is not a ConstraintLayout fails here
      // with ClassCastException, after the checks above it have already passed.
      ConstraintLayout rlParent = (ConstraintLayout) rootView;

      id = R.id.rlResultTop;
      ConstraintLayout rlResultTop = ViewBindings.findChildViewById(rootView, id);
      if (rlResultTop == null) {
        break missingId;
      }

      id = R.id.rtvA;
      RadiusTextView rtvA = ViewBindings.findChildViewById(rootView, id);
      if (rtvA == null) {
        break missingId;
      }

      id = R.id.rtvB;
      RadiusTextView rtvB = ViewBindings.findChildViewById(rootView, id);
      if (rtvB == null) {
        break missingId;
      }

      id = R.id.rtvErrorTimes;
      RadiusTextView rtvErrorTimes = ViewBindings.findChildViewById(rootView, id);
      if (rtvErrorTimes == null) {
        break missingId;
      }

      id = R.id.rtvReview;
      RadiusTextView rtvReview = ViewBindings.findChildViewById(rootView, id);
      if (rtvReview == null) {
        break missingId;
      }

      id = R.id.rtvStudied;
      RadiusTextView rtvStudied = ViewBindings.findChildViewById(rootView, id);
      if (rtvStudied == null) {
        break missingId;
      }

      id = R.id.rtvStudyNext;
      RadiusTextView rtvStudyNext = ViewBindings.findChildViewById(rootView, id);
      if (rtvStudyNext == null) {
        break missingId;
      }

      id = R.id.rtvTotal;
      RadiusTextView rtvTotal = ViewBindings.findChildViewById(rootView, id);
      if (rtvTotal == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvPreCn;
      TextView tvPreCn = ViewBindings.findChildViewById(rootView, id);
      if (tvPreCn == null) {
        break missingId;
      }

      id = R.id.tvPreText;
      TextView tvPreText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreText == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestion2;
      TextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2 == null) {
        break missingId;
      }

      id = R.id.tvStudyTips;
      TextView tvStudyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // This is the last required view. Its type is plain View, so any class of view with this id
      // is accepted.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The arguments follow the constructor's
      // parameter order, and rlParent and the cast rootView are the same object.
      return new ActFlashcardsStudyTestBinding((ConstraintLayout) rootView, clAnswer, clBack,
          clContent, clQuestion, flAB, flAD, ivBack, ivFlash, ivFlashSound, ivStar, llBottom,
          llButton, llContent, llDown, llRight, llStudy, llStudyNext, nsv, pbRate, pbStudy, rlParent,
          rlResultTop, rtvA, rtvB, rtvErrorTimes, rtvReview, rtvStudied, rtvStudyNext, rtvTotal, rv,
          rvResult, tvAnswer, tvAnswer2, tvContinue, tvPreCn, tvPreText, tvQuestion, tvQuestion2,
          tvStudyTips, tvTitle, tvTotalCount, vLine);
    }
    // getResourceName returns the fully qualified name, e.g. "top.melmenix.dictation:id/clBack".
    // The message therefore identifies the missing view even when several layouts share short ids.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names the single id that stopped the
    // binding. Because it is thrown as a NullPointerException, callers that catch a different
    // exception type for missing views will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
