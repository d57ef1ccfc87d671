/*
 * Binds the act_select_word_and_words layout to typed fields so callers use its twenty-six child
 * views without id lookups of their own. Either inflate overload inflates the layout, optionally
 * adds the root to a parent, and passes the root to bind. bind fetches each child by id in a fixed
 * order, stops at the first id with no view, and throws naming that id. Otherwise it casts the
 * root to RelativeLayout and passes everything to the constructor, which only stores the
 * references.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.suke.widget.SwitchButton;

import top.melmenix.common.view.QuarterRingProgressView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Immutable holder for one inflated act_select_word_and_words tree; a new tree needs a new
 * binding.
 */
public final class ActSelectWordAndWordsBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it receives to RelativeLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Typed as ConstraintLayout. The view with this id in the layout must be that type, or the
   * assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Filled from R.id.iv_left, the only lookup here whose resource id differs in spelling from the
   * field name. Renaming the id in the layout means changing that lookup, or bind fails with a
   * missing-id error.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Scroll container found as a child of the RelativeLayout root, not the root itself, so getRoot
   * never returns this view.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final QuarterRingProgressView ringProgress;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlRepeat;

  @NonNull
  public final RadiusTextView rtvComplete;

  /**
   * rtvCount, rtvCount0, rtvCount1 and rtvCount2 are four distinct MsgView fields with four
   * separate ids, and the constructor and bind keep them in that order.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvCount0;

  @NonNull
  public final MsgView rtvCount1;

  @NonNull
  public final MsgView rtvCount2;

  @NonNull
  public final RadiusTextView rtvGame;

  @NonNull
  public final RadiusTextView rtvRemoveRepeat;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwitchButton switchShow;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvRightSure;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordsFilter;

  public ActSelectWordAndWordsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivSelectArrow,
      @NonNull AppCompatImageView ivTips, @NonNull LinearLayout llTop, @NonNull NestedScrollView nsv,
      @NonNull QuarterRingProgressView ringProgress, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlRepeat, @NonNull RadiusTextView rtvComplete,
      @NonNull MsgView rtvCount, @NonNull MsgView rtvCount0, @NonNull MsgView rtvCount1,
      @NonNull MsgView rtvCount2, @NonNull RadiusTextView rtvGame,
      @NonNull RadiusTextView rtvRemoveRepeat, @NonNull RecyclerView rv,
      @NonNull SwitchButton switchShow, @NonNull TextView tvAll, @NonNull TextView tvRightSure,
      @NonNull TextView tvShare, @NonNull TextView tvShowRecord, @NonNull TextView tvTitle,
      @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivSelectArrow = ivSelectArrow;
    this.ivTips = ivTips;
    this.llTop = llTop;
    this.nsv = nsv;
    this.ringProgress = ringProgress;
    this.rlBottom = rlBottom;
    this.rlRepeat = rlRepeat;
    this.rtvComplete = rtvComplete;
    this.rtvCount = rtvCount;
    this.rtvCount0 = rtvCount0;
    this.rtvCount1 = rtvCount1;
    this.rtvCount2 = rtvCount2;
    this.rtvGame = rtvGame;
    this.rtvRemoveRepeat = rtvRemoveRepeat;
    this.rv = rv;
    this.switchShow = switchShow;
    this.tvAll = tvAll;
    this.tvRightSure = tvRightSure;
    this.tvShare = tvShare;
    this.tvShowRecord = tvShowRecord;
    this.tvTitle = tvTitle;
    this.tvWordsFilter = tvWordsFilter;
  }

  /**
   * Returns the held root itself, so adding, removing or changing views through it affects the
   * live tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is returned detached from
   * any view group.
   */
  @NonNull
  public static ActSelectWordAndWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since this method calls parent.addView
   * itself.
   */
  @NonNull
  public static ActSelectWordAndWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent; bind
    // relies on that to cast the root to RelativeLayout.
    View root = inflater.inflate(R.layout.act_select_word_and_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the twenty-six children in field order, updating id before each lookup. Any
   * null result breaks out of the labelled block with id naming that view. For example, a layout
   * without rtvGame leaves id as R.id.rtvGame, and the lookups for rtvRemoveRepeat onward are
   * skipped.
   */
  @NonNull
  public static ActSelectWordAndWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.cardView;
      // The lookup searches below rootView only, so an id carried by the root view itself would
      // not satisfy it.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      AppCompatImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.ivTips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.ringProgress;
      QuarterRingProgressView ringProgress = ViewBindings.findChildViewById(rootView, id);
      if (ringProgress == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlRepeat;
      RelativeLayout rlRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeat == null) {
        break missingId;
      }

      id = R.id.rtvComplete;
      RadiusTextView rtvComplete = ViewBindings.findChildViewById(rootView, id);
      if (rtvComplete == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount0;
      MsgView rtvCount0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount0 == null) {
        break missingId;
      }

      id = R.id.rtvCount1;
      MsgView rtvCount1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount1 == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.rtvGame;
      RadiusTextView rtvGame = ViewBindings.findChildViewById(rootView, id);
      if (rtvGame == null) {
        break missingId;
      }

      id = R.id.rtvRemoveRepeat;
      RadiusTextView rtvRemoveRepeat = ViewBindings.findChildViewById(rootView, id);
      if (rtvRemoveRepeat == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switchShow;
      // The result is assigned to a SwitchButton local through an unchecked generic cast, so a
      // view of another type with this id throws ClassCastException instead of taking the
      // missing-id path.
      SwitchButton switchShow = ViewBindings.findChildViewById(rootView, id);
      if (switchShow == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvRightSure;
      TextView tvRightSure = ViewBindings.findChildViewById(rootView, id);
      if (tvRightSure == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShowRecord;
      TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView tvWordsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsFilter == null) {
        break missingId;
      }

      // Runs only after every lookup found its view. The cast of rootView is the last point where
      // bind can still fail.
      return new ActSelectWordAndWordsBinding((RelativeLayout) rootView, cardView, flAD, ivBack,
          ivLeft, ivSelectArrow, ivTips, llTop, nsv, ringProgress, rlBottom, rlRepeat, rtvComplete,
          rtvCount, rtvCount0, rtvCount1, rtvCount2, rtvGame, rtvRemoveRepeat, rv, switchShow,
          tvAll, tvRightSure, tvShare, tvShowRecord, tvTitle, tvWordsFilter);
    }
    // Turns the numeric id left by the failed lookup into its package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so neither bind nor either inflate overload ever hands
    // back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
