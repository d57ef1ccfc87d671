/*
 * Holds typed references to the views of the act_dictation_pronun_en layout, so callers reach each
 * widget without repeated ID lookups. Callers get an instance by inflating the layout through one
 * of the inflate methods, or by handing an already inflated root to bind. Both paths end in bind,
 * which looks up every required child by ID in a fixed order and passes them to the constructor.
 * Once built, the instance only holds final references and does no further lookups, so its fields
 * stay tied to the view tree that was bound. A missing child stops binding with a
 * NullPointerException that names that ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Each public field is assigned once in the constructor and never reassigned, so inflating the
 * layout again calls for a new binding.
 */
public final class ActDictationPronunEnBinding implements ViewBinding {
  /**
   * The rootView given to the constructor; getRoot returns it, and bind passes the same object as
   * parentLayout, so root and parentLayout refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Not looked up by ID: bind casts rootView itself to ConstraintLayout for this field, so changes
   * made through parentLayout act on the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Found through the ivBack ID yet typed as ConstraintLayout; the generic result of
   * findChildViewById is cast to this type, so the view with that ID in the layout must be a
   * ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final AppCompatImageView closeTipsButton;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView preButton;

  @NonNull
  public final AppCompatImageView restartButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final ImageView tipsButton;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout sentencesLayout;

  @NonNull
  public final RadiusLinearLayout wordLayout;

  @NonNull
  public final LottieAnimationView recordingAnimation;

  @NonNull
  public final LinearLayout rateTipsLayout;

  @NonNull
  public final RadiusLinearLayout seeAnswerTipsLayout;

  @NonNull
  public final MsgView countView;

  @NonNull
  public final RadiusTextView seeAnswerView;

  @NonNull
  public final RadiusTextView showAnswerTipsView;

  @NonNull
  public final RecyclerView s1RecyclerView;

  @NonNull
  public final SeekBar wordSeekBar;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView homeworkTitleText;

  @NonNull
  public final TextView phoneticSymbolText;

  @NonNull
  public final TextView restartText;

  @NonNull
  public final TextView secsText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tipsRateText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView voiceText;

  public ActDictationPronunEnBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout backLayout,
      @NonNull AppCompatImageView closeTipsButton, @NonNull ImageView historyButton,
      @NonNull ImageView leftButton, @NonNull ImageView nextButton, @NonNull ImageView preButton,
      @NonNull AppCompatImageView restartButton, @NonNull ImageView settingButton,
      @NonNull ImageView soundButton, @NonNull ImageView startButton, @NonNull ImageView tipsButton,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout sentencesLayout,
      @NonNull RadiusLinearLayout wordLayout, @NonNull LottieAnimationView recordingAnimation,
      @NonNull LinearLayout rateTipsLayout, @NonNull RadiusLinearLayout seeAnswerTipsLayout,
      @NonNull MsgView countView, @NonNull RadiusTextView seeAnswerView,
      @NonNull RadiusTextView showAnswerTipsView, @NonNull RecyclerView s1RecyclerView,
      @NonNull SeekBar wordSeekBar, @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView cnText,
      @NonNull TextView contentText, @NonNull TextView homeworkTitleText,
      @NonNull TextView phoneticSymbolText, @NonNull TextView restartText,
      @NonNull TextView secsText, @NonNull TextView tipsText, @NonNull TextView tipsRateText,
      @NonNull TextView totalCountText, @NonNull TextView voiceText) {
    this.root = rootView;
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.parentLayout = parentLayout;
    this.adContainer = adContainer;
    this.backLayout = backLayout;
    this.closeTipsButton = closeTipsButton;
    this.historyButton = historyButton;
    this.leftButton = leftButton;
    this.nextButton = nextButton;
    this.preButton = preButton;
    this.restartButton = restartButton;
    this.settingButton = settingButton;
    this.soundButton = soundButton;
    this.startButton = startButton;
    this.tipsButton = tipsButton;
    this.countLayout = countLayout;
    this.sentencesLayout = sentencesLayout;
    this.wordLayout = wordLayout;
    this.recordingAnimation = recordingAnimation;
    this.rateTipsLayout = rateTipsLayout;
    this.seeAnswerTipsLayout = seeAnswerTipsLayout;
    this.countView = countView;
    this.seeAnswerView = seeAnswerView;
    this.showAnswerTipsView = showAnswerTipsView;
    this.s1RecyclerView = s1RecyclerView;
    this.wordSeekBar = wordSeekBar;
    this.tagFlowLayout = tagFlowLayout;
    this.cnText = cnText;
    this.contentText = contentText;
    this.homeworkTitleText = homeworkTitleText;
    this.phoneticSymbolText = phoneticSymbolText;
    this.restartText = restartText;
    this.secsText = secsText;
    this.tipsText = tipsText;
    this.tipsRateText = tipsRateText;
    this.totalCountText = totalCountText;
    this.voiceText = voiceText;
  }

  /**
   * Returns the same object the constructor received as rootView, typed as ConstraintLayout to
   * narrow the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with no parent and no attaching, so the inflated root gets no LayoutParams generated
   * from a parent and the caller must add it to a container itself, for example by passing
   * getRoot() to setContentView.
   */
  @NonNull
  public static ActDictationPronunEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationPronunEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's LayoutParams; attaching is
    // always false here and handled below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.act_dictation_pronun_en, parent, false);
    // Adding the view after inflation keeps the returned binding rooted at the layout's top view;
    // a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated instance of this layout; rootView must be a ConstraintLayout
   * because it is cast twice, once for parentLayout and once for root.
   */
  @NonNull
  public static ActDictationPronunEnBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the ID that failed, and
    // only a complete set of views reaches the return inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view; for example, if both
      // llWord and tvVoice were missing, only llWord would be reported because its check comes
      // first.
      id = R.id.bannerLayout;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This cast comes after the first two lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once bannerLayout and clBottom have been found; if
      // either is missing, the NullPointerException for it comes first.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView closeTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTipsButton == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView preButton = ViewBindings.findChildViewById(rootView, id);
      if (preButton == null) {
        break missingId;
      }

