/*
 * Binds the fm_user_dubbing layout to typed fields for its cards, groups, lists, tab bar and text
 * views. inflate builds the tree from R.layout.fm_user_dubbing, optionally adds it to a parent,
 * and hands the root to bind. bind finds twenty-seven children by id and takes clParent from the
 * root itself, so the binding holds twenty-nine references in all. The binding is built only when
 * every lookup succeeds; the first null lookup ends binding with a NullPointerException naming
 * that id. The constructor maps id-named arguments to descriptive fields, e.g. tl2 to tabLayout
 * and rvTextbook to textbookRecyclerView.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.CommonTabLayout;

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class FmUserDubbingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id cardView. secondCardView comes from cardView0, so the numbering in the ids is
   * offset from the field names.
   */
  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final CardView secondCardView;

  /**
   * Holds the same object as rootView, because bind passes the root for both. Changes made through
   * either reference act on one view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout textbookLayout;

  @NonNull
  public final DragView classDragView;

  @NonNull
  public final FrameLayout followTextFrame;

  /**
   * A ConstraintLayout Group found by id groupEmpty. Setting its visibility applies to the views
   * it references in the layout, not to children of its own.
   */
  @NonNull
  public final Group emptyGroup;

  /**
   * Group found by id groupNormal, handled the same way as emptyGroup.
   */
  @NonNull
  public final Group normalGroup;

  @NonNull
  public final HorizontalScrollView containerScrollView;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatImageView textbookArrowImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RadiusLinearLayout emptyLinearLayout;

  @NonNull
  public final RadiusLinearLayout wordLinearLayout;

  @NonNull
  public final RadiusTextView addTextView;

  @NonNull
  public final RadiusTextView auditionTextView;

  /**
   * MsgView bound from id rtvCount1, and countMsgView2 from rtvCount2. Both keep the rtv prefix
   * despite not being RadiusTextView.
   */
  @NonNull
  public final MsgView countMsgView1;

  @NonNull
  public final MsgView countMsgView2;

  @NonNull
  public final RadiusTextView createHomeworkTextView;

  @NonNull
  public final RadiusTextView moreTextView;

  @NonNull
  public final RadiusTextView toDubbingTextView;

  @NonNull
  public final RecyclerView lessonsRecyclerView;

  @NonNull
  public final MaxHeightRecyclerView textbookRecyclerView;

  /**
   * Bound from id tl_2, whose underscore the constructor argument tl2 drops.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView emptyTipsTextView;

  @NonNull
  public final TextView schoolNameTextView;

  @NonNull
  public final TextView textbookTextView;

  @NonNull
  public final TextView wordTextView;

  /**
   * Assigns the arguments in order without checking them. bind is the path that ensures each is
   * non-null and that rootView and clParent are the same object.
   */
  public FmUserDubbingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cardView0, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTextbook, @NonNull DragView dvClass,
      @NonNull FrameLayout flFollowText, @NonNull Group groupEmpty, @NonNull Group groupNormal,
      @NonNull HorizontalScrollView hsvContainer1, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivTextbookArrow, @NonNull RelativeLayout rlBottom,
      @NonNull RadiusLinearLayout rllEmpty, @NonNull RadiusLinearLayout rllWord,
      @NonNull RadiusTextView rtvAdd, @NonNull RadiusTextView rtvAudition,
      @NonNull MsgView rtvCount1, @NonNull MsgView rtvCount2,
      @NonNull RadiusTextView rtvCreateHomework, @NonNull RadiusTextView rtvMore,
      @NonNull RadiusTextView rtvToDubbing, @NonNull RecyclerView rvLessons,
      @NonNull MaxHeightRecyclerView rvTextbook, @NonNull CommonTabLayout tl2,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvSchoolName, @NonNull TextView tvTextbook,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.firstCardView = cardView;
    this.secondCardView = cardView0;
    this.parentLayout = clParent;
    this.textbookLayout = clTextbook;
    this.classDragView = dvClass;
    this.followTextFrame = flFollowText;
    this.emptyGroup = groupEmpty;
    this.normalGroup = groupNormal;
    this.containerScrollView = hsvContainer1;
    this.emptyImage = ivEmpty;
    this.textbookArrowImage = ivTextbookArrow;
    this.bottomLayout = rlBottom;
    this.emptyLinearLayout = rllEmpty;
    this.wordLinearLayout = rllWord;
    this.addTextView = rtvAdd;
    this.auditionTextView = rtvAudition;
    this.countMsgView1 = rtvCount1;
    this.countMsgView2 = rtvCount2;
    this.createHomeworkTextView = rtvCreateHomework;
    this.moreTextView = rtvMore;
    this.toDubbingTextView = rtvToDubbing;
    this.lessonsRecyclerView = rvLessons;
    this.textbookRecyclerView = rvTextbook;
    this.tabLayout = tl2;
    this.emptyTipsTextView = tvEmptyTips;
    this.schoolNameTextView = tvSchoolName;
    this.textbookTextView = tvTextbook;
    this.wordTextView = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmUserDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no LayoutParams from one and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUserDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. The tree is attached below, if at all, so bind always
    // works on the bare root.
    View root = inflater.inflate(R.layout.fm_user_dubbing, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUserDubbingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup writes its id first, so a break leaves id naming the child that failed. A full
    // success returns inside the block and never reaches the throw.
    missingId: {
      // Lookups run in this order, so if both cardView and tvWord are missing only cardView is
      // reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView0;
      CardView cardView0 = ViewBindings.findChildViewById(rootView, id);
      if (cardView0 == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast and reused as clParent. The cast runs after
      // the two card lookups but before the rest, so a root that is not a ConstraintLayout throws
      // ClassCastException even if later children are also missing.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTextbook;
      ConstraintLayout clTextbook = ViewBindings.findChildViewById(rootView, id);
      if (clTextbook == null) {
        break missingId;
      }

      id = R.id.dvClass;
      DragView dvClass = ViewBindings.findChildViewById(rootView, id);
      if (dvClass == null) {
        break missingId;
      }

      id = R.id.flFollowText;
      FrameLayout flFollowText = ViewBindings.findChildViewById(rootView, id);
      if (flFollowText == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      // Groups are found by id like any other child, so each must have its own id in the layout.
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.groupNormal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.hsvContainer1;
      HorizontalScrollView hsvContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (hsvContainer1 == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivTextbookArrow;
      AppCompatImageView ivTextbookArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTextbookArrow == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rllEmpty;
      RadiusLinearLayout rllEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rllEmpty == null) {
        break missingId;
      }

      id = R.id.rllWord;
      RadiusLinearLayout rllWord = ViewBindings.findChildViewById(rootView, id);
      if (rllWord == null) {
        break missingId;
      }

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.rtvAudition;
      RadiusTextView rtvAudition = ViewBindings.findChildViewById(rootView, id);
      if (rtvAudition == null) {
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

      id = R.id.rtvCreateHomework;
      RadiusTextView rtvCreateHomework = ViewBindings.findChildViewById(rootView, id);
      if (rtvCreateHomework == null) {
        break missingId;
      }

      id = R.id.rtvMore;
      RadiusTextView rtvMore = ViewBindings.findChildViewById(rootView, id);
      if (rtvMore == null) {
        break missingId;
      }

      id = R.id.rtvToDubbing;
      RadiusTextView rtvToDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvToDubbing == null) {
        break missingId;
      }

      id = R.id.rvLessons;
      RecyclerView rvLessons = ViewBindings.findChildViewById(rootView, id);
      if (rvLessons == null) {
        break missingId;
      }

      id = R.id.rvTextbook;
      // Typed as MaxHeightRecyclerView, so the layout must declare that class at rvTextbook or
      // this assignment fails with ClassCastException.
      MaxHeightRecyclerView rvTextbook = ViewBindings.findChildViewById(rootView, id);
      if (rvTextbook == null) {
        break missingId;
      }

      // The layout id is tl_2, while the variable and argument are tl2; renaming the id in the
      // layout means changing R.id.tl_2 here.
      id = R.id.tl_2;
      CommonTabLayout tl2 = ViewBindings.findChildViewById(rootView, id);
      if (tl2 == null) {
        break missingId;
      }

      id = R.id.tvEmptyTips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvTextbook;
      TextView tvTextbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbook == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // rootView is cast again and passed as the root, alongside clParent from the earlier cast.
      // rootView and parentLayout therefore end up referring to the same view.
      return new FmUserDubbingBinding((ConstraintLayout) rootView, cardView, cardView0, clParent,
          clTextbook, dvClass, flFollowText, groupEmpty, groupNormal, hsvContainer1, ivEmpty,
          ivTextbookArrow, rlBottom, rllEmpty, rllWord, rtvAdd, rtvAudition, rtvCount1, rtvCount2,
          rtvCreateHomework, rtvMore, rtvToDubbing, rvLessons, rvTextbook, tl2, tvEmptyTips,
          tvSchoolName, tvTextbook, tvWord);
    }
    // Converts the id that failed into a name of the form package:id/entry. For a missing tl_2 the
    // message ends in id/tl_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
