/*
 * Binds a swipeable plan list item whose root is a SwipeLayout, exposing its image views,
 * containers, progress bar, text views and divider views. inflate produces the root view and
 * defers to bind, which fetches each child by ID in a fixed order and throws as soon as one is
 * absent. The root is cast, not looked up, and is stored twice, as rootView and as swipeLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import top.melmenix.dictation.R;

/**
 * A view binding class for the layout {@code item_cn_plan.xml}.
 */
public final class ItemCnPlanBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in swipeLayout; both fields hold the same object.
   */
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat llSwipe;

  @NonNull
  public final LinearLayoutCompat llUp;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRemainDays;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine0;

  public ItemCnPlanBinding(@NonNull SwipeLayout rootView, @NonNull ConstraintLayout clLine,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivFree,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayoutCompat llDown,
      @NonNull LinearLayoutCompat llRight, @NonNull LinearLayoutCompat llSwipe,
      @NonNull LinearLayoutCompat llUp, @NonNull ProgressBar pbRate,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvCount, @NonNull TextView tvRemainDays,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View vLine0) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.ivDelete = ivDelete;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.llDown = llDown;
    this.llRight = llRight;
    this.llSwipe = llSwipe;
    this.llUp = llUp;
    this.pbRate = pbRate;
    this.swipeLayout = swipeLayout;
    this.tvCount = tvCount;
    this.tvRemainDays = tvRemainDays;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vLine0 = vLine0;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachToRoot is false so the returned view
    // is the SwipeLayout root that bind expects, and attachment, if requested, is done with
    // addView.
    View root = inflater.inflate(R.layout.item_cn_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id set to the ID that was just searched for;
    // reaching the return at the end means all fourteen lookups succeeded.
    missingId: {
      id = R.id.clLine;
      // Lookups go through the children of the root, so the order here only decides which missing
      // ID is reported first when several are absent.
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayoutCompat llSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayoutCompat llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      // The swipe layout is the root itself, and findChildViewById never matches the root, so it
      // is cast instead of looked up; a root of another type fails here with ClassCastException
      // before the remaining IDs are checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRemainDays;
      TextView tvRemainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDays == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Typed as plain View, so any widget with this ID is accepted.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine0;
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      // The root is cast a second time here, and the same SwipeLayout fills both the rootView and
      // swipeLayout parameters.
      return new ItemCnPlanBinding((SwipeLayout) rootView, clLine, ivDelete, ivFree, ivIcon, llDown,
          llRight, llSwipe, llUp, pbRate, swipeLayout, tvCount, tvRemainDays, tvTitle, vLine,
          vLine0);
    }
    // Reached only through a break; getResourceName expands id into its package:type/entry form,
    // for example ending in id/tvRemainDays when that view is missing, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
