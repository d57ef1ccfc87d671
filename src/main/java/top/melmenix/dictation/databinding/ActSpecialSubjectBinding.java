/*
 * Holds typed references to the nineteen child views of the act_special_subject layout and its
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind resolves
 * each child by ID in the same order as the fields and aborts at the first one absent. Once built,
 * the holder's references never change, so callers must create a new holder for a new view tree.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActSpecialSubjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDetail;

  @NonNull
  public final AppCompatImageView ivScoringStar;

  @NonNull
  public final RadiusLinearLayout rllScoringSuccess;

  @NonNull
  public final RadiusTextView rtvDictation;

  @NonNull
  public final RadiusTextView rtvFollowReading;

  @NonNull
  public final RecyclerView rvScoring;

  @NonNull
  public final RecyclerView rvStar;

  @NonNull
  public final RecyclerView rvSubject;

  @NonNull
  public final TextView tvDetailSubCount1;

  @NonNull
  public final TextView tvDetailSubCount2;

  @NonNull
  public final TextView tvDetailSubTitle1;

  @NonNull
  public final TextView tvDetailSubTitle2;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvMaxStar;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvScoring;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTotalStar;

  /**
   * Declared as a plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View vLine;

  /**
   * Assigns all twenty references unchanged. Nothing here checks that the views belong to one tree
   * or are non-null.
   */
  public ActSpecialSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDetail, @NonNull AppCompatImageView ivScoringStar,
      @NonNull RadiusLinearLayout rllScoringSuccess, @NonNull RadiusTextView rtvDictation,
      @NonNull RadiusTextView rtvFollowReading, @NonNull RecyclerView rvScoring,
      @NonNull RecyclerView rvStar, @NonNull RecyclerView rvSubject,
      @NonNull TextView tvDetailSubCount1, @NonNull TextView tvDetailSubCount2,
      @NonNull TextView tvDetailSubTitle1, @NonNull TextView tvDetailSubTitle2,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvMaxStar, @NonNull TextView tvRemark,
      @NonNull TextView tvScoring, @NonNull TextView tvStar, @NonNull TextView tvTotalStar,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clDetail = clDetail;
    this.ivScoringStar = ivScoringStar;
    this.rllScoringSuccess = rllScoringSuccess;
    this.rtvDictation = rtvDictation;
    this.rtvFollowReading = rtvFollowReading;
    this.rvScoring = rvScoring;
    this.rvStar = rvStar;
    this.rvSubject = rvSubject;
    this.tvDetailSubCount1 = tvDetailSubCount1;
    this.tvDetailSubCount2 = tvDetailSubCount2;
    this.tvDetailSubTitle1 = tvDetailSubTitle1;
    this.tvDetailSubTitle2 = tvDetailSubTitle2;
    this.tvDetailTitle = tvDetailTitle;
    this.tvMaxStar = tvMaxStar;
    this.tvRemark = tvRemark;
    this.tvScoring = tvScoring;
    this.tvStar = tvStar;
    this.tvTotalStar = tvTotalStar;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActSpecialSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root keeps no layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSpecialSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The flag below decides whether addView runs, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_special_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // By this point the root may already be in parent, even if bind then throws for a missing
    // view.
    return bind(root);
  }

  @NonNull
  public static ActSpecialSubjectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // The labeled block gives every failed lookup one shared exit. id is overwritten before each
    // lookup, so after a break it names exactly the view that was null. For example, if the first
    // seven views exist but rvSubject does not, id equals R.id.rvSubject.
    missingId: {
      id = R.id.clDetail;
      ConstraintLayout clDetail = ViewBindings.findChildViewById(rootView, id);
      if (clDetail == null) {
        break missingId;
      }

      id = R.id.ivScoringStar;
      // The generic lookup result is cast to the declared type on assignment. A view that exists
      // under this ID but has another class throws ClassCastException here instead of reaching the
      // missing-view error.
      AppCompatImageView ivScoringStar = ViewBindings.findChildViewById(rootView, id);
      if (ivScoringStar == null) {
        break missingId;
      }

      id = R.id.rllScoringSuccess;
      RadiusLinearLayout rllScoringSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rllScoringSuccess == null) {
        break missingId;
      }

      id = R.id.rtvDictation;
      RadiusTextView rtvDictation = ViewBindings.findChildViewById(rootView, id);
      if (rtvDictation == null) {
        break missingId;
      }

      id = R.id.rtvFollowReading;
      RadiusTextView rtvFollowReading = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollowReading == null) {
        break missingId;
      }

      id = R.id.rvScoring;
      RecyclerView rvScoring = ViewBindings.findChildViewById(rootView, id);
      if (rvScoring == null) {
        break missingId;
      }

      id = R.id.rvStar;
      RecyclerView rvStar = ViewBindings.findChildViewById(rootView, id);
      if (rvStar == null) {
        break missingId;
      }

      id = R.id.rvSubject;
      RecyclerView rvSubject = ViewBindings.findChildViewById(rootView, id);
      if (rvSubject == null) {
        break missingId;
      }

      id = R.id.tvDetailSubCount1;
      TextView tvDetailSubCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubCount1 == null) {
        break missingId;
      }

      id = R.id.tvDetailSubCount2;
      TextView tvDetailSubCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubCount2 == null) {
        break missingId;
      }

      id = R.id.tvDetailSubTitle1;
      TextView tvDetailSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tvDetailSubTitle2;
      TextView tvDetailSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxStar;
      TextView tvMaxStar = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStar == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvScoring;
      TextView tvScoring = ViewBindings.findChildViewById(rootView, id);
      if (tvScoring == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvTotalStar;
      TextView tvTotalStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStar == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Because the target type is View, only absence can fail here, never a class mismatch.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null. The root cast still throws if the
      // layout's top element is not a ConstraintLayout.
      return new ActSpecialSubjectBinding((ConstraintLayout) rootView, clDetail, ivScoringStar,
          rllScoringSuccess, rtvDictation, rtvFollowReading, rvScoring, rvStar, rvSubject,
          tvDetailSubCount1, tvDetailSubCount2, tvDetailSubTitle1, tvDetailSubTitle2, tvDetailTitle,
          tvMaxStar, tvRemark, tvScoring, tvStar, tvTotalStar, vLine);
    }
    // The numeric ID is converted to its package:type/entry resource name, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
