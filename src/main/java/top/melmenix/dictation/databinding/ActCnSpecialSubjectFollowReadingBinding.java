/*
 * Binds the layout act_cn_special_subject_follow_reading to typed view fields, so callers can
 * reach its views without looking each one up themselves. Callers use one of the two inflate
 * methods, which build the view tree and pass its root to bind, or they call bind directly on a
 * tree that is already inflated. bind finds each required child by id and hands every view to the
 * constructor, which stores them in final public fields. If any child is missing, binding stops
 * with a NullPointerException that names the resource. Instances share no state beyond the views
 * they reference.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActCnSpecialSubjectFollowReadingBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and bind stores the same object in clParent
   * as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind uses the root itself rather than a looked-up
   * child; changes through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final RadiusFrameLayout flSetting;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayCurIndex;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final AppCompatImageView ivReStart;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llLyricsTimeLine;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final NestedScrollView nsvTop;

  @NonNull
  public final ProgressBar pbRate;

  /**
   * The four interval views are typed as plain TextView, so only TextView members are reachable
   * through these fields, whatever subclass the layout declares.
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

  @NonNull
  public final RadiusFrameLayout rtvPlay;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvIntervalTitle;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView tvPlaySex;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRate2;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvTipsRate;

  @NonNull
  public final TextView tvWoman;

  /**
   * Typed as plain View, so only View members are reachable through it.
   */
  @NonNull
  public final View vLine;

  public ActCnSpecialSubjectFollowReadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAd,
      @NonNull RadiusFrameLayout flSetting, @NonNull AppCompatImageView ivCloseTips,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivPlayCurIndex, @NonNull AppCompatImageView ivPre,
      @NonNull AppCompatImageView ivReStart, @NonNull AppCompatImageView ivSetting,
      @NonNull LinearLayoutCompat llLyricsTimeLine, @NonNull LinearLayoutCompat llTop,
      @NonNull NestedScrollView nsvTop, @NonNull ProgressBar pbRate, @NonNull TextView rbInterval1,
      @NonNull TextView rbInterval2, @NonNull TextView rbInterval3, @NonNull TextView rbInterval4,
      @NonNull RadiusConstraintLayout rclBottom, @NonNull RadiusFrameLayout rflNext,
      @NonNull RadiusFrameLayout rflPre, @NonNull LinearLayoutCompat rgInterval,
      @NonNull LinearLayout rllRateTips, @NonNull RadiusFrameLayout rtvPlay,
      @NonNull RecyclerView rvWords, @NonNull TextView tvExplain, @NonNull TextView tvExplainTitle,
      @NonNull TextView tvIntervalTitle, @NonNull TextView tvMan, @NonNull TextView tvNotes,
      @NonNull TextView tvNotesTitle, @NonNull TextView tvPlaySex, @NonNull TextView tvRate,
      @NonNull TextView tvRate2, @NonNull TextView tvReStart, @NonNull TextView tvTipsRate,
      @NonNull TextView tvWoman, @NonNull View vLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAd = flAd;
    this.flSetting = flSetting;
    this.ivCloseTips = ivCloseTips;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivPlayCurIndex = ivPlayCurIndex;
    this.ivPre = ivPre;
    this.ivReStart = ivReStart;
    this.ivSetting = ivSetting;
    this.llLyricsTimeLine = llLyricsTimeLine;
    this.llTop = llTop;
    this.nsvTop = nsvTop;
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
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvIntervalTitle = tvIntervalTitle;
    this.tvMan = tvMan;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvPlaySex = tvPlaySex;
    this.tvRate = tvRate;
    this.tvRate2 = tvRate2;
    this.tvReStart = tvReStart;
    this.tvTipsRate = tvTipsRate;
    this.tvWoman = tvWoman;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater does not resolve the root's XML layout parameters
   * against a container; the caller must attach the root itself.
   */
  @NonNull
  public static ActCnSpecialSubjectFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnSpecialSubjectFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the inflater can build the root's layout
    // parameters from it while attaching is left to the next step; bind runs on the root in either
    // case.
    View root = inflater.inflate(R.layout.act_cn_special_subject_follow_reading, parent, false);
    // When attachToParent is true, parent must not be null, because the root is added to it
    // directly.
    if (attachToParent) {
      // addView without an index appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation of its own, so it works on any root that already holds this layout's
   * view tree.
   */
  @NonNull
  public static ActCnSpecialSubjectFollowReadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id names it.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only when a child is missing.
    missingId: {
      // The root itself becomes clParent. This cast runs before any lookup, so a root that is not
      // a ConstraintLayout fails with ClassCastException rather than a missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      // findChildViewById searches the views beneath the root and returns null when none has the
      // id. Its generic result is cast to the declared type on assignment, so a view of another
      // class with this id throws ClassCastException instead of breaking.
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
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

      id = R.id.llLyricsTimeLine;
      LinearLayoutCompat llLyricsTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llLyricsTimeLine == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsvTop;
      NestedScrollView nsvTop = ViewBindings.findChildViewById(rootView, id);
      if (nsvTop == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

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

      // Worked case: if the layout lacks rbInterval3, the fifteen lookups before it succeed, the
      // break leaves id at R.id.rbInterval3, and the exception names that resource.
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

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainTitle;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tvIntervalTitle;
      TextView tvIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTitle == null) {
        break missingId;
      }

      id = R.id.tvMan;
      TextView tvMan = ViewBindings.findChildViewById(rootView, id);
      if (tvMan == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvPlaySex;
      TextView tvPlaySex = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySex == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRate2;
      TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate2 == null) {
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

      id = R.id.tvWoman;
      TextView tvWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvWoman == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local holds a view and the constructor
      // below receives no null.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the object already bound as
      // clParent, so both fields refer to one view.
      return new ActCnSpecialSubjectFollowReadingBinding((ConstraintLayout) rootView, clParent,
          flAd, flSetting, ivCloseTips, ivNext, ivPlay, ivPlayCurIndex, ivPre, ivReStart,
          ivSetting, llLyricsTimeLine, llTop, nsvTop, pbRate, rbInterval1, rbInterval2, rbInterval3,
          rbInterval4, rclBottom, rflNext, rflPre, rgInterval, rllRateTips, rtvPlay, rvWords,
          tvExplain, tvExplainTitle, tvIntervalTitle, tvMan, tvNotes, tvNotesTitle, tvPlaySex,
          tvRate, tvRate2, tvReStart, tvTipsRate, tvWoman, vLine);
    }
    // id still holds the constant of the lookup that failed, because each assignment comes before
    // its check and nothing after the break changes it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the absent id can be traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
