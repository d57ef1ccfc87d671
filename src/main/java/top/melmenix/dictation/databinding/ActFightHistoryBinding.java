/*
 * Holds typed references to the views of the act_fight_history layout, so callers reach them
 * through fields instead of repeated ID lookups. Either inflate method builds the view tree and
 * hands its root to bind. bind finds each of the twenty-nine required children by ID, stops at the
 * first one that is absent, and otherwise passes them all to the constructor. The resulting object
 * does not change: every field is final and set once, and getRoot returns the same
 * ConstraintLayout the children were found under.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActFightHistoryBinding implements ViewBinding {
  /**
   * The inflated layout root itself; bind casts the view it receives to ConstraintLayout and
   * stores it here, so it is the same object the children were searched under.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArrow;

  @NonNull
  public final ConstraintLayout clLatestHw;

  @NonNull
  public final ConstraintLayout cvHw;

  @NonNull
  public final CardView cvHwList;

  @NonNull
  public final ImageView ivArrowFlag;

  @NonNull
  public final ImageView ivArrowRead;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LinearLayoutCompat llRead;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbRead;

  @NonNull
  public final RadiusConstraintLayout rclRead;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final MsgView rtvCountHw;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final RView rvHw;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleWater;

  @NonNull
  public final TextView tvWrongCount;

  @NonNull
  public final View vLineSplit;

  public ActFightHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clArrow,
      @NonNull ConstraintLayout clLatestHw, @NonNull ConstraintLayout cvHw, @NonNull CardView cvHwList,
      @NonNull ImageView ivArrowFlag, @NonNull ImageView ivArrowRead, @NonNull ImageView ivPause,
      @NonNull LinearLayoutCompat llRead, @NonNull NestedScrollView nsv, @NonNull View overlay,
      @NonNull ProgressBar pbRead, @NonNull RadiusConstraintLayout rclRead, @NonNull RoundedImageView rivAvatar,
      @NonNull MsgView rtvCountHw, @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvHomework, @NonNull RView rvHw,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvAvatarName, @NonNull TextView tvChallenge, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull TextView tvScore, @NonNull TextView tvSecs,
      @NonNull TextView tvTime, @NonNull TextView tvTitleWater, @NonNull TextView tvWrongCount, @NonNull View vLineSplit) {
    this.rootView = rootView;
    this.clArrow = clArrow;
    this.clLatestHw = clLatestHw;
    this.cvHw = cvHw;
    this.cvHwList = cvHwList;
    this.ivArrowFlag = ivArrowFlag;
    this.ivArrowRead = ivArrowRead;
    this.ivPause = ivPause;
    this.llRead = llRead;
    this.nsv = nsv;
    this.overlay = overlay;
    this.pbRead = pbRead;
    this.rclRead = rclRead;
    this.rivAvatar = rivAvatar;
    this.rtvCountHw = rtvCountHw;
    this.rvHistory = rvHistory;
    this.rvHomework = rvHomework;
    this.rvHw = rvHw;
    this.srl = srl;
    this.tvAvatarName = tvAvatarName;
    this.tvChallenge = tvChallenge;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvScore = tvScore;
    this.tvSecs = tvSecs;
    this.tvTime = tvTime;
    this.tvTitleWater = tvTitleWater;
    this.tvWrongCount = tvWrongCount;
    this.vLineSplit = vLineSplit;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, which the ViewBinding interface
   * allows through a covariant return, so callers can use constraint-specific APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from any container and is not
   * attached anywhere; the caller must add it to the screen itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActFightHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while attach is false lets LayoutInflater build layout
   * parameters suited to that parent, and the view is added by hand only when attachToParent is
   * true; in that case parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActFightHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_fight_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both paths, so a layout missing any required ID fails here, possibly after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActFightHistoryBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the view that was not
    // found, and control skips the return and goes straight to the throw below; when several IDs
    // are absent, only the one checked earliest in this sequence is reported.
    missingId: {
      id = R.id.clArrow;
      // findChildViewById searches the root's child subtrees, not the root itself, and its generic
      // result is cast to the declared type on assignment, so a layout element of a different
      // class fails here with ClassCastException instead of reaching the null check.
      ConstraintLayout clArrow = ViewBindings.findChildViewById(rootView, id);
      if (clArrow == null) {
        break missingId;
      }

      id = R.id.clLatestHw;
      ConstraintLayout clLatestHw = ViewBindings.findChildViewById(rootView, id);
      if (clLatestHw == null) {
        break missingId;
      }

      id = R.id.cvHw;
      ConstraintLayout cvHw = ViewBindings.findChildViewById(rootView, id);
      if (cvHw == null) {
        break missingId;
      }

      id = R.id.cvHwList;
      CardView cvHwList = ViewBindings.findChildViewById(rootView, id);
      if (cvHwList == null) {
        break missingId;
      }

      id = R.id.ivArrowFlag;
      ImageView ivArrowFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFlag == null) {
        break missingId;
      }

      id = R.id.ivArrowRead;
      ImageView ivArrowRead = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRead == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.llRead;
      LinearLayoutCompat llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pbRead;
      ProgressBar pbRead = ViewBindings.findChildViewById(rootView, id);
      if (pbRead == null) {
        break missingId;
      }

      id = R.id.rclRead;
      RadiusConstraintLayout rclRead = ViewBindings.findChildViewById(rootView, id);
      if (rclRead == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rtvCountHw;
      MsgView rtvCountHw = ViewBindings.findChildViewById(rootView, id);
      if (rtvCountHw == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.rvHw;
      RView rvHw = ViewBindings.findChildViewById(rootView, id);
      if (rvHw == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleWater;
      TextView tvTitleWater = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWater == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      id = R.id.vLineSplit;
      View vLineSplit = ViewBindings.findChildViewById(rootView, id);
      if (vLineSplit == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed; the cast requires the layout root to
      // be a ConstraintLayout, so binding any other root view throws ClassCastException here even
      // when every child is present.
      return new ActFightHistoryBinding((ConstraintLayout) rootView, clArrow, clLatestHw, cvHw,
          cvHwList, ivArrowFlag, ivArrowRead, ivPause, llRead, nsv, overlay, pbRead, rclRead,
          rivAvatar, rtvCountHw, rvHistory, rvHomework, rvHw, srl, tvAvatarName, tvChallenge,
          tvContent, tvName, tvNo, tvScore, tvSecs, tvTime, tvTitleWater, tvWrongCount, vLineSplit);
    }
    // Turns the numeric ID into its full package:type/entry name, for example one ending in
    // :id/tvNo when tvNo is the first view not found, so the message points at a readable layout
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name; no partially built binding is ever
    // returned, because the constructor is only called on the success path above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
