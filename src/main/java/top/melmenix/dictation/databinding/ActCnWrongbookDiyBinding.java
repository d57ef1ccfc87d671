/*
 * Holds final references to the views of the act_cn_wrongbook_diy layout so callers can reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands its root to
 * bind, and bind can also be called directly on a view tree that already exists. bind resolves
 * fourteen required children by id in a fixed order and constructs the object only when every one
 * is found; otherwise it throws. Nothing is cached beyond these fields, so each call yields a new
 * instance tied to one tree.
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
 * Implementing ViewBinding lets shared code fetch the root through getRoot without knowing this
 * layout's fields.
 */
public final class ActCnWrongbookDiyBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts whatever it receives to ConstraintLayout, so the XML root
   * must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Looked up under R.id.ivBack yet typed as ConstraintLayout; if that id names a view of another
   * class, bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout backView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final AppCompatImageView selectArrow;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView showRecordText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wordsFilterText;

  /**
   * Only stores the references; the arguments are positional and several share a type, so their
   * order must match the call in bind exactly.
   */
  public ActCnWrongbookDiyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull DragView dragView, @NonNull FrameLayout adContainer,
      @NonNull ConstraintLayout backView, @NonNull ImageView leftImage,
      @NonNull AppCompatImageView selectArrow, @NonNull RelativeLayout bottomLayout,
      @NonNull MsgView countBadge, @NonNull RecyclerView wordsList, @NonNull TextView allText,
      @NonNull TextView showRecordText, @NonNull TextView startText, @NonNull TextView titleText,
      @NonNull TextView wordsFilterText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dragView = dragView;
    this.adContainer = adContainer;
    this.backView = backView;
    this.leftImage = leftImage;
    this.selectArrow = selectArrow;
    this.bottomLayout = bottomLayout;
    this.countBadge = countBadge;
    this.wordsList = wordsList;
    this.allText = allText;
    this.showRecordText = showRecordText;
    this.startText = startText;
    this.titleText = titleText;
    this.wordsFilterText = wordsFilterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActCnWrongbookDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnWrongbookDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params against parent while returning
    // the inflated root itself, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.act_cn_wrongbook_diy, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnWrongbookDiyBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches below rootView, never rootView itself, and returns null when no
      // view carries the id.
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
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ivSelectArrow;
      AppCompatImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
      if (wordsList == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tvShowRecord;
      TextView showRecordText = ViewBindings.findChildViewById(rootView, id);
      if (showRecordText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView wordsFilterText = ViewBindings.findChildViewById(rootView, id);
      if (wordsFilterText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new ActCnWrongbookDiyBinding((ConstraintLayout) rootView, cardView, dragView,
          adContainer, backView, leftImage, selectArrow, bottomLayout, countBadge, wordsList,
          allText, showRecordText, startText, titleText, wordsFilterText);
    }
    // Example: if R.id.tvTitle is absent while every earlier id is found, id equals R.id.tvTitle
    // here, getResourceName gives its full resource name for the message, and tvWordsFilter is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