      id = R.id.ivReStart;
      AppCompatImageView restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.llSentences;
      LinearLayout sentencesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentencesLayout == null) {
        break missingId;
      }

      id = R.id.llWord;
      RadiusLinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView recordingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recordingAnimation == null) {
        break missingId;
      }

      id = R.id.rllRateTips;
      LinearLayout rateTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateTipsLayout == null) {
        break missingId;
      }

      id = R.id.rllSeeAnswerTips;
      RadiusLinearLayout seeAnswerTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeAnswerTipsLayout == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.rtvSeeAnswer;
      RadiusTextView seeAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (seeAnswerView == null) {
        break missingId;
      }

      id = R.id.rtvShowAnswerTips;
      RadiusTextView showAnswerTipsView = ViewBindings.findChildViewById(rootView, id);
      if (showAnswerTipsView == null) {
        break missingId;
      }

      id = R.id.rvS1;
      RecyclerView s1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (s1RecyclerView == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar wordSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (wordSeekBar == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView cnText = ViewBindings.findChildViewById(rootView, id);
      if (cnText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView homeworkTitleText = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitleText == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView phoneticSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (phoneticSymbolText == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView restartText = ViewBindings.findChildViewById(rootView, id);
      if (restartText == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView secsText = ViewBindings.findChildViewById(rootView, id);
      if (secsText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tvTipsRate;
      TextView tipsRateText = ViewBindings.findChildViewById(rootView, id);
      if (tipsRateText == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; many neighbouring
      // parameters share a type, such as the ImageView buttons and the TextViews, so a swap would
      // still compile but wire the wrong views.
      return new ActDictationPronunEnBinding((ConstraintLayout) rootView, banner, bottomLayout,
          parentLayout, adContainer, backLayout, closeTipsButton, historyButton, leftButton,
          nextButton, preButton, restartButton, settingButton, soundButton, startButton, tipsButton,
          countLayout, sentencesLayout, wordLayout, recordingAnimation, rateTipsLayout,
          seeAnswerTipsLayout, countView, seeAnswerView, showAnswerTipsView, s1RecyclerView,
          wordSeekBar, tagFlowLayout, cnText, contentText, homeworkTitleText, phoneticSymbolText,
          restartText, secsText, tipsText, tipsRateText, totalCountText, voiceText);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message, which ends in id/tvSecs when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message tells callers which ID the inflated layout lacks, so they know which view to add
    // or restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
