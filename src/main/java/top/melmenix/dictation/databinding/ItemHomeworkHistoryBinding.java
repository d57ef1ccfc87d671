/*
 * Binds the item_homework_history layout, whose root is a SwipeLayout, and exposes twenty-one of
 * its views as final fields alongside the root. inflate builds the tree from the layout resource
 * and passes it to bind. bind finds twenty of those views by id among the root's descendants and
 * takes the remaining one, swipeLayout, from the root itself. Every looked-up view is required:
 * the first id that finds nothing aborts binding with a NullPointerException, so a binding built
 * by bind never holds a null view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.daimajia.swipe.SwipeLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemHomeworkHistoryBinding implements ViewBinding {
  /**
   * Always the same object as swipeLayout when built by bind, which passes the cast root into both
   * parameters.
   */
  @NonNull
  public final SwipeLayout rootView;

  /**
   * A ConstraintLayout Group, found by id like the other views. Setting its visibility changes the
   * visibility of the views it references.
   */
  @NonNull
  public final Group groupCheck;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayoutCompat llSwipe;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView rtvCorrect;

  @NonNull
  public final RadiusTextView rtvReview;

  @NonNull
  public final Banner rvPhoto;

  /**
   * Not looked up by id. bind sets it to the root view, so changes made through it and through
   * rootView act on one SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TagFlowLayout tflCheckWords;

  @NonNull
  public final TagFlowLayout tflErrorWords;

  @NonNull
  public final TextView tvCheckCount;

  @NonNull
  public final TextView tvCheckCountTitle;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCommitTime;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUseTimeTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Stores the views as given, without checks. bind is the path that ensures each one is non-null
   * and that rootView and swipeLayout are the same view.
   */
  public ItemHomeworkHistoryBinding(@NonNull SwipeLayout rootView, @NonNull Group groupCheck,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivDelete,
      @NonNull LinearLayoutCompat llSwipe, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView rtvCorrect, @NonNull RadiusTextView rtvReview, @NonNull Banner rvPhoto,
      @NonNull SwipeLayout swipeLayout, @NonNull TagFlowLayout tflCheckWords,
      @NonNull TagFlowLayout tflErrorWords, @NonNull TextView tvCheckCount,
      @NonNull TextView tvCheckCountTitle, @NonNull TextView tvCheckName,
      @NonNull TextView tvCommitTime, @NonNull TextView tvResultCount,
      @NonNull TextView tvResultTitle, @NonNull TextView tvTitle, @NonNull TextView tvUseTime,
      @NonNull TextView tvUseTimeTitle, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.groupCheck = groupCheck;
    this.ivDel = ivDel;
    this.ivDelete = ivDelete;
    this.llSwipe = llSwipe;
    this.rclParent = rclParent;
    this.rtvCorrect = rtvCorrect;
    this.rtvReview = rtvReview;
    this.rvPhoto = rvPhoto;
    this.swipeLayout = swipeLayout;
    this.tflCheckWords = tflCheckWords;
    this.tflErrorWords = tflErrorWords;
    this.tvCheckCount = tvCheckCount;
    this.tvCheckCountTitle = tvCheckCountTitle;
    this.tvCheckName = tvCheckName;
    this.tvCommitTime = tvCommitTime;
    this.tvResultCount = tvResultCount;
    this.tvResultTitle = tvResultTitle;
    this.tvTitle = tvTitle;
    this.tvUseTime = tvUseTime;
    this.tvUseTimeTitle = tvUseTimeTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is given only for layout params, and the addView below
    // attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the order below, which is alphabetical by id name, and id is updated before
    // each one. The thrown message therefore names the earliest missing view in that order: with
    // ivDelete and tvTitle both absent, it names ivDelete.
    missingId: {
      id = R.id.groupCheck;
      Group groupCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupCheck == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llSwipe;
      LinearLayoutCompat llSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llSwipe == null) {
        break missingId;
      }

      id = R.id.rclParent;
      RadiusConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.rtvCorrect;
      RadiusTextView rtvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (rtvCorrect == null) {
        break missingId;
      }

      id = R.id.rtvReview;
      RadiusTextView rtvReview = ViewBindings.findChildViewById(rootView, id);
      if (rtvReview == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      Banner rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      // The swipeLayout field is the root itself, so there is no lookup and no null check. The
      // cast comes after eight lookups, so a missing view among those eight is reported before a
      // wrong root type. A root that is not a SwipeLayout throws ClassCastException only once
      // those eight were found.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tflCheckWords;
      TagFlowLayout tflCheckWords = ViewBindings.findChildViewById(rootView, id);
      if (tflCheckWords == null) {
        break missingId;
      }

      id = R.id.tflErrorWords;
      TagFlowLayout tflErrorWords = ViewBindings.findChildViewById(rootView, id);
      if (tflErrorWords == null) {
        break missingId;
      }

      id = R.id.tvCheckCount;
      TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCount == null) {
        break missingId;
      }

      id = R.id.tvCheckCountTitle;
      TextView tvCheckCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCountTitle == null) {
        break missingId;
      }

      id = R.id.tvCheckName;
      TextView tvCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tvCommitTime;
      TextView tvCommitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitTime == null) {
        break missingId;
      }

      id = R.id.tvResultCount;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tvUseTimeTitle;
      TextView tvUseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // swipeLayout is passed twice, as the root and as its own field, to match the constructor's
      // parameter order. Many neighbouring arguments share a type, such as the ten TextViews, so a
      // swapped pair would still compile. Their order must follow the constructor exactly.
      return new ItemHomeworkHistoryBinding(swipeLayout, groupCheck, ivDel, ivDelete, llSwipe,
          rclParent, rtvCorrect, rtvReview, rvPhoto, swipeLayout, tflCheckWords, tflErrorWords,
          tvCheckCount, tvCheckCountTitle, tvCheckName, tvCommitTime, tvResultCount, tvResultTitle,
          tvTitle, tvUseTime, tvUseTimeTitle, tvWordCount);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
