/*
 * Holds typed references to the views of the act_cn_wrongbook2 layout so callers reach them
 * without repeated id lookups. Both inflate methods build the view tree from that layout and pass
 * its root to bind. bind searches below the root for each required child by id, and only when
 * every one is found does it call the private constructor to store them in final fields. The first
 * missing child stops the search and raises a NullPointerException naming its resource, so a
 * partly filled binding is never returned. getRoot hands back the ConstraintLayout root given to
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.DragView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Instances come only from bind because the constructor is private; every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class ActCnWrongbook2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clFolder;

  @NonNull
  public final CardView cvFolder;

  @NonNull
  public final DragView dv;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Typed as a ConstraintLayout rather than an image view, matching the type bind requests for
   * R.id.ivBack.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Found through R.id.iv_left, the only id in this binding whose resource name differs from its
   * field name.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MsgView rtvCount;

  /**
   * Declared as the MaxHeightRecyclerView subtype, so callers can use its own methods without
   * casting.
   */
  @NonNull
  public final MaxHeightRecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordsFilter;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null; the parameter
   * order must match the argument order in that call.
   */
  private ActCnWrongbook2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clFolder, @NonNull CardView cvFolder, @NonNull DragView dv,
      @NonNull FrameLayout flAD, @NonNull AppCompatImageView ivArrow,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivSelectArrow, @NonNull RelativeLayout rlBottom,
      @NonNull MsgView rtvCount, @NonNull MaxHeightRecyclerView rvFolder,
      @NonNull RecyclerView rvWords, @NonNull TextView tvAll, @NonNull TextView tvFolder,
      @NonNull TextView tvShowRecord, @NonNull TextView tvStart, @NonNull TextView tvTitle,
      @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clFolder = clFolder;
    this.cvFolder = cvFolder;
    this.dv = dv;
    this.flAD = flAD;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivSelectArrow = ivSelectArrow;
    this.rlBottom = rlBottom;
    this.rtvCount = rtvCount;
    this.rvFolder = rvFolder;
    this.rvWords = rvWords;
    this.tvAll = tvAll;
    this.tvFolder = tvFolder;
    this.tvShowRecord = tvShowRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvWordsFilter = tvWordsFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params; the caller must attach getRoot itself.
   */
  @NonNull
  public static ActCnWrongbook2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnWrongbook2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, so
    // bind receives the ConstraintLayout it casts; the parent, when given, still supplies layout
    // params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.act_cn_wrongbook2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView; the
    // Nullable parent only fits the detached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated here or elsewhere, but all nineteen ids must exist below it and the
   * view itself must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActCnWrongbook2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the error code after it,
    // skipping the constructor; lookup order decides which id is reported, so if both cardView and
    // tvTitle are absent, cardView is named.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clFolder;
      ConstraintLayout clFolder = ViewBindings.findChildViewById(rootView, id);
      if (clFolder == null) {
        break missingId;
      }

      id = R.id.cvFolder;
      CardView cvFolder = ViewBindings.findChildViewById(rootView, id);
      if (cvFolder == null) {
        break missingId;
      }

      id = R.id.dv;
      DragView dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      MaxHeightRecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvShowRecord;
      TextView tvShowRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRecord == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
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

      // Reached only when all nineteen lookups returned non-null views of the requested types.
      return new ActCnWrongbook2Binding((ConstraintLayout) rootView, cardView, clFolder, cvFolder,
          dv, flAD, ivArrow, ivBack, ivLeft, ivSelectArrow, rlBottom, rtvCount, rvFolder, rvWords,
          tvAll, tvFolder, tvShowRecord, tvStart, tvTitle, tvWordsFilter);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that lost or renamed a view fail at
    // binding time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
