/*
 * Binds the views of the act_cn_handwrite_dictation layout to typed final fields, so callers reach
 * each child without searching for it again. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up every required child by id in a fixed order. The first id not found stops the whole
 * binding with an exception that names it, and the constructor runs only when every lookup has
 * succeeded. Apart from these view references the instance holds no state, and the fields never
 * change after construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.youth.banner.Banner;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;

public final class ActCnHandwriteDictationBinding implements ViewBinding {
  /**
   * The outermost view of the layout and the value getRoot returns; bind fills it by casting the
   * view it was given, so it is the very object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerView;

  /**
   * Holds the same ConstraintLayout object as rootView, since bind assigns both from a cast of one
   * root, so anything done through either field acts on a single view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout seekLayout;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Bound from the id handziView; the field name differs from the id, so look for handziView in
   * the layout when changing this view.
   */
  @NonNull
  public final HandwritingImageView handwritingView;

  /**
   * Bound from the id ivBack yet typed as a ConstraintLayout, so the layout element with that id
   * must be a ConstraintLayout or a subclass of it, or bind fails with a ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final ImageView undoIcon;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ConstraintLayout ocrLayout;

  @NonNull
  public final LinearLayout sentencesLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LinearLayout wordLayout;

  @NonNull
  public final ProgressBar ocrProgress;

  @NonNull
  public final RadiusConstraintLayout buttonsLayout;

  @NonNull
  public final RadiusConstraintLayout contentLayout;

  @NonNull
  public final RadiusConstraintLayout ocringLayout;

  @NonNull
  public final MsgView countBadge;

  /**
   * Bound from rtvLeft but typed as an ImageView, as rightArrow is from rtvRight; the rtv prefix
   * is shared with the RadiusTextView buttons, so the field type, not the id, tells what class the
   * layout must use.
   */
  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final RadiusTextView ocrHandButton;

  @NonNull
  public final RadiusTextView previewButton;

  @NonNull
  public final ImageView rightArrow;

  /**
   * One of four RecyclerView fields, each bound from its own id (rvS1, rvWords, rvWordsBig,
   * rvWordsMedium); bind requires all four, so none can be dropped from the layout without
   * changing bind.
   */
  @NonNull
  public final RecyclerView s1List;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final RecyclerView wordsBigList;

  @NonNull
  public final RecyclerView wordsMediumList;

  @NonNull
  public final SeekBar wordSeekBar;

  @NonNull
  public final StrokeOrderView strokeOrderView;

  @NonNull
  public final TextView homeworkTitle;

  @NonNull
  public final TextView sampleText;

  @NonNull
  public final TextView tips0Text;

  @NonNull
  public final TextView tips2Text;

  @NonNull
  public final TextView totalCountText;

  /**
   * Typed as a plain View, so any view class under the id vBg satisfies it; it is looked up last,
   * so a missing vBg is reported only once every other view has been found.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Stores every view it is given without checking it; bind is the path that ensures non-null
   * arguments. The parameter order matches the argument order in bind's final call, so adding a
   * view means changing the field, the parameter, the assignment and that call together.
   */
  public ActCnHandwriteDictationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerView, @NonNull ConstraintLayout parentLayout,
      @NonNull ConstraintLayout seekLayout, @NonNull FrameLayout adContainer,
      @NonNull HandwritingImageView handwritingView, @NonNull ConstraintLayout backLayout,
      @NonNull ImageView clearIcon, @NonNull ImageView infoButton, @NonNull ImageView leftIcon,
      @NonNull ImageView settingIcon, @NonNull ImageView soundIcon, @NonNull ImageView tipsIcon,
      @NonNull ImageView undoIcon, @NonNull LinearLayout countLayout,
      @NonNull ConstraintLayout ocrLayout, @NonNull LinearLayout sentencesLayout,
      @NonNull ConstraintLayout topLayout, @NonNull LinearLayout wordLayout,
      @NonNull ProgressBar ocrProgress, @NonNull RadiusConstraintLayout buttonsLayout,
      @NonNull RadiusConstraintLayout contentLayout, @NonNull RadiusConstraintLayout ocringLayout,
      @NonNull MsgView countBadge, @NonNull ImageView leftArrow,
      @NonNull RadiusTextView ocrHandButton, @NonNull RadiusTextView previewButton,
      @NonNull ImageView rightArrow, @NonNull RecyclerView s1List, @NonNull RecyclerView wordsList,
      @NonNull RecyclerView wordsBigList, @NonNull RecyclerView wordsMediumList,
      @NonNull SeekBar wordSeekBar, @NonNull StrokeOrderView strokeOrderView,
      @NonNull TextView homeworkTitle, @NonNull TextView sampleText, @NonNull TextView tips0Text,
      @NonNull TextView tips2Text, @NonNull TextView totalCountText, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.parentLayout = parentLayout;
    this.seekLayout = seekLayout;
    this.adContainer = adContainer;
    this.handwritingView = handwritingView;
    this.backLayout = backLayout;
    this.clearIcon = clearIcon;
    this.infoButton = infoButton;
    this.leftIcon = leftIcon;
    this.settingIcon = settingIcon;
    this.soundIcon = soundIcon;
    this.tipsIcon = tipsIcon;
    this.undoIcon = undoIcon;
    this.countLayout = countLayout;
    this.ocrLayout = ocrLayout;
    this.sentencesLayout = sentencesLayout;
    this.topLayout = topLayout;
    this.wordLayout = wordLayout;
    this.ocrProgress = ocrProgress;
    this.buttonsLayout = buttonsLayout;
    this.contentLayout = contentLayout;
    this.ocringLayout = ocringLayout;
    this.countBadge = countBadge;
    this.leftArrow = leftArrow;
    this.ocrHandButton = ocrHandButton;
    this.previewButton = previewButton;
    this.rightArrow = rightArrow;
    this.s1List = s1List;
    this.wordsList = wordsList;
    this.wordsBigList = wordsBigList;
    this.wordsMediumList = wordsMediumList;
    this.wordSeekBar = wordSeekBar;
    this.strokeOrderView = strokeOrderView;
    this.homeworkTitle = homeworkTitle;
    this.sampleText = sampleText;
    this.tips0Text = tips0Text;
    this.tips2Text = tips2Text;
    this.totalCountText = totalCountText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as parentLayout, because both are set from one root.
    return rootView;
  }

  @NonNull
  public static ActCnHandwriteDictationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
    // layout params and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnHandwriteDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The parent, if any, only supplies
    // the root's layout params, and attaching is done below, so the value bound is the layout root
    // rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.act_cn_handwrite_dictation, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails the same way as a
    // direct call to bind.
    return bind(root);
  }

  @NonNull
  public static ActCnHandwriteDictationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step assigns it before searching, so after a failed
    // lookup breaks out of the block, id still names the view that was not found.
    int id;
    // Labeled block used as an early exit. Any failed lookup runs break missingId and jumps to the
    // error code after the block, and success never falls through because the block ends in a
    // return.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. The result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException rather than counting as missing.
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Casts the root with no lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here; this comes after the banner check, so a missing banner is
      // reported first.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.clSeek;
      ConstraintLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekLayout == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.handziView;
      HandwritingImageView handwritingView = ViewBindings.findChildViewById(rootView, id);
      if (handwritingView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.ivInfoBtn;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView undoIcon = ViewBindings.findChildViewById(rootView, id);
      if (undoIcon == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.llOcr;
      ConstraintLayout ocrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocrLayout == null) {
        break missingId;
      }

      id = R.id.llSentences;
      LinearLayout sentencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentencesLayout == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.pbOcr;
      ProgressBar ocrProgress = ViewBindings.findChildViewById(rootView, id);
      if (ocrProgress == null) {
        break missingId;
      }

      id = R.id.rclButtons;
      RadiusConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rclOcring;
      RadiusConstraintLayout ocringLayout = ViewBindings.findChildViewById(rootView, id);
      if (ocringLayout == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.rtvLeft;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rtvOcrHand;
      RadiusTextView ocrHandButton = ViewBindings.findChildViewById(rootView, id);
      if (ocrHandButton == null) {
        break missingId;
      }

      id = R.id.rtvPreview;
      RadiusTextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.rtvRight;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rvS1;
      RecyclerView s1List = ViewBindings.findChildViewById(rootView, id);
      if (s1List == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
      if (wordsList == null) {
        break missingId;
      }

      id = R.id.rvWordsBig;
      RecyclerView wordsBigList = ViewBindings.findChildViewById(rootView, id);
      if (wordsBigList == null) {
        break missingId;
      }

      id = R.id.rvWordsMedium;
      RecyclerView wordsMediumList = ViewBindings.findChildViewById(rootView, id);
      if (wordsMediumList == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar wordSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (wordSeekBar == null) {
        break missingId;
      }

      id = R.id.strokeOrderView;
      StrokeOrderView strokeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (strokeOrderView == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView homeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.tvTips0;
      TextView tips0Text = ViewBindings.findChildViewById(rootView, id);
      if (tips0Text == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tips2Text = ViewBindings.findChildViewById(rootView, id);
      if (tips2Text == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.vBg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast again for the rootView argument
      // while the earlier cast goes in as parentLayout, so both fields get the same object.
      return new ActCnHandwriteDictationBinding((ConstraintLayout) rootView, bannerView,
          parentLayout, seekLayout, adContainer, handwritingView, backLayout, clearIcon, infoButton,
          leftIcon, settingIcon, soundIcon, tipsIcon, undoIcon, countLayout, ocrLayout,
          sentencesLayout, topLayout, wordLayout, ocrProgress, buttonsLayout, contentLayout,
          ocringLayout, countBadge, leftArrow, ocrHandButton, previewButton, rightArrow, s1List,
          wordsList, wordsBigList, wordsMediumList, wordSeekBar, strokeOrderView, homeworkTitle,
          sampleText, tips0Text, tips2Text, totalCountText, backgroundView);
    }
    // Turns the failing numeric id into its full resource name, in the form package:id/name, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding; the
    // message names only the first missing id in lookup order, so several missing views surface
    // one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
