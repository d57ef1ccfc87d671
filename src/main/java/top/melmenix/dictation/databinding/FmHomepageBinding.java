/*
 * Binds the home-page layout `R.layout.fm_homepage` to typed fields so callers can reach its views
 * without calling findViewById themselves. Control runs `inflate` → `bind` → constructor:
 * `inflate` builds the view tree, `bind` looks up every required id beneath the root, and the
 * constructor only stores what `bind` found. If any required id is missing, `bind` throws
 * `NullPointerException` with that id's resource name, and no binding is created. The root must be
 * a `ConstraintLayout`, and the same root object is exposed both as `rootView` and as `clParent`.
 * The network-error area is wrapped in its own nested `CommonNetErrorBinding`.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.dictation.widgets.RoundImageView;
import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Holds one final reference per bound view. Instances are built only from views that `bind` has
 * already confirmed to exist, so every field is non-null for the binding's whole life.
 */
public final class FmHomepageBinding implements ViewBinding {
  /**
   * Root of the inflated tree, as returned by `getRoot`. `bind` casts it to `ConstraintLayout`, so
   * it is the same object as `clParent`.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDiy;

  @NonNull
  public final ConstraintLayout clDub;

  @NonNull
  public final ConstraintLayout clFilterGame;

  @NonNull
  public final ConstraintLayout clHandwriteGame;

  @NonNull
  public final ConstraintLayout clNotSure;

  /**
   * Not looked up by id: `bind` fills it with the root view itself, so `clParent == rootView`
   * always holds.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPinziGame;

  @NonNull
  public final ConstraintLayout clPronunError;

  @NonNull
  public final ConstraintLayout clPronunGame;

  @NonNull
  public final ConstraintLayout clSweepBg;

  @NonNull
  public final ConstraintLayout clWrongbook;

  @NonNull
  public final DragView dvRecent;

  /**
   * A nested binding rather than a raw view: `bind` finds the view with id `flNetError` and hands
   * it to `CommonNetErrorBinding.bind`, so its inner views are reached through this object.
   */
  @NonNull
  public final CommonNetErrorBinding flNetError;

  @NonNull
  public final ImageView ivAutoSetting;

  @NonNull
  public final ImageView ivDiy;

  @NonNull
  public final ImageView ivDub;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivNotSure;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivWrongbook;

  @NonNull
  public final LinearLayout llAiReview;

  @NonNull
  public final LinearLayout llClass;

  @NonNull
  public final LinearLayout llDictation;

  @NonNull
  public final LinearLayout llPronunPassage;

  /**
   * Typed as `ConstraintLayout` because `bind` assigns the `llSteps` lookup to that type; changing
   * the layout's element type for this id means changing the type here and in `bind`.
   */
  @NonNull
  public final ConstraintLayout llSteps;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Typed as `RadiusTextView`. The lookup in `bind` casts to this class, so the layout element
   * with this id must be that class or a subclass.
   */
  @NonNull
  public final RadiusTextView rclHistory;

  @NonNull
  public final RadiusConstraintLayout rclSetting;

  @NonNull
  public final ConstraintLayout rclTextbook;

  @NonNull
  public final ConstraintLayout rlBlock1;

  @NonNull
  public final RadiusLinearLayout rllSearch;

  @NonNull
  public final RView rtvAvata;

  @NonNull
  public final RecyclerView rvHomeworks;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAiReview;

  @NonNull
  public final TextView tvDiy;

  @NonNull
  public final TextView tvDub;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvNotSure;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWrongbook;

  @NonNull
  public final FrameLayout vNetError;

