/*
 * Gives typed, final references to the views of the view_sns_user_homepage_header layout, so
 * callers need no findViewById or casts. Both inflate overloads build the tree from that layout,
 * attach it to the parent only on request, and pass the root to bind. bind looks up each child by
 * ID in a fixed order. It either returns a binding holding all of them or throws, naming the first
 * ID that could not be found. getRoot hands back the top-level ConstraintLayout so the caller can
 * place the header in a screen or list.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

/**
 * Once built through bind, every field is non-null and refers to a view inside the tree that
 * getRoot returns; no field changes after construction.
 */
public final class ViewSnsUserHomepageHeaderBinding implements ViewBinding {
  /**
   * The inflated top-level view, cast to ConstraintLayout in bind; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSns;

  /**
   * A ConstraintLayout Group, which applies a visibility change to every view it references at
   * once.
   */
  @NonNull
  public final Group groupNoChild;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * RadiusTextView comes from the com.aries.ui.view.radius library; the four rtv fields share that
   * type, and the tv fields are plain TextViews.
   */
  @NonNull
  public final RadiusTextView rtvFollowStatus;

  @NonNull
  public final RadiusTextView rtvNewFans;

  @NonNull
  public final RadiusTextView rtvNewLike;

  @NonNull
  public final RadiusTextView rtvUnChildNewLikeCount;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvChildInfo;

  @NonNull
  public final TextView tvCnCount;

  @NonNull
  public final TextView tvCnCountTitle;

  @NonNull
  public final TextView tvEnCount;

  @NonNull
  public final TextView tvEnCountTitle;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansCountTitle;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvLikeCountTitle;

  @NonNull
  public final TextView tvUnChildLikeCount;

  @NonNull
  public final TextView tvUnChildLikeTitle;

  @NonNull
  public final TextView tvUnChildWatchingCount;

  @NonNull
  public final TextView tvUnChildWatchingTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWatchingCount;

  @NonNull
  public final TextView tvWatchingCountTitle;

