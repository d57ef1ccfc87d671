/*
 * Wraps the views of the act_dictation_cn_dub layout in typed, final fields so callers reach each
 * one without their own id lookups. The inflate methods build the view tree and pass its root to
 * bind. bind finds every required child by id and hands the complete set to the constructor, or
 * throws naming the first id it could not find. Once built, the object only holds references and
 * returns the root. The same root object fills both rootView and clParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * One instance belongs to one inflated tree, so a new tree needs a new binding from inflate or
 * bind.
 */
public final class ActDictationCnDubBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout to fill this field, so it is
   * the same object as clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind fills it with the root view itself, so it duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flFollowText;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, yet bind still requires it in
   * the tree like every other child.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RadiusLinearLayout rllWord;

  @NonNull
  public final TextView rtvAudition;

  @NonNull
  public final MsgView rtvCount1;

  @NonNull
  public final MsgView rtvCount2;

  @NonNull
  public final RadiusTextView rtvCreateHomework;

  @NonNull
  public final RadiusTextView rtvDubbing;

  @NonNull
  public final TextView rtvToDubbing;

  @NonNull
  public final RecyclerView rvLessons;

  @NonNull
  public final SwitchButton switchLog;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTextbookTitle;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final SwitchButton sbRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final RadiusLinearLayout rllFollow;

  /**
   * Stores each argument as given with no checks; bind is the path that guarantees none of them is
   * null.
   */
  public ActDictationCnDubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTop,
      @NonNull FrameLayout flAD, @NonNull FrameLayout flFollowText, @NonNull Group groupEmpty,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivEmpty,
      @NonNull ConstraintLayout rlBottom, @NonNull RadiusLinearLayout rllWord,
      @NonNull TextView rtvAudition, @NonNull MsgView rtvCount1, @NonNull MsgView rtvCount2,
      @NonNull RadiusTextView rtvCreateHomework, @NonNull RadiusTextView rtvDubbing,
      @NonNull TextView rtvToDubbing, @NonNull RecyclerView rvLessons,
      @NonNull SwitchButton switchLog, @NonNull TextView tvAll, @NonNull TextView tvCn,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvLog, @NonNull TextView tvProgress,
      @NonNull TextView tvTextbookTitle, @NonNull TextView tvWord,
      @NonNull SwitchButton sbRecord,
      @NonNull TextView tvTitle,
      @NonNull TextView tvRecord,
      @NonNull RecyclerView rvWords,
      @NonNull RadiusLinearLayout rllFollow) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clTop = clTop;
    this.flAD = flAD;
    this.flFollowText = flFollowText;
    this.groupEmpty = groupEmpty;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.rlBottom = rlBottom;
    this.rllWord = rllWord;
    this.rtvAudition = rtvAudition;
    this.rtvCount1 = rtvCount1;
    this.rtvCount2 = rtvCount2;
    this.rtvCreateHomework = rtvCreateHomework;
    this.rtvDubbing = rtvDubbing;
    this.rtvToDubbing = rtvToDubbing;
    this.rvLessons = rvLessons;
    this.switchLog = switchLog;
    this.tvAll = tvAll;
    this.tvCn = tvCn;
    this.tvEmptyTips = tvEmptyTips;
    this.tvLog = tvLog;
    this.tvProgress = tvProgress;
    this.tvTextbookTitle = tvTextbookTitle;
    this.tvWord = tvWord;
    this.sbRecord = sbRecord;
    this.tvTitle = tvTitle;
    this.tvRecord = tvRecord;
    this.rvWords = rvWords;
    this.rllFollow = rllFollow;
  }

  /**
   * Gives the top of the inflated tree, the view a caller attaches to a window or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the root element's layout_ attributes against a
   * container, so they are dropped.
   */
  @NonNull
  public static ActDictationCnDubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller passing attachToParent as true must also pass a parent, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActDictationCnDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the inflater build matching
    // LayoutParams for the root, while leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.act_dictation_cn_dub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already attached at this point, so if bind throws for a missing view, the root
    // stays in the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout, whether or not it came
   * from the inflate methods here.
   */
  @NonNull
  public static ActDictationCnDubBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed. For
    // example, if clTop is found but flAD is not, id is R.id.flAD when control leaves the block.
    missingId: {
      // An unchecked cast: a root of any other type fails here with ClassCastException before any
      // id is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTop;
      // findChildViewById searches inside the root's children, not the root itself. The result
      // type comes from the variable it is assigned to, so a view of the wrong class under this id
      // fails with ClassCastException rather than returning null.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flFollowText;
      FrameLayout flFollowText = ViewBindings.findChildViewById(rootView, id);
      if (flFollowText == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      // Groups take part in the hierarchy with their own id, so the same lookup and null check
      // apply to them.
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rllWord;
      RadiusLinearLayout rllWord = ViewBindings.findChildViewById(rootView, id);
      if (rllWord == null) {
        break missingId;
      }

      id = R.id.rtvAudition;
      TextView rtvAudition = ViewBindings.findChildViewById(rootView, id);
      if (rtvAudition == null) {
        break missingId;
      }

      id = R.id.rtvCount1;
      // MsgView is a custom type; only its presence under this id is checked here.
      MsgView rtvCount1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount1 == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.rtvCreateHomework;
      RadiusTextView rtvCreateHomework = ViewBindings.findChildViewById(rootView, id);
      if (rtvCreateHomework == null) {
        break missingId;
      }

      id = R.id.rtvDubbing;
      RadiusTextView rtvDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvDubbing == null) {
        break missingId;
      }

      id = R.id.rtvToDubbing;
      TextView rtvToDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvToDubbing == null) {
        break missingId;
      }

      id = R.id.rvLessons;
      RecyclerView rvLessons = ViewBindings.findChildViewById(rootView, id);
      if (rvLessons == null) {
        break missingId;
      }

      id = R.id.switchLog;
      SwitchButton switchLog = ViewBindings.findChildViewById(rootView, id);
      if (switchLog == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEmptyTips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTextbookTitle;
      TextView tvTextbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookTitle == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.sbRecord;
      SwitchButton sbRecord = ViewBindings.findChildViewById(rootView, id);
      if (sbRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      // The final lookup; the order of these steps only decides which id is reported when several
      // are missing.
      id = R.id.rllFollow;
      RadiusLinearLayout rllFollow = ViewBindings.findChildViewById(rootView, id);
      if (rllFollow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed as rootView and again,
      // through the earlier cast, as clParent.
      return new ActDictationCnDubBinding((ConstraintLayout) rootView, clParent, clTop, flAD,
          flFollowText, groupEmpty, ivBack, ivEmpty, rlBottom, rllWord, rtvAudition, rtvCount1,
          rtvCount2, rtvCreateHomework, rtvDubbing, rtvToDubbing, rvLessons, switchLog, tvAll, tvCn,
          tvEmptyTips, tvLog, tvProgress, tvTextbookTitle, tvWord, sbRecord, tvTitle, tvRecord, rvWords, rllFollow);
    }
    // Reached only through a break. getResourceName turns the saved integer id into its
    // package:type/entry name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view as a null failure that carries
    // the view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
