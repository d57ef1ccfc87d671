/*
 * Binds the views of the act_en_wrongbook_diy layout to typed final fields, with the same flow as
 * ActEnWrongbookBinding. inflate creates the hierarchy and passes its root to bind, or a caller
 * binds an existing root directly. bind resolves 14 child views by ID in order and constructs the
 * object only when all are present; otherwise it throws, naming the first missing ID. Each field
 * here matches a field of the same name and type in ActEnWrongbookBinding, looked up under the
 * same ID.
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

/**
 * Immutable after construction. It lacks the folder list, bottom layouts and edit, delete and tip
 * text views of the wider binding, so code shared between the two screens can rely only on these
 * 14 views.
 */
public final class ActEnWrongbookDiyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Resolved from R.id.dv, the same ID the other wrongbook binding uses for its DragView.
   */
  @NonNull
  public final DragView dragView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Resolved from R.id.iv_left. The underscore form of the ID must remain in the layout even
   * though the field is camel case.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivSelectArrow;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvShowRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordsFilter;

  public ActEnWrongbookDiyBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull DragView dragView, @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivSelectArrow,
      @NonNull RelativeLayout rlBottom, @NonNull MsgView rtvCount, @NonNull RecyclerView rvWords,
      @NonNull TextView tvAll, @NonNull TextView tvShowRecord, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dragView = dragView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivSelectArrow = ivSelectArrow;
    this.rlBottom = rlBottom;
    this.rtvCount = rtvCount;
    this.rvWords = rvWords;
    this.tvAll = tvAll;
    this.tvShowRecord = tvShowRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvWordsFilter = tvWordsFilter;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnWrongbookDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView. Otherwise the
   * root is added only after inflation, so bind still receives the layout's own root.
   */
  @NonNull
  public static ActEnWrongbookDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view and returning the parent, while a
    // non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.act_en_wrongbook_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in the listed order and stops at the first one not found, so later views are never
   * looked up on failure. A root that is not a ConstraintLayout fails only at the cast, after all
   * 14 lookups succeed.
   */
  @NonNull
  public static ActEnWrongbookDiyBinding bind(@NonNull View rootView) {
    int id;
    // Every break skips the constructor call and falls through to the error lines, with id still
    // holding the ID just tried.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dv;
      DragView dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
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

      return new ActEnWrongbookDiyBinding((ConstraintLayout) rootView, cardView, dragView, flAD,
          ivBack, ivLeft, ivSelectArrow, rlBottom, rtvCount, rvWords, tvAll, tvShowRecord, tvStart,
          tvTitle, tvWordsFilter);
    }
    // For example, if rvWords is absent, the first eight lookups succeed, id equals R.id.rvWords,
    // and the message ends with its package:id/rvWords resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here means no half-filled binding object reaches callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
