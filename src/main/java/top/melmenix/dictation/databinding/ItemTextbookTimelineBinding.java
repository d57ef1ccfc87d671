/*
 * Binds the item_textbook_timeline layout: a LinearLayoutCompat root with twelve required
 * descendants, namely text views, two line views, an image, a LinearLayout, two
 * RadiusConstraintLayouts and a RadiusLinearLayout. Either inflate overload creates the tree and
 * passes its root to bind. bind resolves the descendants one at a time in a fixed order and throws
 * on the first that is absent, and only when all twelve are present does it build the holder,
 * whose fields never change afterward.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * The field types must match the real view classes in the layout, because each lookup result is
 * assigned straight to a variable of that type.
 */
public final class ItemTextbookTimelineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView itemCount;

  /**
   * itemLineBottom and itemLineTop are typed as plain View since only their layout and visibility
   * are used through this binding.
   */
  @NonNull
  public final View itemLineBottom;

  @NonNull
  public final View itemLineTop;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llMonthDay;

  @NonNull
  public final RadiusConstraintLayout rclRound;

  @NonNull
  public final RadiusConstraintLayout rclShare;

  @NonNull
  public final RadiusLinearLayout rllCourse;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvUnitTitle;

  /**
   * The constructor copies its arguments without checks; callers that skip bind must themselves
   * ensure every view is non-null and belongs under rootView.
   */
  public ItemTextbookTimelineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView itemCount, @NonNull View itemLineBottom, @NonNull View itemLineTop,
      @NonNull TextView itemTitle, @NonNull ImageView ivShare, @NonNull LinearLayout llMonthDay,
      @NonNull RadiusConstraintLayout rclRound, @NonNull RadiusConstraintLayout rclShare,
      @NonNull RadiusLinearLayout rllCourse, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.itemLineBottom = itemLineBottom;
    this.itemLineTop = itemLineTop;
    this.itemTitle = itemTitle;
    this.ivShare = ivShare;
    this.llMonthDay = llMonthDay;
    this.rclRound = rclRound;
    this.rclShare = rclShare;
    this.rllCourse = rllCourse;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The order of the lookups decides which id is reported when several are missing: only the first
   * absent one in this order is named. A root that is not a LinearLayoutCompat passes every lookup
   * and then fails the cast in the final return.
   */
  @NonNull
  public static ItemTextbookTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves the block id still holds the failing id.
    // Example: if itemCount and itemLineBottom are found but itemLineTop is absent, the error
    // names itemLineTop, and later views such as tvDay are never searched.
    missingId: {
      id = R.id.itemCount;
      // findChildViewById searches below the root, so the root view itself is never returned for a
      // child id.
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.itemLineBottom;
      View itemLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBottom == null) {
        break missingId;
      }

      id = R.id.itemLineTop;
      View itemLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTop == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llMonthDay;
      // llMonthDay must be a LinearLayout or a subclass of it; the assignment to this typed local
      // relies on that.
      LinearLayout llMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (llMonthDay == null) {
        break missingId;
      }

      id = R.id.rclRound;
      RadiusConstraintLayout rclRound = ViewBindings.findChildViewById(rootView, id);
      if (rclRound == null) {
        break missingId;
      }

      id = R.id.rclShare;
      RadiusConstraintLayout rclShare = ViewBindings.findChildViewById(rootView, id);
      if (rclShare == null) {
        break missingId;
      }

      id = R.id.rllCourse;
      RadiusLinearLayout rllCourse = ViewBindings.findChildViewById(rootView, id);
      if (rllCourse == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded, so every constructor argument here is
      // non-null.
      return new ItemTextbookTimelineBinding((LinearLayoutCompat) rootView, itemCount,
          itemLineBottom, itemLineTop, itemTitle, ivShare, llMonthDay, rclRound, rclShare, rllCourse,
          tvDay, tvMonth, tvUnitTitle);
    }
    // Reached only by a break. getResourceName converts the stored id into its readable name,
    // which is then added to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTextbookTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextbookTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can create matching layout params; the view
    // is not attached at this step.
    View root = inflater.inflate(R.layout.item_textbook_timeline, parent, false);
    // When true, parent must be non-null, and the view is added exactly once here before bind runs
    // on the same root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
