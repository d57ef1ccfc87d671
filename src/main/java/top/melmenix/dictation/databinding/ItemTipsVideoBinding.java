/*
 * Binds the item_tips_video layout to typed fields, one for the root and one for each required
 * child. The inflate overloads create the tree and delegate to bind, which resolves every child by
 * id before calling the constructor. A missing child makes bind throw, reporting that child's
 * resource name. Compared with the coupon tip layout, this one also requires an ivClose image
 * view.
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
 * 视频Tips
 *
 * */
public final class ItemTipsVideoBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and clParent holds the same instance because bind does
   * not look it up separately.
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
  public final AppCompatImageView ivClose;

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
   * Assigns all ten views without validation; callers who skip bind must supply views that match
   * the layout themselves.
   */
  public ItemTipsVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvlCnPhMainPoints,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFlag,
      @NonNull LinearLayoutCompat llContent, @NonNull RadiusTextView rtvVideo,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvlCnPhMainPoints = cvlCnPhMainPoints;
    this.ivClose = ivClose;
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
  public static ItemTipsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root stands alone
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to that container while leaving
    // it unattached; addView then attaches it only on request, and a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_tips_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: every null check breaks here, and id
    // always holds the id of the view being checked when the break happens.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this cast is where a wrong root type would
      // surface, as a ClassCastException instead of the missing-view exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvlCnPhMainPoints;
      CardView cvlCnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (cvlCnPhMainPoints == null) {
        break missingId;
      }

      // ivClose is required: a layout without it stops binding here, before ivFlag and the later
      // views are checked.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      return new ItemTipsVideoBinding((ConstraintLayout) rootView, clMain, clParent,
          cvlCnPhMainPoints, ivClose, ivFlag, llContent, rtvVideo, tvTitle, tvTitle2);
    }
    // getResourceName turns the integer id into a readable name; if rtvVideo were the first absent
    // view, the message would end with package:id/rtvVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
