/*
 * Holds typed references to the views of the act_en_recite_words layout that bind looks up, so
 * calling code can use them without searching by ID itself. A caller either inflates the layout
 * through one of the inflate overloads, which hand the new root to bind, or passes an already
 * inflated root straight to bind. bind looks up each required child by resource ID in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name. If every
 * lookup succeeds, it passes all references to the constructor. The root ConstraintLayout is
 * stored twice, as rootView and as clParent, and getRoot returns it so it can be given to
 * setContentView or added to a container.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Every field is final and set once in the constructor, so a binding is a snapshot of the view
 * tree at bind time; a view removed or replaced later is not reflected here.
 */
public final class ActEnReciteWordsBinding implements ViewBinding {
  /**
   * When built through bind this is the same object as clParent; it is what getRoot hands out.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a separate field even though bind passes the root for it, so callers can refer to the
   * layout by its ID name.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayCurIndex;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCountInterval;

  @NonNull
  public final LinearLayoutCompat llTimeLine;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclSeekbar;

  @NonNull
  public final RadiusFrameLayout rflNext;

  @NonNull
  public final RadiusFrameLayout rflPlay;

  @NonNull
  public final RadiusFrameLayout rflPre;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final AppCompatSeekBar sbPlayInterval;

  @NonNull
  public final AppCompatSeekBar sbRepeatCount;

  @NonNull
  public final TextView tvAlphaBet;

  @NonNull
  public final TextView tvAlphaBet0;

  @NonNull
  public final TextView tvPlayInterval;

  @NonNull
  public final TextView tvRate2;

  @NonNull
  public final TextView tvRepeatCount;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed2;

  @NonNull
  public final TextView tvSpeed3;

  @NonNull
  public final TextView tvSpeed4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vSplit1;

  /**
   * Takes the views already found and only stores them; the null checks happen in bind. Arguments
   * are positional and many share the type TextView, so swapping two of them in the call from bind
   * still compiles but wires the wrong views to the fields.
   */
  public ActEnReciteWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlayCurIndex,
      @NonNull AppCompatImageView ivPre, @NonNull ImageView ivSetting, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCountInterval, @NonNull LinearLayoutCompat llTimeLine,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclSeekbar,
      @NonNull RadiusFrameLayout rflNext, @NonNull RadiusFrameLayout rflPlay,
      @NonNull RadiusFrameLayout rflPre, @NonNull RecyclerView rvWords,
      @NonNull AppCompatSeekBar sbPlayInterval, @NonNull AppCompatSeekBar sbRepeatCount,
      @NonNull TextView tvAlphaBet, @NonNull TextView tvAlphaBet0,
      @NonNull TextView tvPlayInterval, @NonNull TextView tvRate2, @NonNull TextView tvRepeatCount,
      @NonNull TextView tvSecs, @NonNull TextView tvSpeed, @NonNull TextView tvSpeed1,
      @NonNull TextView tvSpeed2, @NonNull TextView tvSpeed3, @NonNull TextView tvSpeed4,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalCount, @NonNull View vSplit1) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayCurIndex = ivPlayCurIndex;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.llCount = llCount;
    this.llCountInterval = llCountInterval;
    this.llTimeLine = llTimeLine;
    this.pbWord = pbWord;
    this.rclSeekbar = rclSeekbar;
    this.rflNext = rflNext;
    this.rflPlay = rflPlay;
    this.rflPre = rflPre;
    this.rvWords = rvWords;
    this.sbPlayInterval = sbPlayInterval;
    this.sbRepeatCount = sbRepeatCount;
    this.tvAlphaBet = tvAlphaBet;
    this.tvAlphaBet0 = tvAlphaBet0;
    this.tvPlayInterval = tvPlayInterval;
    this.tvRate2 = tvRate2;
    this.tvRepeatCount = tvRepeatCount;
    this.tvSecs = tvSecs;
    this.tvSpeed = tvSpeed;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed3 = tvSpeed3;
    this.tvSpeed4 = tvSpeed4;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.vSplit1 = vSplit1;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to ConstraintLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * until the caller attaches the root, for example via setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActEnReciteWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is added
   * with parent.addView; with a null parent and true this throws NullPointerException.
   */
  @NonNull
  public static ActEnReciteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.act_en_recite_words, parent, false);
    // Attaching by hand here gives the same end result as inflating with attach set to true, but
    // keeps the root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws only once the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, otherwise the cast below throws
   * ClassCastException before any lookup.
   */
  @NonNull
  public static ActEnReciteWordsBinding bind(@NonNull View rootView) {
    // The root view itself is the clParent layout.
    ConstraintLayout clParent = (ConstraintLayout) rootView;
    // Always holds the last ID tried, so after a break it identifies exactly which view was
    // missing.
    int id;
    // Every break out of this labeled block skips the constructor call and falls through to the
    // exception after it; reaching the return requires all lookups to succeed.
    missingId: {
      id = R.id.flAD;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no descendant has the ID or the root has no children.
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
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayCurIndex;
      AppCompatImageView ivPlayCurIndex = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCurIndex == null) {
        break missingId;
      }

      id = R.id.ivPre;
      AppCompatImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCountInterval;
      LinearLayout llCountInterval = ViewBindings.findChildViewById(rootView, id);
      if (llCountInterval == null) {
        break missingId;
      }

      id = R.id.llTimeLine;
      LinearLayoutCompat llTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLine == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rclSeekbar;
      RadiusConstraintLayout rclSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rclSeekbar == null) {
        break missingId;
      }

      id = R.id.rflNext;
      RadiusFrameLayout rflNext = ViewBindings.findChildViewById(rootView, id);
      if (rflNext == null) {
        break missingId;
      }

      id = R.id.rflPlay;
      RadiusFrameLayout rflPlay = ViewBindings.findChildViewById(rootView, id);
      if (rflPlay == null) {
        break missingId;
      }

      id = R.id.rflPre;
      RadiusFrameLayout rflPre = ViewBindings.findChildViewById(rootView, id);
      if (rflPre == null) {
        break missingId;
      }

      // Lookups run top to bottom, so only the first absent view is reported; if several are
      // missing, fixing this one can expose the next one on the following run.
      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.sbPlayInterval;
      AppCompatSeekBar sbPlayInterval = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayInterval == null) {
        break missingId;
      }

      id = R.id.sbRepeatCount;
      AppCompatSeekBar sbRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (sbRepeatCount == null) {
        break missingId;
      }

      id = R.id.tvAlphaBet;
      TextView tvAlphaBet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaBet == null) {
        break missingId;
      }

      id = R.id.tvAlphaBet0;
      TextView tvAlphaBet0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlphaBet0 == null) {
        break missingId;
      }

      id = R.id.tvPlayInterval;
      TextView tvPlayInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayInterval == null) {
        break missingId;
      }

      id = R.id.tvRate2;
      TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate2 == null) {
        break missingId;
      }

      id = R.id.tvRepeatCount;
      TextView tvRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeed1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = R.id.tvSpeed2;
      TextView tvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed2 == null) {
        break missingId;
      }

      id = R.id.tvSpeed3;
      TextView tvSpeed3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed3 == null) {
        break missingId;
      }

      id = R.id.tvSpeed4;
      TextView tvSpeed4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed4 == null) {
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

      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clParent, matching the first two
      // constructor parameters.
      return new ActEnReciteWordsBinding(clParent, clParent, flAD, flContent,
          ivBack, ivNext, ivPlay, ivPlayCurIndex, ivPre, ivSetting, llCount, llCountInterval,
          llTimeLine, pbWord, rclSeekbar, rflNext, rflPlay, rflPre, rvWords, sbPlayInterval,
          sbRepeatCount, tvAlphaBet, tvAlphaBet0, tvPlayInterval, tvRate2, tvRepeatCount, tvSecs,
          tvSpeed, tvSpeed1, tvSpeed2, tvSpeed3, tvSpeed4, tvTitle, tvTotalCount, vSplit1);
    }
    // Example: if the layout lacks rvWords, every lookup up to rflPre succeeds, id is set to
    // R.id.rvWords, the null check breaks out, and getResourceName yields a "package:id/rvWords"
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException rather than a resource exception, so code that
    // wants to recover from a layout without one of these views has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
