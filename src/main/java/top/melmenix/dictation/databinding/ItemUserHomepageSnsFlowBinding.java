/*
 * Exposes the views of the item_user_homepage_sns_flow layout as final typed fields. The root is a
 * RadiusConstraintLayout from the common widget package, and the children include image, text,
 * recycler, banner and tag-flow views. inflate creates the tree and calls bind, and bind looks up
 * all seventeen children by id in a fixed order. The first child that cannot be found stops the
 * process with an exception, so a binding only exists when every child is present.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemUserHomepageSnsFlowBinding implements ViewBinding {
  /**
   * The root of the inflated item; getRoot returns it with its RadiusConstraintLayout type, so
   * callers can use that class's API without casting.
   */
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserHomepageLike;

  /**
   * A second RadiusConstraintLayout, found by id below the root, so it is a different view from
   * rootView.
   */
  @NonNull
  public final RadiusConstraintLayout rllUserHomepageEmoji;

  @NonNull
  public final RecyclerView rvUserHomepageEmojiCount;

  @NonNull
  public final RecyclerView rvUserHomepageEmojiUser;

  /**
   * Typed as Banner, not RecyclerView, so code using this field must go through the Banner API.
   */
  @NonNull
  public final Banner rvUserHomepagePic;

  /**
   * A TagFlowLayout from the flowlayout library; it is located like the other children and has no
   * special handling in bind.
   */
  @NonNull
  public final TagFlowLayout tagFlowUser;

  @NonNull
  public final TextView tvUserHomepageChallenge;

  @NonNull
  public final TextView tvUserHomepageEmojiCount;

  @NonNull
  public final TextView tvUserHomepageErrorCount;

  @NonNull
  public final TextView tvUserHomepageErrorCountTitle;

  @NonNull
  public final TextView tvUserHomepageHearingScore;

  @NonNull
  public final TextView tvUserHomepageHearingTitle;

  @NonNull
  public final TextView tvUserHomepageHomeworkTitle;

  @NonNull
  public final TextView tvUserHomepageMore;

  @NonNull
  public final TextView tvUserHomepageSecs;

  @NonNull
  public final TextView tvUserHomepageSecsTitle;

  @NonNull
  public final TextView tvUserHomepageTime;

  /**
   * Takes the root plus all seventeen children in declaration order and stores them unchanged;
   * argument order must match the field order, because several parameters share the TextView type
   * and a swap would still compile.
   */
  public ItemUserHomepageSnsFlowBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivUserHomepageLike,
      @NonNull RadiusConstraintLayout rllUserHomepageEmoji,
      @NonNull RecyclerView rvUserHomepageEmojiCount,
      @NonNull RecyclerView rvUserHomepageEmojiUser, @NonNull Banner rvUserHomepagePic,
      @NonNull TagFlowLayout tagFlowUser, @NonNull TextView tvUserHomepageChallenge,
      @NonNull TextView tvUserHomepageEmojiCount, @NonNull TextView tvUserHomepageErrorCount,
      @NonNull TextView tvUserHomepageErrorCountTitle, @NonNull TextView tvUserHomepageHearingScore,
      @NonNull TextView tvUserHomepageHearingTitle, @NonNull TextView tvUserHomepageHomeworkTitle,
      @NonNull TextView tvUserHomepageMore, @NonNull TextView tvUserHomepageSecs,
      @NonNull TextView tvUserHomepageSecsTitle, @NonNull TextView tvUserHomepageTime) {
    this.rootView = rootView;
    this.ivUserHomepageLike = ivUserHomepageLike;
    this.rllUserHomepageEmoji = rllUserHomepageEmoji;
    this.rvUserHomepageEmojiCount = rvUserHomepageEmojiCount;
    this.rvUserHomepageEmojiUser = rvUserHomepageEmojiUser;
    this.rvUserHomepagePic = rvUserHomepagePic;
    this.tagFlowUser = tagFlowUser;
    this.tvUserHomepageChallenge = tvUserHomepageChallenge;
    this.tvUserHomepageEmojiCount = tvUserHomepageEmojiCount;
    this.tvUserHomepageErrorCount = tvUserHomepageErrorCount;
    this.tvUserHomepageErrorCountTitle = tvUserHomepageErrorCountTitle;
    this.tvUserHomepageHearingScore = tvUserHomepageHearingScore;
    this.tvUserHomepageHearingTitle = tvUserHomepageHearingTitle;
    this.tvUserHomepageHomeworkTitle = tvUserHomepageHomeworkTitle;
    this.tvUserHomepageMore = tvUserHomepageMore;
    this.tvUserHomepageSecs = tvUserHomepageSecs;
    this.tvUserHomepageSecsTitle = tvUserHomepageSecsTitle;
    this.tvUserHomepageTime = tvUserHomepageTime;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHomepageSnsFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHomepageSnsFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container even though
    // it is not attached here; when attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_homepage_sns_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHomepageSnsFlowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so when a null check breaks out, id identifies the missing
    // view for the error below.
    missingId: {
      id = R.id.ivUserHomepageLike;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but another class throws ClassCastException here instead
      // of reaching the null check.
      AppCompatImageView ivUserHomepageLike = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHomepageLike == null) {
        break missingId;
      }

      id = R.id.rllUserHomepageEmoji;
      RadiusConstraintLayout rllUserHomepageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rllUserHomepageEmoji == null) {
        break missingId;
      }

      id = R.id.rvUserHomepageEmojiCount;
      RecyclerView rvUserHomepageEmojiCount = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHomepageEmojiCount == null) {
        break missingId;
      }

      id = R.id.rvUserHomepageEmojiUser;
      RecyclerView rvUserHomepageEmojiUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHomepageEmojiUser == null) {
        break missingId;
      }

      // The id rvUserHomepagePic must refer to a Banner in the layout; any other view class with
      // that id fails at this assignment.
      id = R.id.rvUserHomepagePic;
      Banner rvUserHomepagePic = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHomepagePic == null) {
        break missingId;
      }

      id = R.id.tagFlowUser;
      TagFlowLayout tagFlowUser = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowUser == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageChallenge;
      TextView tvUserHomepageChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageChallenge == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageEmojiCount;
      TextView tvUserHomepageEmojiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageEmojiCount == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageErrorCount;
      TextView tvUserHomepageErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageErrorCount == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageErrorCountTitle;
      TextView tvUserHomepageErrorCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageErrorCountTitle == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageHearingScore;
      TextView tvUserHomepageHearingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageHearingScore == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageHearingTitle;
      TextView tvUserHomepageHearingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageHearingTitle == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageHomeworkTitle;
      TextView tvUserHomepageHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageMore;
      TextView tvUserHomepageMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageMore == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageSecs;
      TextView tvUserHomepageSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageSecs == null) {
        break missingId;
      }

      id = R.id.tvUserHomepageSecsTitle;
      TextView tvUserHomepageSecsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageSecsTitle == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below requires all seventeen children to have been
      // found in this order.
      id = R.id.tvUserHomepageTime;
      TextView tvUserHomepageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomepageTime == null) {
        break missingId;
      }

      // The root is cast to RadiusConstraintLayout only here, after every lookup has succeeded, so
      // a missing child is reported before a wrong root type would be.
      return new ItemUserHomepageSnsFlowBinding((RadiusConstraintLayout) rootView,
          ivUserHomepageLike, rllUserHomepageEmoji, rvUserHomepageEmojiCount, rvUserHomepageEmojiUser,
          rvUserHomepagePic, tagFlowUser, tvUserHomepageChallenge, tvUserHomepageEmojiCount,
          tvUserHomepageErrorCount, tvUserHomepageErrorCountTitle, tvUserHomepageHearingScore,
          tvUserHomepageHearingTitle, tvUserHomepageHomeworkTitle, tvUserHomepageMore,
          tvUserHomepageSecs, tvUserHomepageSecsTitle, tvUserHomepageTime);
    }
    // For example, if all other children exist but tvUserHomepageTime does not, id is
    // R.id.tvUserHomepageTime and the message ends with package:id/tvUserHomepageTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