  public FmHomepageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDiy,
      @NonNull ConstraintLayout clDub, @NonNull ConstraintLayout clFilterGame,
      @NonNull ConstraintLayout clHandwriteGame, @NonNull ConstraintLayout clNotSure,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clPinziGame,
      @NonNull ConstraintLayout clPronunError, @NonNull ConstraintLayout clPronunGame,
      @NonNull ConstraintLayout clSweepBg, @NonNull ConstraintLayout clWrongbook,
      @NonNull DragView dvRecent, @NonNull CommonNetErrorBinding flNetError,
      @NonNull ImageView ivAutoSetting, @NonNull ImageView ivDiy, @NonNull ImageView ivDub,
      @NonNull RoundImageView ivIcon, @NonNull ImageView ivNotSure, @NonNull ImageView ivSearch,
      @NonNull ImageView ivWrongbook, @NonNull LinearLayout llAiReview,
      @NonNull LinearLayout llClass, @NonNull LinearLayout llDictation,
      @NonNull LinearLayout llPronunPassage, @NonNull ConstraintLayout llSteps,
      @NonNull LinearLayoutCompat llTop, @NonNull LinearLayout llTopMenu,
      @NonNull NestedScrollView nsv, @NonNull RadiusTextView rclHistory,
      @NonNull RadiusConstraintLayout rclSetting, @NonNull ConstraintLayout rclTextbook,
      @NonNull ConstraintLayout rlBlock1, @NonNull RadiusLinearLayout rllSearch,
      @NonNull RView rtvAvata, @NonNull RecyclerView rvHomeworks, @NonNull SmartRefreshLayout srl,
      @NonNull TextView tvAiReview, @NonNull TextView tvDiy, @NonNull TextView tvDub,
      @NonNull TextView tvMainTitle, @NonNull TextView tvNotSure, @NonNull TextView tvTextbookName,
      @NonNull TextView tvTips, @NonNull TextView tvWrongbook, @NonNull FrameLayout vNetError) {
    this.rootView = rootView;
    this.clDiy = clDiy;
    this.clDub = clDub;
    this.clFilterGame = clFilterGame;
    this.clHandwriteGame = clHandwriteGame;
    this.clNotSure = clNotSure;
    this.clParent = clParent;
    this.clPinziGame = clPinziGame;
    this.clPronunError = clPronunError;
    this.clPronunGame = clPronunGame;
    this.clSweepBg = clSweepBg;
    this.clWrongbook = clWrongbook;
    this.dvRecent = dvRecent;
    this.flNetError = flNetError;
    this.ivAutoSetting = ivAutoSetting;
    this.ivDiy = ivDiy;
    this.ivDub = ivDub;
    this.ivIcon = ivIcon;
    this.ivNotSure = ivNotSure;
    this.ivSearch = ivSearch;
    this.ivWrongbook = ivWrongbook;
    this.llAiReview = llAiReview;
    this.llClass = llClass;
    this.llDictation = llDictation;
    this.llPronunPassage = llPronunPassage;
    this.llSteps = llSteps;
    this.llTop = llTop;
    this.llTopMenu = llTopMenu;
    this.nsv = nsv;
    this.rclHistory = rclHistory;
    this.rclSetting = rclSetting;
    this.rclTextbook = rclTextbook;
    this.rlBlock1 = rlBlock1;
    this.rllSearch = rllSearch;
    this.rtvAvata = rtvAvata;
    this.rvHomeworks = rvHomeworks;
    this.srl = srl;
    this.tvAiReview = tvAiReview;
    this.tvDiy = tvDiy;
    this.tvDub = tvDub;
    this.tvMainTitle = tvMainTitle;
    this.tvNotSure = tvNotSure;
    this.tvTextbookName = tvTextbookName;
    this.tvTips = tvTips;
    this.tvWrongbook = tvWrongbook;
    this.vNetError = vNetError;
  }

  /**
   * Returns the same `ConstraintLayout` that was passed to the constructor, which is also the
   * object in `clParent`.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a parent, so
    // the caller must attach it (for example as a fragment's view).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because `false` is always passed here. When
    // `parent` is non-null it still supplies the layout params used while inflating, so attaching
    // later by hand keeps the same sizing as an inflate that attaches directly.
    View root = inflater.inflate(R.layout.fm_homepage, parent, false);
    // If `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If `bind` throws here, a root that was just attached in the step above stays in `parent`.
    return bind(root);
  }

  @NonNull
  public static FmHomepageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block is left only through `break missingId`, which jumps past the block to the
    // throw at its end. A successful run returns from inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      // Each step sets `id` before its lookup so that, if this view is missing, the code after the
      // block reports this exact id. Lookups run in field order, so when several views are missing
      // only the first one in this sequence is named.
      id = R.id.clDiy;
      // `findChildViewById` is generic and returns the type the result is assigned to. A view that
      // has this id but another class fails with `ClassCastException` at this assignment, not with
      // the missing-view error.
      ConstraintLayout clDiy = ViewBindings.findChildViewById(rootView, id);
      if (clDiy == null) {
        break missingId;
      }

      id = R.id.clDub;
      ConstraintLayout clDub = ViewBindings.findChildViewById(rootView, id);
      if (clDub == null) {
        break missingId;
      }

      id = R.id.clFilterGame;
      ConstraintLayout clFilterGame = ViewBindings.findChildViewById(rootView, id);
      if (clFilterGame == null) {
        break missingId;
      }

      id = R.id.clHandwriteGame;
      ConstraintLayout clHandwriteGame = ViewBindings.findChildViewById(rootView, id);
      if (clHandwriteGame == null) {
        break missingId;
      }

      id = R.id.clNotSure;
      ConstraintLayout clNotSure = ViewBindings.findChildViewById(rootView, id);
      if (clNotSure == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a `ConstraintLayout` throws
      // `ClassCastException` here. That happens after the five lookups above have already passed.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clPinziGame;
      ConstraintLayout clPinziGame = ViewBindings.findChildViewById(rootView, id);
      if (clPinziGame == null) {
        break missingId;
      }

      id = R.id.clPronunError;
      ConstraintLayout clPronunError = ViewBindings.findChildViewById(rootView, id);
      if (clPronunError == null) {
        break missingId;
      }

      id = R.id.clPronunGame;
      ConstraintLayout clPronunGame = ViewBindings.findChildViewById(rootView, id);
      if (clPronunGame == null) {
        break missingId;
      }

      id = R.id.clSweepBg;
      ConstraintLayout clSweepBg = ViewBindings.findChildViewById(rootView, id);
      if (clSweepBg == null) {
        break missingId;
      }

      id = R.id.clWrongbook;
      ConstraintLayout clWrongbook = ViewBindings.findChildViewById(rootView, id);
      if (clWrongbook == null) {
        break missingId;
      }

      id = R.id.dvRecent;
      DragView dvRecent = ViewBindings.findChildViewById(rootView, id);
      if (dvRecent == null) {
        break missingId;
      }

      id = R.id.flNetError;
      // Kept as a plain `View` because it is only handed on to the nested binding, which does its
      // own typed lookups.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws comes before
      // a missing id further down this list could be reported.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.ivAutoSetting;
      ImageView ivAutoSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoSetting == null) {
        break missingId;
      }

      id = R.id.ivDiy;
      ImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }

      id = R.id.ivDub;
      ImageView ivDub = ViewBindings.findChildViewById(rootView, id);
      if (ivDub == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNotSure;
      ImageView ivNotSure = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSure == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivWrongbook;
      ImageView ivWrongbook = ViewBindings.findChildViewById(rootView, id);
      if (ivWrongbook == null) {
        break missingId;
      }

      id = R.id.llAiReview;
      LinearLayout llAiReview = ViewBindings.findChildViewById(rootView, id);
      if (llAiReview == null) {
        break missingId;
      }

      id = R.id.llClass;
      LinearLayout llClass = ViewBindings.findChildViewById(rootView, id);
      if (llClass == null) {
        break missingId;
      }

      id = R.id.llDictation;
      LinearLayout llDictation = ViewBindings.findChildViewById(rootView, id);
      if (llDictation == null) {
        break missingId;
      }

      id = R.id.llPronunPassage;
      LinearLayout llPronunPassage = ViewBindings.findChildViewById(rootView, id);
      if (llPronunPassage == null) {
        break missingId;
      }

      id = R.id.llSteps;
      // The result is assigned to `ConstraintLayout`, so the view with id `llSteps` must be a
      // `ConstraintLayout` even though its name starts with `ll`.
      ConstraintLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llTopMenu;
      LinearLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rclHistory;
      RadiusTextView rclHistory = ViewBindings.findChildViewById(rootView, id);
      if (rclHistory == null) {
        break missingId;
      }

      id = R.id.rclSetting;
      RadiusConstraintLayout rclSetting = ViewBindings.findChildViewById(rootView, id);
      if (rclSetting == null) {
        break missingId;
      }

      id = R.id.rclTextbook;
      ConstraintLayout rclTextbook = ViewBindings.findChildViewById(rootView, id);
      if (rclTextbook == null) {
        break missingId;
      }

      id = R.id.rlBlock1;
      ConstraintLayout rlBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBlock1 == null) {
        break missingId;
      }

      id = R.id.rllSearch;
      RadiusLinearLayout rllSearch = ViewBindings.findChildViewById(rootView, id);
      if (rllSearch == null) {
        break missingId;
      }

      id = R.id.rtvAvata;
      RView rtvAvata = ViewBindings.findChildViewById(rootView, id);
      if (rtvAvata == null) {
        break missingId;
      }

      id = R.id.rvHomeworks;
      // The `RecyclerView` is only found and stored here; no adapter or layout manager is set, so
      // the caller must set them before any items appear.
      RecyclerView rvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeworks == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvAiReview;
      TextView tvAiReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReview == null) {
        break missingId;
      }

      id = R.id.tvDiy;
      TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      id = R.id.tvDub;
      TextView tvDub = ViewBindings.findChildViewById(rootView, id);
      if (tvDub == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvNotSure;
      TextView tvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSure == null) {
        break missingId;
      }

      id = R.id.tvTextbookName;
      TextView tvTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvWrongbook;
      TextView tvWrongbook = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongbook == null) {
        break missingId;
      }

      id = R.id.vNetError;
      // This is the last required lookup. Reaching the `return` below means all ids checked in
      // this block were found.
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as `rootView` and once as `clParent`. The
      // argument order must match the constructor's parameter order exactly, because several
      // neighboring parameters share a type (for example the many `ConstraintLayout` and
      // `TextView` parameters), and the compiler would not catch a swap between them.
      return new FmHomepageBinding((ConstraintLayout) rootView, clDiy, clDub, clFilterGame,
          clHandwriteGame, clNotSure, clParent, clPinziGame, clPronunError, clPronunGame, clSweepBg,
          clWrongbook, dvRecent, binding_flNetError, ivAutoSetting, ivDiy, ivDub, ivIcon,
          ivNotSure, ivSearch, ivWrongbook, llAiReview, llClass, llDictation, llPronunPassage,
          llSteps, llTop, llTopMenu, nsv, rclHistory, rclSetting, rclTextbook, rlBlock1, rllSearch,
          rtvAvata, rvHomeworks, srl, tvAiReview, tvDiy, tvDub, tvMainTitle, tvNotSure,
          tvTextbookName, tvTips, tvWrongbook, vNetError);
    }
    // Turns the numeric id left by the failed lookup into its full resource name in the form
    // `package:id/entry`, such as `...:id/clDub`, so the message names the view and not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a `NullPointerException` rather than a checked exception, so callers are
    // not forced to handle it. A layout that lacks any required id fails as soon as it is bound,
    // not later when the missing view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
