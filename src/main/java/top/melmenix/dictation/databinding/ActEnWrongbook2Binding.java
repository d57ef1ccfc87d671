/*
 * Holds typed references to the views of the act_en_wrongbook2 layout so callers reach them
 * without repeated id lookups. Either inflate method builds the view tree from that layout and
 * hands its root to bind. bind looks up each required child by id below that root and calls the
 * private constructor only after all of them are found, storing them in final fields. The first
 * missing child ends the search with a NullPointerException naming its resource, so no partial
 * binding escapes. getRoot returns the ConstraintLayout root passed to bind.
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
 * Only bind creates instances, as the constructor is private; the final fields are assigned once,
 * tying each binding to a single view tree.
 */
public final class ActEnWrongbook2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvFolder;

  @NonNull
  public final DragView dv;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Held as a ConstraintLayout, not an image view, because bind fetches R.id.ivBack with that
   * type.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Looked up through R.id.iv_left, the one id here whose resource name does not match its field
   * name.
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
   * Typed as MaxHeightRecyclerView, so its own methods are available without a cast.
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
   * Reached only from bind once all lookups succeeded, so every argument is non-null; parameters
   * must stay in the same order as bind passes them.
   */
  private ActEnWrongbook2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cvFolder, @NonNull DragView dv, @NonNull FrameLayout flAD,
      @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivSelectArrow,
      @NonNull RelativeLayout rlBottom, @NonNull MsgView rtvCount,
      @NonNull MaxHeightRecyclerView rvFolder, @NonNull RecyclerView rvWords,
      @NonNull TextView tvAll, @NonNull TextView tvFolder, @NonNull TextView tvShowRecord,
      @NonNull TextView tvStart, @NonNull TextView tvTitle, @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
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
   * Yields a tree with no parent and no parent layout params; attaching getRoot is left to the
   * caller.
   */
  @NonNull
  public static ActEnWrongbook2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnWrongbook2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind must cast; a non-null parent still provides layout params, and attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.act_en_wrongbook2, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView, since the
    // Nullable parent suits only the detached call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view holding this layout, wherever it was inflated, provided all eighteen ids
   * exist below it and the view is a ConstraintLayout; otherwise the last cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActEnWrongbook2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup leaves this labelled block at once for the error code after it, so the
    // constructor never runs; since lookups go in a fixed order, when cvFolder and rvWords are
    // both absent cvFolder is the one reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // Only reached when every one of the eighteen lookups found its view.
      return new ActEnWrongbook2Binding((ConstraintLayout) rootView, cardView, cvFolder, dv, flAD,
          ivArrow, ivBack, ivLeft, ivSelectArrow, rlBottom, rtvCount, rvFolder, rvWords, tvAll,
          tvFolder, tvShowRecord, tvStart, tvTitle, tvWordsFilter);
    }
    // id keeps the value assigned just before the failed lookup; getResourceName converts it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lost or renamed a view fail here, at
    // binding time, rather than at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
