/*
 * Binds the fm_cn_home_page layout by finding twenty-nine child views by id and keeping each one
 * in a public final field. Field names do not always follow their ids: netErrorLayout is read from
 * R.id.flNetError, and guideHelpIcon, an AppCompatImageView, is read from R.id.tvGuideHelp. Both
 * inflate methods inflate the layout and pass the result to bind, which can also be called
 * directly on a view that already holds this layout. bind checks the views in a fixed order and
 * either constructs the binding with all of them or throws a NullPointerException naming the first
 * id it could not find. The root view is kept privately and returned by getRoot.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Instances come only from bind through the private constructor, and every view field is final.
 */
public final class FmCnHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusConstraintLayout topButtons;

  @NonNull
  public final DragView recentDrag;

  /**
   * Typed as plain View, so bind accepts any view class that carries R.id.flNetError, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View netErrorLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final AppCompatImageView addAvatarImage;

  @NonNull
  public final RoundedImageView childAvatarImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView scanImage;

  /**
   * A plain ImageView, unlike the other image fields, which are AppCompatImageView or
   * RoundedImageView; the lookup in bind must find a view of this type.
   */
  @NonNull
  public final ImageView splitImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadiusConstraintLayout topHwTipsLayout;

  /**
   * block1, block2 and block3 come from three consecutive lookups in bind and are passed to the
   * constructor in the same order.
   */
  @NonNull
  public final RelativeLayout block1;

  @NonNull
  public final RelativeLayout block2;

  @NonNull
  public final RelativeLayout block3;

  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final RadiusTextView indexView;

  @NonNull
  public final RecyclerView entersList;

  @NonNull
  public final RecyclerView homeworksList;

  @NonNull
  public final RecyclerView linesList;

  @NonNull
  public final RecyclerView quarterList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView flagText;

  /**
   * Declared as AppCompatImageView although its id is R.id.tvGuideHelp. The lookup in bind is cast
   * to this type, so a view of an unrelated class under that id fails there with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView guideHelpIcon;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView hwTitleText;

  @NonNull
  public final TextView latestText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * A separate FrameLayout from netErrorLayout, read from a different id.
   */
  @NonNull
  public final FrameLayout netErrorPanel;

  /**
   * Parameter order matches both the lookup order in bind and the field order. Two parameters of
   * the same type, such as two RecyclerViews, could be swapped without a compile error and would
   * then bind the wrong views.
   */
  private FmCnHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusConstraintLayout topButtons, @NonNull DragView recentDrag,
      @NonNull View netErrorLayout, @NonNull FrameLayout topFrame,
      @NonNull AppCompatImageView addAvatarImage, @NonNull RoundedImageView childAvatarImage,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView scanImage,
      @NonNull ImageView splitImage, @NonNull NestedScrollView scrollView,
      @NonNull RadiusConstraintLayout topHwTipsLayout, @NonNull RelativeLayout block1,
      @NonNull RelativeLayout block2, @NonNull RelativeLayout block3,
      @NonNull MsgView countBadge, @NonNull RadiusTextView indexView,
      @NonNull RecyclerView entersList, @NonNull RecyclerView homeworksList,
      @NonNull RecyclerView linesList, @NonNull RecyclerView quarterList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView flagText,
      @NonNull AppCompatImageView guideHelpIcon, @NonNull TextView historyText,
      @NonNull TextView hwTitleText, @NonNull TextView latestText, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull FrameLayout netErrorPanel) {
    this.rootView = rootView;
    this.topButtons = topButtons;
    this.recentDrag = recentDrag;
    this.netErrorLayout = netErrorLayout;
    this.topFrame = topFrame;
    this.addAvatarImage = addAvatarImage;
    this.childAvatarImage = childAvatarImage;
    this.closeImage = closeImage;
    this.scanImage = scanImage;
    this.splitImage = splitImage;
    this.scrollView = scrollView;
    this.topHwTipsLayout = topHwTipsLayout;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.countBadge = countBadge;
    this.indexView = indexView;
    this.entersList = entersList;
    this.homeworksList = homeworksList;
    this.linesList = linesList;
    this.quarterList = quarterList;
    this.refreshLayout = refreshLayout;
    this.flagText = flagText;
    this.guideHelpIcon = guideHelpIcon;
    this.historyText = historyText;
    this.hwTitleText = hwTitleText;
    this.latestText = latestText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.netErrorPanel = netErrorPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCnHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is inflated without parent layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCnHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root itself, which
    // bind needs. When a parent is given, it is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.fm_cn_home_page, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCnHomePageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Each lookup that returns null jumps past the return statement to the exception code below.
    // Views set to GONE are still found, so only an absent id causes the break.
    missingId: {
      // This lookup and several below use integer literals as ids instead of R.id names; they are
      // searched and reported like the named ones.
      id = 2131362105;
      RadiusConstraintLayout topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      id = 2131362210;
      DragView recentDrag = ViewBindings.findChildViewById(rootView, id);
      if (recentDrag == null) {
        break missingId;
      }

      // The generic lookup result is assigned to a View variable here, so this assignment adds no
      // cast that could fail.
      id = R.id.flNetError;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362439;
      AppCompatImageView addAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (addAvatarImage == null) {
        break missingId;
      }

      id = 2131362460;
      RoundedImageView childAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.ivSplit;
      ImageView splitImage = ViewBindings.findChildViewById(rootView, id);
      if (splitImage == null) {
        break missingId;
      }

      id = 2131362958;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363083;
      RadiusConstraintLayout topHwTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHwTipsLayout == null) {
        break missingId;
      }

      id = 2131363131;
      RelativeLayout block1 = ViewBindings.findChildViewById(rootView, id);
      if (block1 == null) {
        break missingId;
      }

      id = 2131363132;
      RelativeLayout block2 = ViewBindings.findChildViewById(rootView, id);
      if (block2 == null) {
        break missingId;
      }

      id = 2131363133;
      RelativeLayout block3 = ViewBindings.findChildViewById(rootView, id);
      if (block3 == null) {
        break missingId;
      }

      id = 2131363212;
      MsgView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      // The four RecyclerViews are looked up in a row. Each one must be present, since a single
      // null aborts the whole bind.
      id = 2131363370;
      RecyclerView entersList = ViewBindings.findChildViewById(rootView, id);
      if (entersList == null) {
        break missingId;
      }

      id = 2131363380;
      RecyclerView homeworksList = ViewBindings.findChildViewById(rootView, id);
      if (homeworksList == null) {
        break missingId;
      }

      id = 2131363390;
      RecyclerView linesList = ViewBindings.findChildViewById(rootView, id);
      if (linesList == null) {
        break missingId;
      }

      id = 2131363416;
      RecyclerView quarterList = ViewBindings.findChildViewById(rootView, id);
      if (quarterList == null) {
        break missingId;
      }

      id = 2131363577;
      // SmartRefreshLayout is a library view and is found by id like any other.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView flagText = ViewBindings.findChildViewById(rootView, id);
      if (flagText == null) {
        break missingId;
      }

      id = R.id.tvGuideHelp;
      AppCompatImageView guideHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideHelpIcon == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.tvHwTitle;
      TextView hwTitleText = ViewBindings.findChildViewById(rootView, id);
      if (hwTitleText == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView latestText = ViewBindings.findChildViewById(rootView, id);
      if (latestText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-nine views were found.
      id = 2131364501;
      FrameLayout netErrorPanel = ViewBindings.findChildViewById(rootView, id);
      if (netErrorPanel == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. The cast is only checked here, after every
      // child lookup has succeeded.
      return new FmCnHomePageBinding((ConstraintLayout) rootView, topButtons, recentDrag,
          netErrorLayout, topFrame, addAvatarImage, childAvatarImage, closeImage, scanImage,
          splitImage, scrollView, topHwTipsLayout, block1, block2, block3, countBadge, indexView,
          entersList, homeworksList, linesList, quarterList, refreshLayout, flagText, guideHelpIcon,
          historyText, hwTitleText, latestText, nameText, timeText, netErrorPanel);
    }
    // Example: if block2 and countBadge are both missing, bind breaks at block2, so the message
    // names block2's resource and countBadge is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a caller never holds a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
