/*
 * Holds typed references to the views of the act_en_follow_reading layout, whose root is a
 * RelativeLayout. inflate produces the view tree and passes it to bind. bind looks up seven child
 * views by ID in order and builds the holder only when all of them are present; the first missing
 * one raises an exception naming its ID. getRoot returns the same root that bind was given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActEnFollowReadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Typed as ConstraintLayout, the same type bind uses when looking this view up, so the layout
   * must declare a ConstraintLayout under this ID.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Bound from the ID iv_left rather than ivLeft, so renaming that ID in the layout breaks the
   * lookup in bind.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordsFilter;

  public ActEnFollowReadingBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivSelectArrow, @NonNull TextView tvTitle,
      @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivSelectArrow = ivSelectArrow;
    this.tvTitle = tvTitle;
    this.tvWordsFilter = tvWordsFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because it would then return the parent and bind
    // would search from the parent instead of the layout root.
    View root = inflater.inflate(R.layout.act_en_follow_reading, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEnFollowReadingBinding bind(@NonNull View rootView) {
    // The ID of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this block, leaving id set to the ID that
    // failed. This skips construction and falls through to the throw.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      AppCompatImageView ivSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView tvWordsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsFilter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActEnFollowReadingBinding((RelativeLayout) rootView, cardView, flAD, ivBack, ivLeft,
          ivSelectArrow, tvTitle, tvWordsFilter);
    }
    // For example, with flAD missing, the message ends with a resource name such as
    // top.melmenix.dictation:id/flAD.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
