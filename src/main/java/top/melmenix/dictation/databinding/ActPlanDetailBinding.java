/*
 * Gives typed access to the views of the act_plan_detail layout so the screen code can use them
 * without its own findViewById calls. Either inflate method builds the view tree and hands its
 * root to bind, or a caller passes an already inflated root to bind directly. bind looks up all 25
 * child ids in a fixed order, casts the root to ConstraintLayout and stores every view in a final
 * field. If any id is absent, no binding is created and bind throws instead.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Instances are immutable holders: each field is assigned once in the constructor and points at a
 * view inside the tree that getRoot returns.
 */
public final class ActPlanDetailBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout; getRoot returns it and callers
   * normally pass it to setContentView or add it to a parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout folderLayout;

  @NonNull
  public final CardView daysCard;

  @NonNull
  public final CardView folderCard;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Found under R.id.ivArrow0, while arrowIcon uses R.id.ivArrow.
   */
  @NonNull
  public final AppCompatImageView arrowIcon2;

  /**
   * Found under R.id.ivBack but typed as ConstraintLayout, so the element carrying that id in the
   * layout has to be a ConstraintLayout or its subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final AppCompatImageView calendarIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final LinearLayoutCompat topButtons;

  /**
   * A MsgView found under R.id.rtvCount.
   */
  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final RadiusTextView startButton;

  @NonNull
  public final RecyclerView daysList;

  /**
   * The only list typed as MaxHeightRecyclerView (id rvFolder); daysList and wordsList are plain
   * RecyclerViews.
   */
  @NonNull
  public final MaxHeightRecyclerView folderList;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView folderText;

  @NonNull
  public final TextView folderText2;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Only stores references and does no lookup or checking, so a caller other than bind must supply
   * views that really belong to rootView's tree.
   */
  public ActPlanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout folderLayout,
      @NonNull CardView daysCard, @NonNull CardView folderCard, @NonNull FrameLayout adLayout,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView arrowIcon2,
      @NonNull ConstraintLayout backLayout, @NonNull AppCompatImageView calendarIcon,
      @NonNull AppCompatImageView closeIcon, @NonNull ImageView nextIcon,
      @NonNull ImageView prevIcon, @NonNull LinearLayoutCompat topButtons,
      @NonNull MsgView countBadge, @NonNull RadiusTextView startButton,
      @NonNull RecyclerView daysList, @NonNull MaxHeightRecyclerView folderList,
      @NonNull RecyclerView wordsList, @NonNull TagFlowLayout tagFlow, @NonNull TextView folderText,
      @NonNull TextView folderText2, @NonNull TextView resultText, @NonNull TextView titleText,
      @NonNull View line, @NonNull View line2) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.folderLayout = folderLayout;
    this.daysCard = daysCard;
    this.folderCard = folderCard;
    this.adLayout = adLayout;
    this.arrowIcon = arrowIcon;
    this.arrowIcon2 = arrowIcon2;
    this.backLayout = backLayout;
    this.calendarIcon = calendarIcon;
    this.closeIcon = closeIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.topButtons = topButtons;
    this.countBadge = countBadge;
    this.startButton = startButton;
    this.daysList = daysList;
    this.folderList = folderList;
    this.wordsList = wordsList;
    this.tagFlow = tagFlow;
    this.folderText = folderText;
    this.folderText2 = folderText2;
    this.resultText = resultText;
    this.titleText = titleText;
    this.line = line;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than searching for it, so this is the same object given to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.act_plan_detail, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id lookups as a direct bind call, so a layout without a required id fails here
    // too.
    return bind(root);
  }

  @NonNull
  public static ActPlanDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so control reaches the throw below instead of the return.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; with
      // clBottom present and both clFolder and cvDays absent, the error names clFolder.
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clFolder;
      ConstraintLayout folderLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderLayout == null) {
        break missingId;
      }

      id = R.id.cvDays;
      CardView daysCard = ViewBindings.findChildViewById(rootView, id);
      if (daysCard == null) {
        break missingId;
      }

      id = R.id.cvFolder;
      CardView folderCard = ViewBindings.findChildViewById(rootView, id);
      if (folderCard == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow0;
      AppCompatImageView arrowIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon2 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the check against the declared local type happens here on
      // assignment; a wrong widget type throws ClassCastException rather than the missing-view
      // error.
      id = R.id.ivBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.llTopButton;
      LinearLayoutCompat topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.rtvStart;
      RadiusTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.rvDays;
      RecyclerView daysList = ViewBindings.findChildViewById(rootView, id);
      if (daysList == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      MaxHeightRecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
      if (wordsList == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView folderText = ViewBindings.findChildViewById(rootView, id);
      if (folderText == null) {
        break missingId;
      }

      id = R.id.tvFolder2;
      TextView folderText2 = ViewBindings.findChildViewById(rootView, id);
      if (folderText2 == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ActPlanDetailBinding((ConstraintLayout) rootView, bottomLayout, folderLayout,
          daysCard, folderCard, adLayout, arrowIcon, arrowIcon2, backLayout, calendarIcon, closeIcon,
          nextIcon, prevIcon, topButtons, countBadge, startButton, daysList, folderList, wordsList,
          tagFlow, folderText, folderText2, resultText, titleText, line, line2);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in id/ followed
    // by the name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers that catch
    // errors from bind have to expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
