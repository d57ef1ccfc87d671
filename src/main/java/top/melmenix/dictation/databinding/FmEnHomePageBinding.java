/*
 * Holds typed references to the views of the fm_en_home_page layout, so callers reach them without
 * doing their own id lookups. Both inflate methods inflate that layout and hand its root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up each required child id
 * in a fixed order. It either passes every found view to the private constructor or throws, naming
 * the first id that was not found. All view fields are final, so a binding stays tied to the one
 * view tree it was built from.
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
 * Wraps one inflated home page view tree. The constructor is private, so bind is the only way to
 * get an instance, and every public field below is therefore non-null.
 */
public final class FmEnHomePageBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; bind casts it to ConstraintLayout, so a
   * root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusConstraintLayout clTopButtons;

  @NonNull
  public final DragView dvRecent;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final AppCompatImageView ivAddAvatar;

  @NonNull
  public final RoundedImageView ivChildAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSplit;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusConstraintLayout rclTopHwTips;

  @NonNull
  public final RelativeLayout rlBlock1;

  @NonNull
  public final RelativeLayout rlBlock2;

  @NonNull
  public final RelativeLayout rlBlock3;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvIndex;

  @NonNull
  public final RecyclerView rvEnters;

  @NonNull
  public final RecyclerView rvHomeworks;

  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final RecyclerView rvQuarter;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvFlag;

  /**
   * Bound as an ImageView despite its tv prefix, so callers must treat it as an image view; a view
   * with this id of another class makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView tvGuideHelp;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHwTitle;

  @NonNull
  public final TextView tvLatest;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FrameLayout vNetError;

  /**
   * Only stores the views; all checking has already happened in bind, its sole caller.
   */
  private FmEnHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusConstraintLayout clTopButtons, @NonNull DragView dvRecent,
      @NonNull FrameLayout flTop, @NonNull AppCompatImageView ivAddAvatar,
      @NonNull RoundedImageView ivChildAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivScan, @NonNull ImageView ivSplit, @NonNull NestedScrollView nsv,
      @NonNull RadiusConstraintLayout rclTopHwTips, @NonNull RelativeLayout rlBlock1,
      @NonNull RelativeLayout rlBlock2, @NonNull RelativeLayout rlBlock3,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvIndex,
      @NonNull RecyclerView rvEnters, @NonNull RecyclerView rvHomeworks,
      @NonNull RecyclerView rvLines, @NonNull RecyclerView rvQuarter,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvFlag, @NonNull ImageView tvGuideHelp,
      @NonNull TextView tvHistory, @NonNull TextView tvHwTitle, @NonNull TextView tvLatest,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull FrameLayout vNetError) {
    this.rootView = rootView;
    this.clTopButtons = clTopButtons;
    this.dvRecent = dvRecent;
    this.flTop = flTop;
    this.ivAddAvatar = ivAddAvatar;
    this.ivChildAvatar = ivChildAvatar;
    this.ivClose = ivClose;
    this.ivScan = ivScan;
    this.ivSplit = ivSplit;
    this.nsv = nsv;
    this.rclTopHwTips = rclTopHwTips;
    this.rlBlock1 = rlBlock1;
    this.rlBlock2 = rlBlock2;
    this.rlBlock3 = rlBlock3;
    this.rtvCount = rtvCount;
    this.rtvIndex = rtvIndex;
    this.rvEnters = rvEnters;
    this.rvHomeworks = rvHomeworks;
    this.rvLines = rvLines;
    this.rvQuarter = rvQuarter;
    this.srl = srl;
    this.tvFlag = tvFlag;
    this.tvGuideHelp = tvGuideHelp;
    this.tvHistory = tvHistory;
    this.tvHwTitle = tvHwTitle;
    this.tvLatest = tvLatest;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vNetError = vNetError;
  }

  /**
   * Returns the exact view passed to bind; every public field was looked up among its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * use the three-argument form when a parent is known.
   */
  @NonNull
  public static FmEnHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FmEnHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent rather
    // than the inflated view when it attaches, and bind needs the layout's own root; passing
    // parent still gives the root layout params from that parent.
    View root = inflater.inflate(R.layout.fm_en_home_page, parent, false);
    if (attachToParent) {
      // Added before bind runs, so if bind then throws, the root has already been attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from any source, including one inflated from a different layout, as long as it
   * contains every required id. The lookups run top to bottom, and the first null one ends the
   * search, so later ids are not checked.
   */
  @NonNull
  public static FmEnHomePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup rather than after, so on a break it names the view that
      // was just not found.
      id = R.id.clTopButtons;
      // findChildViewById searches rootView's descendants; the declared variable type decides the
      // cast, so a view with this id but another class throws ClassCastException here instead of
      // yielding null.
      RadiusConstraintLayout clTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (clTopButtons == null) {
        break missingId;
      }

      id = R.id.dvRecent;
      DragView dvRecent = ViewBindings.findChildViewById(rootView, id);
      if (dvRecent == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ivAddAvatar;
      AppCompatImageView ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAvatar == null) {
        break missingId;
      }

      id = R.id.ivChildAvatar;
      RoundedImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivSplit;
      ImageView ivSplit = ViewBindings.findChildViewById(rootView, id);
      if (ivSplit == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rclTopHwTips;
      RadiusConstraintLayout rclTopHwTips = ViewBindings.findChildViewById(rootView, id);
      if (rclTopHwTips == null) {
        break missingId;
      }

      id = R.id.rlBlock1;
      RelativeLayout rlBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBlock1 == null) {
        break missingId;
      }

      id = R.id.rlBlock2;
      RelativeLayout rlBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBlock2 == null) {
        break missingId;
      }

      id = R.id.rlBlock3;
      RelativeLayout rlBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (rlBlock3 == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      // Example: if clTopButtons through rtvIndex are all present but rvEnters is missing, the
      // block is left here with id equal to R.id.rvEnters and the remaining twelve lookups are
      // skipped.
      id = R.id.rvEnters;
      RecyclerView rvEnters = ViewBindings.findChildViewById(rootView, id);
      if (rvEnters == null) {
        break missingId;
      }

      id = R.id.rvHomeworks;
      RecyclerView rvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeworks == null) {
        break missingId;
      }

      id = R.id.rvLines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      id = R.id.rvQuarter;
      RecyclerView rvQuarter = ViewBindings.findChildViewById(rootView, id);
      if (rvQuarter == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvGuideHelp;
      ImageView tvGuideHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideHelp == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHwTitle;
      TextView tvHwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHwTitle == null) {
        break missingId;
      }

      id = R.id.tvLatest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 28 child views were found.
      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all child lookups succeed; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      return new FmEnHomePageBinding((ConstraintLayout) rootView, clTopButtons, dvRecent, flTop,
          ivAddAvatar, ivChildAvatar, ivClose, ivScan, ivSplit, nsv, rclTopHwTips, rlBlock1,
          rlBlock2, rlBlock3, rtvCount, rtvIndex, rvEnters, rvHomeworks, rvLines, rvQuarter, srl,
          tvFlag, tvGuideHelp, tvHistory, tvHwTitle, tvLatest, tvName, tvTime, vNetError);
    }
    // id still holds the lookup that failed. getResourceName turns it into a readable name such as
    // "top.melmenix.dictation:id/srl".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time instead of later through a null field; no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
