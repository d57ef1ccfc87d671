/*
 * Holds typed references to the views of the item_cn_homepage_homework layout, whose root is a
 * SwipeLayout. inflate inflates that layout, optionally adds it to a parent, and passes the root
 * to bind. bind checks eleven child ids one by one and builds the instance, or throws naming the
 * first id it could not find. rootView and swipeLayout are the same object, because bind takes
 * swipeLayout from the root rather than from a lookup.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.daimajia.swipe.SwipeLayout;

import top.melmenix.dictation.R;

public final class ItemCnHomepageHomeworkBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llSwipe;

  @NonNull
  public final RadiusTextView rtvMark;

  /**
   * Refers to the root itself, not to a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvFinishCount;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvHWDeadline;

  @NonNull
  public final TextView tvHWRole;

  @NonNull
  public final TextView tvHWTitle;

  /**
   * Typed as plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View vLine;

  public ItemCnHomepageHomeworkBinding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivFlag,
      @NonNull ImageView ivShare, @NonNull LinearLayoutCompat llSwipe,
      @NonNull RadiusTextView rtvMark, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvFinishCount, @NonNull TextView tvFlag, @NonNull TextView tvHWDeadline,
      @NonNull TextView tvHWRole, @NonNull TextView tvHWTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFlag = ivFlag;
    this.ivShare = ivShare;
    this.llSwipe = llSwipe;
    this.rtvMark = rtvMark;
    this.swipeLayout = swipeLayout;
    this.tvFinishCount = tvFinishCount;
    this.tvFlag = tvFlag;
    this.tvHWDeadline = tvHWDeadline;
    this.tvHWRole = tvHWRole;
    this.tvHWTitle = tvHWTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHomepageHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnHomepageHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting layout parameters. Attaching happens in the
    // next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cn_homepage_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHomepageHomeworkBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    // Lookups run in field order, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.ivDelete;
      // findChildViewById is generic, so a view that has this id but is not an AppCompatImageView
      // fails with ClassCastException at this assignment rather than leading to the break.
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayoutCompat llSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly. A root that is not a
      // SwipeLayout throws ClassCastException before the remaining ids are checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvFinishCount;
      TextView tvFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishCount == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvHWDeadline;
      TextView tvHWDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHWDeadline == null) {
        break missingId;
      }

      id = R.id.tvHWRole;
      TextView tvHWRole = ViewBindings.findChildViewById(rootView, id);
      if (tvHWRole == null) {
        break missingId;
      }

      id = R.id.tvHWTitle;
      TextView tvHWTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHWTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so it is the same object passed as
      // swipeLayout.
      return new ItemCnHomepageHomeworkBinding((SwipeLayout) rootView, ivDelete, ivFlag, ivShare,
          llSwipe, rtvMark, swipeLayout, tvFinishCount, tvFlag, tvHWDeadline, tvHWRole, tvHWTitle,
          vLine);
    }
    // Reached only through a break. For example, if tvHWRole is absent, id still holds
    // R.id.tvHWRole, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
