/*
 * Holds typed references to the views of the act_en_wrongpronun layout so screen code can use them
 * without repeating lookups. The inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by ID in a fixed order and builds the binding
 * only when every lookup succeeds. Otherwise it throws, naming the first ID it could not find.
 * Every field is final and set once in the constructor, so an instance always points at the tree
 * it was built from, and getRoot hands back that tree's top view.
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
 * Field names differ from the layout IDs they come from; the constructor's parameters carry the
 * ID-style names, which is where to look when matching a field to its view in the layout.
 */
public final class ActEnWrongpronunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView folderCardView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout followTextContainer;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final AppCompatImageView selectArrowImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RadiusLinearLayout wordLayout;

  @NonNull
  public final TextView auditionText;

  @NonNull
  public final MsgView firstCountBadge;

  @NonNull
  public final MsgView secondCountBadge;

  @NonNull
  public final MaxHeightRecyclerView folderRecyclerView;

  @NonNull
  public final RecyclerView wordsRecyclerView;

  @NonNull
  public final SwitchButton logSwitch;

  @NonNull
  public final TextView allText;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView folderText;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RadiusTextView startButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final TextView wordsFilterText;

  /**
   * Only stores the references it is given and checks none of them, so bind is the path that
   * guarantees every field is non-null.
   */
  public ActEnWrongpronunBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cvFolder, @NonNull FrameLayout flAD, @NonNull FrameLayout flFollowText,
      @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull AppCompatImageView ivSelectArrow, @NonNull ConstraintLayout rlBottom,
      @NonNull RadiusLinearLayout rllWord, @NonNull TextView rtvAudition, @NonNull MsgView rtvCount1,
      @NonNull MsgView rtvCount2, @NonNull MaxHeightRecyclerView rvFolder,
      @NonNull RecyclerView rvWords, @NonNull SwitchButton switchLog, @NonNull TextView tvAll,
      @NonNull TextView tvCn, @NonNull TextView tvFolder, @NonNull TextView tvLog,
      @NonNull TextView tvProgress, @NonNull RadiusTextView tvStart, @NonNull TextView tvTitle,
      @NonNull TextView tvWord, @NonNull TextView tvWordsFilter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.folderCardView = cvFolder;
    this.adContainer = flAD;
    this.followTextContainer = flFollowText;
    this.arrowImage = ivArrow;
    // The ivBack ID belongs to a ConstraintLayout here, not an image view, so this field's type
    // follows the layout rather than the ID's prefix.
    this.backLayout = ivBack;
    this.leftImage = ivLeft;
    this.selectArrowImage = ivSelectArrow;
    this.bottomLayout = rlBottom;
    this.wordLayout = rllWord;
    this.auditionText = rtvAudition;
    this.firstCountBadge = rtvCount1;
    this.secondCountBadge = rtvCount2;
    this.folderRecyclerView = rvFolder;
    this.wordsRecyclerView = rvWords;
    this.logSwitch = switchLog;
    this.allText = tvAll;
    this.cnText = tvCn;
    this.folderText = tvFolder;
    this.logText = tvLog;
    this.progressText = tvProgress;
    this.startButton = tvStart;
    this.titleText = tvTitle;
    this.wordText = tvWord;
    this.wordsFilterText = tvWordsFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view the binding was created from, suitable for setContentView or for
    // adding to a container.
    return rootView;
  }

  @NonNull
  public static ActEnWrongpronunBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so layout_ attributes on the root element are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnWrongpronunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so the returned
    // view is the layout root itself; the parent still lets the root's layout params be generated
    // for that parent type.
    View root = inflater.inflate(R.layout.act_en_wrongpronun, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException before any view lookup happens.
      parent.addView(root);
    }
    // Attaching happens before bind runs, so the lookups below see the tree already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActEnWrongpronunBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed and can
    // be named in the error.
    int id;
    // Every lookup breaks out of this labeled block on null; the block ends in a return, so
    // control reaches the code after it only through such a break.
    missingId: {
      id = R.id.cardView;
      // Searches the views under rootView for this ID and yields null when none is found, which is
      // the only case treated as a failure here.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cvFolder;
      CardView cvFolder = ViewBindings.findChildViewById(rootView, id);
      if (cvFolder == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flFollowText;
      FrameLayout flFollowText = ViewBindings.findChildViewById(rootView, id);
      if (flFollowText == null) {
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

      // This ID uses an underscore while most others do not; the generated R field keeps the ID
      // exactly as the layout spells it.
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
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rllWord;
      RadiusLinearLayout rllWord = ViewBindings.findChildViewById(rootView, id);
      if (rllWord == null) {
        break missingId;
      }

      id = R.id.rtvAudition;
      TextView rtvAudition = ViewBindings.findChildViewById(rootView, id);
      if (rtvAudition == null) {
        break missingId;
      }

      id = R.id.rtvCount1;
      MsgView rtvCount1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount1 == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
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

      id = R.id.switchLog;
      SwitchButton switchLog = ViewBindings.findChildViewById(rootView, id);
      if (switchLog == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStart;
      RadiusTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordsFilter;
      TextView tvWordsFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsFilter == null) {
        break missingId;
      }

      // Reached only when all twenty-five child lookups succeeded; the cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActEnWrongpronunBinding((ConstraintLayout) rootView, cardView, cvFolder, flAD,
          flFollowText, ivArrow, ivBack, ivLeft, ivSelectArrow, rlBottom, rllWord, rtvAudition,
          rtvCount1, rtvCount2, rvFolder, rvWords, switchLog, tvAll, tvCn, tvFolder, tvLog,
          tvProgress, tvStart, tvTitle, tvWord, tvWordsFilter);
    }
    // getResourceName returns the package:type/entry form, so a missing tvTitle would be reported
    // as something like top.melmenix.dictation:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing ID; any later views that are also absent go
    // unreported until the first one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
