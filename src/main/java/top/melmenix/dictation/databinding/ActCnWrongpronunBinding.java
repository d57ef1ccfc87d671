/*
 * Holds final references to the twenty-four required child views of the act_cn_wrongpronun layout,
 * among them two CardViews, two recycler lists, two MsgView count badges, a SwitchButton and a set
 * of text views. Either inflate overload inflates the layout and passes its root to bind, and bind
 * can also be called directly on a tree that already exists. bind checks the ids one by one in a
 * fixed order and builds the object only when none is missing, so an instance never carries a null
 * field. The first missing id aborts the whole bind with an exception.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.suke.widget.SwitchButton;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Besides the root, exposes exactly the views bind resolves; each view here needs a field, a
 * constructor parameter and a lookup step in bind.
 */
public final class ActCnWrongpronunBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it is given, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView folderCard;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout followTextFrame;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ConstraintLayout backView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final AppCompatImageView selectArrow;

  /**
   * Bound to R.id.rlBottom as a ConstraintLayout; a view of another class under that id makes bind
   * throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RadiusLinearLayout wordLayout;

  /**
   * Declared only as TextView, so any TextView subclass placed under R.id.rtvAudition is accepted.
   */
  @NonNull
  public final TextView auditionText;

  @NonNull
  public final MsgView countBadge1;

  @NonNull
  public final MsgView countBadge2;

  /**
   * Typed as MaxHeightRecyclerView, so the view under R.id.rvFolder must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaxHeightRecyclerView folderList;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final SwitchButton logSwitch;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView folderText;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView progressText;

  /**
   * Unlike the other text fields this one is typed as RadiusTextView, so the view under
   * R.id.tvStart must be of that class.
   */
  @NonNull
  public final RadiusTextView startText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final TextView wordsFilterText;

  /**
   * Assigns the arguments as given without checking them; many parameters share the TextView or
   * MsgView type, so swapping two in bind's call would still compile yet bind the wrong views.
   */
  public ActCnWrongpronunBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView folderCard, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout followTextFrame, @NonNull AppCompatImageView arrowImage,
      @NonNull ConstraintLayout backView, @NonNull ImageView leftImage,
      @NonNull AppCompatImageView selectArrow, @NonNull ConstraintLayout bottomLayout,
      @NonNull RadiusLinearLayout wordLayout, @NonNull TextView auditionText,
      @NonNull MsgView countBadge1, @NonNull MsgView countBadge2,
      @NonNull MaxHeightRecyclerView folderList, @NonNull RecyclerView wordsList,
      @NonNull SwitchButton logSwitch, @NonNull TextView allText, @NonNull TextView folderText,
      @NonNull TextView logText, @NonNull TextView progressText, @NonNull RadiusTextView startText,
      @NonNull TextView titleText, @NonNull TextView wordText, @NonNull TextView wordsFilterText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.folderCard = folderCard;
    this.adContainer = adContainer;
    this.followTextFrame = followTextFrame;
    this.arrowImage = arrowImage;
    this.backView = backView;
    this.leftImage = leftImage;
    this.selectArrow = selectArrow;
    this.bottomLayout = bottomLayout;
    this.wordLayout = wordLayout;
    this.auditionText = auditionText;
    this.countBadge1 = countBadge1;
    this.countBadge2 = countBadge2;
    this.folderList = folderList;
    this.wordsList = wordsList;
    this.logSwitch = logSwitch;
    this.allText = allText;
    this.folderText = folderText;
    this.logText = logText;
    this.progressText = progressText;
    this.startText = startText;
    this.titleText = titleText;
    this.wordText = wordText;
    this.wordsFilterText = wordsFilterText;
  }

  /**
   * Returns the same view bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and never attaches.
   */
  @NonNull
  public static ActCnWrongpronunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnWrongpronunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so its layout params can apply to the root while inflate still
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.act_cn_wrongpronun, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnWrongpronunBinding bind(@NonNull View rootView) {
    // Updated before every lookup; on a break it names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the error path, the
    // only way past the block since it ends in a return.
    missingId: {
      id = R.id.cardView;
      // The search covers rootView's descendants but not rootView; the generic result is cast to
      // CardView, so a view of another class raises ClassCastException.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cvFolder;
      CardView folderCard = ViewBindings.findChildViewById(rootView, id);
      if (folderCard == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.flFollowText;
      FrameLayout followTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (followTextFrame == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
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
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rllWord;
      RadiusLinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.rtvAudition;
      TextView auditionText = ViewBindings.findChildViewById(rootView, id);
      if (auditionText == null) {
        break missingId;
      }

      id = R.id.rtvCount1;
      // The two badges are checked in order, so if both are absent only R.id.rtvCount1 is
      // reported.
      MsgView countBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (countBadge1 == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView countBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (countBadge2 == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      MaxHeightRecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
      if (wordsList == null) {
        break missingId;
      }

      id = R.id.switchLog;
      SwitchButton logSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logSwitch == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView folderText = ViewBindings.findChildViewById(rootView, id);
      if (folderText == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tvStart;
      RadiusTextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView wordsFilterText = ViewBindings.findChildViewById(rootView, id);
      if (wordsFilterText == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups return non-null views.
      return new ActCnWrongpronunBinding((ConstraintLayout) rootView, cardView, folderCard,
          adContainer, followTextFrame, arrowImage, backView, leftImage, selectArrow, bottomLayout,
          wordLayout, auditionText, countBadge1, countBadge2, folderList, wordsList, logSwitch,
          allText, folderText, logText, progressText, startText, titleText, wordText,
          wordsFilterText);
    }
    // Example: with R.id.rtvCount2 missing and every earlier id present, id equals R.id.rtvCount2,
    // getResourceName expands it to its full resource name, and the ids after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers get an unchecked exception rather than a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
