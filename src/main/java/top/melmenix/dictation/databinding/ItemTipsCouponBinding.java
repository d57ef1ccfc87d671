/*
 * Gives typed access to the views of the item_tips_coupon layout, so callers need no repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * required child by id and uses the root itself as clParent. If any child is absent, bind throws
 * instead of returning a partial binding. Fields are set once in the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * 优惠券Tips
 *
 * */
public final class ItemTipsCouponBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind passes the same object for clParent, so
   * both fields refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvlCnPhMainPoints;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RadiusTextView rtvVideo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Stores the views exactly as given, with no checks; only bind guarantees that each argument
   * really came from this layout.
   */
  public ItemTipsCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvlCnPhMainPoints,
      @NonNull AppCompatImageView ivFlag, @NonNull LinearLayoutCompat llContent,
      @NonNull RadiusTextView rtvVideo, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvlCnPhMainPoints = cvlCnPhMainPoints;
    this.ivFlag = ivFlag;
    this.llContent = llContent;
    this.rtvVideo = rtvVideo;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tips_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break from this block leaves id naming the
    // first view that was not found; lookups run in this order and only that first gap is
    // reported.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // clParent needs no lookup because it is the root itself; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvlCnPhMainPoints;
      CardView cvlCnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvlCnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rtvVideo;
      RadiusTextView rtvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rtvVideo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ItemTipsCouponBinding((ConstraintLayout) rootView, clMain, clParent,
          cvlCnPhMainPoints, ivFlag, llContent, rtvVideo, tvTitle, tvTitle2);
    }
    // For example, if only tvTitle is absent, id still holds R.id.tvTitle and the message ends
    // with a name of the form package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
