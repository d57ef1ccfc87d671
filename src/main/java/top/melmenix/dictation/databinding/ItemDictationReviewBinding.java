/*
 * Binds the item_dictation_review layout to typed fields: a RadiusConstraintLayout root holding an
 * image view and four text views. Both inflate overloads pass the inflated root to bind, which
 * callers can also use directly on an existing view. bind searches for the five children by id in
 * a fixed order, from ivReviewCover to tvUnReview. It stops at the first one that is absent and
 * throws a NullPointerException carrying that id's resource name. A binding is built only when all
 * five are present.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemDictationReviewBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ImageView ivReviewCover;

  @NonNull
  public final TextView tvReviewSubTitle;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvReviewed;

  @NonNull
  public final TextView tvUnReview;

  public ItemDictationReviewBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ImageView ivReviewCover, @NonNull TextView tvReviewSubTitle,
      @NonNull TextView tvReviewTitle, @NonNull TextView tvReviewed,
      @NonNull TextView tvUnReview) {
    this.rootView = rootView;
    this.ivReviewCover = ivReviewCover;
    this.tvReviewSubTitle = tvReviewSubTitle;
    this.tvReviewTitle = tvReviewTitle;
    this.tvReviewed = tvReviewed;
    this.tvUnReview = tvUnReview;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictationReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root has no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets it produce layout parameters for the
    // root; the addView below performs the attach, so a true attachToParent with a null parent
    // cannot work.
    View root = inflater.inflate(R.layout.item_dictation_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictationReviewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.ivReviewCover;
      // The result is assigned to ImageView, so a view with this id that is not an ImageView fails
      // with ClassCastException rather than a null check.
      ImageView ivReviewCover = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewCover == null) {
        break missingId;
      }

      id = R.id.tvReviewSubTitle;
      TextView tvReviewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSubTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewTitle;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tvReviewed;
      TextView tvReviewed = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewed == null) {
        break missingId;
      }

      id = R.id.tvUnReview;
      TextView tvUnReview = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReview == null) {
        break missingId;
      }

      // The root cast is unchecked and runs only after all five lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ItemDictationReviewBinding((RadiusConstraintLayout) rootView, ivReviewCover,
          tvReviewSubTitle, tvReviewTitle, tvReviewed, tvUnReview);
    }
    // For example, if only tvUnReview is missing, the first four lookups pass, id is
    // R.id.tvUnReview, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