  /**
   * Stores each view exactly as given, with no null or type checks; bind is the path that
   * guarantees every argument was found in one inflated tree.
   */
  public ViewSnsUserHomepageHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSns, @NonNull Group groupNoChild,
      @NonNull RoundedImageView ivAvatar, @NonNull RadiusTextView rtvFollowStatus,
      @NonNull RadiusTextView rtvNewFans, @NonNull RadiusTextView rtvNewLike,
      @NonNull RadiusTextView rtvUnChildNewLikeCount, @NonNull TextView tvAvatarName,
      @NonNull TextView tvChildInfo, @NonNull TextView tvCnCount,
      @NonNull TextView tvCnCountTitle, @NonNull TextView tvEnCount,
      @NonNull TextView tvEnCountTitle, @NonNull TextView tvFansCount,
      @NonNull TextView tvFansCountTitle, @NonNull TextView tvLikeCount,
      @NonNull TextView tvLikeCountTitle, @NonNull TextView tvUnChildLikeCount,
      @NonNull TextView tvUnChildLikeTitle, @NonNull TextView tvUnChildWatchingCount,
      @NonNull TextView tvUnChildWatchingTitle, @NonNull TextView tvUsername,
      @NonNull TextView tvWatchingCount, @NonNull TextView tvWatchingCountTitle) {
    this.rootView = rootView;
    this.clSns = clSns;
    this.groupNoChild = groupNoChild;
    this.ivAvatar = ivAvatar;
    this.rtvFollowStatus = rtvFollowStatus;
    this.rtvNewFans = rtvNewFans;
    this.rtvNewLike = rtvNewLike;
    this.rtvUnChildNewLikeCount = rtvUnChildNewLikeCount;
    this.tvAvatarName = tvAvatarName;
    this.tvChildInfo = tvChildInfo;
    this.tvCnCount = tvCnCount;
    this.tvCnCountTitle = tvCnCountTitle;
    this.tvEnCount = tvEnCount;
    this.tvEnCountTitle = tvEnCountTitle;
    this.tvFansCount = tvFansCount;
    this.tvFansCountTitle = tvFansCountTitle;
    this.tvLikeCount = tvLikeCount;
    this.tvLikeCountTitle = tvLikeCountTitle;
    this.tvUnChildLikeCount = tvUnChildLikeCount;
    this.tvUnChildLikeTitle = tvUnChildLikeTitle;
    this.tvUnChildWatchingCount = tvUnChildWatchingCount;
    this.tvUnChildWatchingTitle = tvUnChildWatchingTitle;
    this.tvUsername = tvUsername;
    this.tvWatchingCount = tvWatchingCount;
    this.tvWatchingCountTitle = tvWatchingCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached header: with no parent, the inflater has nothing to create LayoutParams
   * from, so the root's layout_ attributes are dropped until it is added somewhere.
   */
  @NonNull
  public static ViewSnsUserHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand, so bind receives the
   * layout's own root rather than the parent, which LayoutInflater returns when it attaches. If
   * attachToParent is true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ViewSnsUserHomepageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even when not attaching lets the inflater create LayoutParams that match the
    // parent's type.
    View root = inflater.inflate(R.layout.view_sns_user_homepage_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants carry all 24 IDs below. A missing
   * ID ends in NullPointerException, and a view of the wrong class throws ClassCastException where
   * it is assigned.
   */
  @NonNull
  public static ViewSnsUserHomepageHeaderBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that failed. For
    // example, if only tvUsername is absent, the first 21 lookups succeed and the block exits with
    // id equal to R.id.tvUsername.
    missingId: {
      id = R.id.clSns;
      // findChildViewById returns null when no view under rootView has this ID, and that null is
      // what triggers the break.
      ConstraintLayout clSns = ViewBindings.findChildViewById(rootView, id);
      if (clSns == null) {
        break missingId;
      }

      id = R.id.groupNoChild;
      Group groupNoChild = ViewBindings.findChildViewById(rootView, id);
      if (groupNoChild == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rtvFollowStatus;
      RadiusTextView rtvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollowStatus == null) {
        break missingId;
      }

      id = R.id.rtvNewFans;
      RadiusTextView rtvNewFans = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewFans == null) {
        break missingId;
      }

      id = R.id.rtvNewLike;
      RadiusTextView rtvNewLike = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewLike == null) {
        break missingId;
      }

      id = R.id.rtvUnChildNewLikeCount;
      RadiusTextView rtvUnChildNewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnChildNewLikeCount == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvChildInfo;
      TextView tvChildInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChildInfo == null) {
        break missingId;
      }

      id = R.id.tvCnCount;
      TextView tvCnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCount == null) {
        break missingId;
      }

      id = R.id.tvCnCountTitle;
      TextView tvCnCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCnCountTitle == null) {
        break missingId;
      }

      id = R.id.tvEnCount;
      TextView tvEnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCount == null) {
        break missingId;
      }

      id = R.id.tvEnCountTitle;
      TextView tvEnCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnCountTitle == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFansCountTitle;
      TextView tvFansCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCountTitle == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCountTitle;
      TextView tvLikeCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountTitle == null) {
        break missingId;
      }

      id = R.id.tvUnChildLikeCount;
      TextView tvUnChildLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnChildLikeCount == null) {
        break missingId;
      }

      id = R.id.tvUnChildLikeTitle;
      TextView tvUnChildLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnChildLikeTitle == null) {
        break missingId;
      }

      id = R.id.tvUnChildWatchingCount;
      TextView tvUnChildWatchingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnChildWatchingCount == null) {
        break missingId;
      }

      id = R.id.tvUnChildWatchingTitle;
      TextView tvUnChildWatchingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnChildWatchingTitle == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWatchingCount;
      TextView tvWatchingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchingCount == null) {
        break missingId;
      }

      id = R.id.tvWatchingCountTitle;
      TextView tvWatchingCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchingCountTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewSnsUserHomepageHeaderBinding((ConstraintLayout) rootView, clSns, groupNoChild,
          ivAvatar, rtvFollowStatus, rtvNewFans, rtvNewLike, rtvUnChildNewLikeCount, tvAvatarName,
          tvChildInfo, tvCnCount, tvCnCountTitle, tvEnCount, tvEnCountTitle, tvFansCount,
          tvFansCountTitle, tvLikeCount, tvLikeCountTitle, tvUnChildLikeCount, tvUnChildLikeTitle,
          tvUnChildWatchingCount, tvUnChildWatchingTitle, tvUsername, tvWatchingCount,
          tvWatchingCountTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message ends
    // in a readable form such as id/tvUsername.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException, matching the null that the lookup returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
