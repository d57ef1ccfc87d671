/*
 * Gives typed, final access to the views of the act_cn_follow_reading layout. These include image
 * views, frame and linear layouts, text views, a ProgressBar and a RecyclerView. inflate produces
 * the view tree and passes its root to bind. bind casts the root first, then resolves 29
 * descendants by id in declaration order and builds the instance through the constructor. If any
 * lookup returns null, bind stops at that view and throws with its resource name, so a partly
 * bound object is never returned.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActCnFollowReadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns it the cast root rather than looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final RadiusFrameLayout flSetting;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final AppCompatImageView ivReStart;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llFollowVoice;

  @NonNull
  public final ProgressBar pbRate;

  /**
   * Typed as TextView, so the binding offers only TextView methods for this field and the three
   * interval fields after it.
   */
  @NonNull
  public final TextView rbInterval1;

  @NonNull
  public final TextView rbInterval2;

  @NonNull
  public final TextView rbInterval3;

  @NonNull
  public final TextView rbInterval4;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final RadiusFrameLayout rflNext;

  @NonNull
  public final RadiusFrameLayout rflPre;

  @NonNull
  public final LinearLayoutCompat rgInterval;

  @NonNull
  public final LinearLayout rllRateTips;

  /**
   * Despite its prefix, this field is a RadiusFrameLayout, which matches the type bind requests
   * for this id.
   */
  @NonNull
  public final RadiusFrameLayout rtvPlay;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvFollowMan;

  @NonNull
  public final TextView tvFollowVoice;

  @NonNull
  public final TextView tvFollowWoman;

  @NonNull
  public final TextView tvIntervalTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvTipsRate;

  /**
   * Declared as plain View, so bind accepts any view subclass that carries this id.
   */
  @NonNull
  public final View vLine;

  /**
   * Assigns all 31 references exactly as passed, with no lookup or null check, so a caller other
   * than bind must supply views from one tree itself.
   */
  public ActCnFollowReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull RadiusFrameLayout flSetting, @NonNull AppCompatImageView ivCloseTips,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPre, @NonNull AppCompatImageView ivReStart,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayoutCompat llFollowVoice,
      @NonNull ProgressBar pbRate, @NonNull TextView rbInterval1, @NonNull TextView rbInterval2,
      @NonNull TextView rbInterval3, @NonNull TextView rbInterval4,
      @NonNull RadiusConstraintLayout rclBottom, @NonNull RadiusFrameLayout rflNext,
      @NonNull RadiusFrameLayout rflPre, @NonNull LinearLayoutCompat rgInterval,
      @NonNull LinearLayout rllRateTips, @NonNull RadiusFrameLayout rtvPlay,
      @NonNull RecyclerView rvWords, @NonNull TextView tvFollowMan, @NonNull TextView tvFollowVoice,
      @NonNull TextView tvFollowWoman, @NonNull TextView tvIntervalTitle,
      @NonNull TextView tvRate, @NonNull TextView tvReStart, @NonNull TextView tvTipsRate,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flSetting = flSetting;
    this.ivCloseTips = ivCloseTips;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPre = ivPre;
    this.ivReStart = ivReStart;
    this.ivSetting = ivSetting;
    this.llFollowVoice = llFollowVoice;
    this.pbRate = pbRate;
    this.rbInterval1 = rbInterval1;
    this.rbInterval2 = rbInterval2;
    this.rbInterval3 = rbInterval3;
    this.rbInterval4 = rbInterval4;
    this.rclBottom = rclBottom;
    this.rflNext = rflNext;
    this.rflPre = rflPre;
    this.rgInterval = rgInterval;
    this.rllRateTips = rllRateTips;
    this.rtvPlay = rtvPlay;
    this.rvWords = rvWords;
    this.tvFollowMan = tvFollowMan;
    this.tvFollowVoice = tvFollowVoice;
    this.tvFollowWoman = tvFollowWoman;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvRate = tvRate;
    this.tvReStart = tvReStart;
    this.tvTipsRate = tvTipsRate;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so this returns the layout root rather than the parent;
    // when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.act_cn_follow_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnFollowReadingBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so the error path can name the first one that failed.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor call and reaching
    // the throw at the end.
    missingId: {
      // Cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;
      // Lookups follow field order, and the first null decides the message; a layout lacking both
      // ivPlay and tvRate reports ivPlay.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flSetting;
      RadiusFrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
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

      id = R.id.ivPre;
      AppCompatImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivReStart;
      AppCompatImageView ivReStart = ViewBindings.findChildViewById(rootView, id);
      if (ivReStart == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llFollowVoice;
      LinearLayoutCompat llFollowVoice = ViewBindings.findChildViewById(rootView, id);
      if (llFollowVoice == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      // Each of the four interval views is found separately across the whole subtree, so bind does
      // not require them to share a parent.
      id = R.id.rbInterval1;
      TextView rbInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval1 == null) {
        break missingId;
      }

      id = R.id.rbInterval2;
      TextView rbInterval2 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval2 == null) {
        break missingId;
      }

      id = R.id.rbInterval3;
      TextView rbInterval3 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval3 == null) {
        break missingId;
      }

      id = R.id.rbInterval4;
      TextView rbInterval4 = ViewBindings.findChildViewById(rootView, id);
      if (rbInterval4 == null) {
        break missingId;
      }

      id = R.id.rclBottom;
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
        break missingId;
      }

      id = R.id.rflNext;
      RadiusFrameLayout rflNext = ViewBindings.findChildViewById(rootView, id);
      if (rflNext == null) {
        break missingId;
      }

      id = R.id.rflPre;
      RadiusFrameLayout rflPre = ViewBindings.findChildViewById(rootView, id);
      if (rflPre == null) {
        break missingId;
      }

      id = R.id.rgInterval;
      LinearLayoutCompat rgInterval = ViewBindings.findChildViewById(rootView, id);
      if (rgInterval == null) {
        break missingId;
      }

      id = R.id.rllRateTips;
      LinearLayout rllRateTips = ViewBindings.findChildViewById(rootView, id);
      if (rllRateTips == null) {
        break missingId;
      }

      id = R.id.rtvPlay;
      RadiusFrameLayout rtvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPlay == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvFollowMan;
      TextView tvFollowMan = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMan == null) {
        break missingId;
      }

      id = R.id.tvFollowVoice;
      TextView tvFollowVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowVoice == null) {
        break missingId;
      }

      id = R.id.tvFollowWoman;
      TextView tvFollowWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowWoman == null) {
        break missingId;
      }

      id = R.id.tvIntervalTitle;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      id = R.id.tvTipsRate;
      TextView tvTipsRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRate == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Last lookup; reaching the constructor means all 29 ids resolved.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and clParent, then the found views in constructor
      // order; swapping two same-typed arguments here would still compile but bind the wrong views
      // to fields.
      return new ActCnFollowReadingBinding((ConstraintLayout) rootView, clParent, flAD, flSetting,
          ivCloseTips, ivNext, ivPlay, ivPre, ivReStart,
          ivSetting, llFollowVoice, pbRate, rbInterval1, rbInterval2, rbInterval3, rbInterval4,
          rclBottom, rflNext, rflPre, rgInterval, rllRateTips, rtvPlay, rvWords, tvFollowMan,
          tvFollowVoice, tvFollowWoman, tvIntervalTitle, tvRate, tvReStart, tvTipsRate, vLine);
    }
    // Converts the failing id to its resource name so the message identifies the view, for example
    // vLine.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means bind and both inflate overloads either
    // return a fully populated binding or raise an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
