/*
 * Binds the views of the act_dictation_cn_phone layout to typed fields, so callers reach each
 * widget directly rather than through repeated id lookups. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up every required child by id, one after
 * another. If all are found, bind builds the binding through the constructor, which only stores
 * them. If any lookup comes back null, bind stops at the first gap and throws a
 * NullPointerException naming that view's resource id. The layout's root must be a
 * ConstraintLayout, because bind casts it without checking.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;

/**
 * Immutable holder: every field is final and set once in the constructor, so a binding always
 * reflects the view tree it was built from. Inflating or binding again yields a new object rather
 * than updating this one.
 */
public final class ActDictationCnPhoneBinding implements ViewBinding {
  /**
   * Same object as parentLayout, since bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Banner banner;

  /**
   * Not a separate child: bind fills it by casting the root view itself, so it is identical to
   * rootLayout and to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout flowFrame0;

  @NonNull
  public final HandwritingImageView handwritingView;

  /**
   * Holds a ConstraintLayout, not an image view, despite being looked up under R.id.ivBack.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final AppCompatImageView closeTipsView;

  @NonNull
  public final ImageView leftView;

  @NonNull
  public final AppCompatImageView restartView;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final ImageView soundView;

  @NonNull
  public final ImageView undoView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout countLayoutAlt;

  /**
   * A ConstraintLayout found under R.id.llOcr. Code that treats it as a LinearLayout would fail to
   * compile against this field's type.
   */
  @NonNull
  public final ConstraintLayout ocrLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout waitingLayout;

  @NonNull
  public final LinearLayout wordLayout;

  @NonNull
  public final ProgressBar ocrProgress;

  @NonNull
  public final ProgressBar wordProgress;

  @NonNull
  public final RadiusConstraintLayout buttonsLayout;

  @NonNull
  public final RadiusConstraintLayout contentLayout;

  @NonNull
  public final RadiusConstraintLayout ocringLayout;

  @NonNull
  public final LinearLayout rateTipsLayout;

  /**
   * An ImageView, although looked up under R.id.rtvClearAll. The same holds for tipsView under
   * R.id.rtvTips.
   */
  @NonNull
  public final ImageView clearAllView;

  @NonNull
  public final RTextView continueView;

  /**
   * Typed as the project's MsgView, so the layout must declare that class for R.id.rtvCount or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MsgView countView;

  @NonNull
  public final RadiusTextView ocrHandView;

  @NonNull
  public final ImageView tipsView;

  @NonNull
  public final RecyclerView wordsList;

  @NonNull
  public final StrokeOrderView strokeOrderView;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlowAlt;

  @NonNull
  public final TextView continuousText;

  @NonNull
  public final TextView homeworkTitleText;

  @NonNull
  public final TextView restartText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView sampleText;

  @NonNull
  public final TextView secsText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView secondaryTipsText;

  @NonNull
  public final TextView tertiaryTipsText;

  @NonNull
  public final TextView tipsRateText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final TextView waitingText;

  /**
   * Plain View with no subtype, so only base View operations are available without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View splitView;

  /**
   * Takes 49 views in a fixed positional order that bind's final call must match exactly. Several
   * neighbouring parameters share a type, such as the two TagFlowLayouts and the run of TextViews,
   * so a swap would still compile and silently mis-wire fields.
   */
  public ActDictationCnPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flFLow0, @NonNull HandwritingImageView handziView,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivCloseTips,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivReStart,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSound, @NonNull ImageView ivUndo,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llCount0,
      @NonNull ConstraintLayout llOcr, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llWaiting, @NonNull LinearLayout llWord,
      @NonNull ProgressBar pbOcr, @NonNull ProgressBar pbWord,
      @NonNull RadiusConstraintLayout rclButtons, @NonNull RadiusConstraintLayout rclContent,
      @NonNull RadiusConstraintLayout rclOcring, @NonNull LinearLayout rllRateTips,
      @NonNull ImageView rtvClearAll, @NonNull RTextView rtvContinue, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvOcrHand, @NonNull ImageView rtvTips,
      @NonNull RecyclerView rvWords, @NonNull StrokeOrderView strokeOrderView,
      @NonNull TagFlowLayout tagFlow, @NonNull TagFlowLayout tagFlow0,
      @NonNull TextView tvContinuous, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvReStart, @NonNull TextView tvResult, @NonNull TextView tvSample,
      @NonNull TextView tvSecs, @NonNull TextView tvTips, @NonNull TextView tvTips0,
      @NonNull TextView tvTips2, @NonNull TextView tvTipsRate, @NonNull TextView tvTotalCount,
      @NonNull TextView tvVoice, @NonNull TextView tvWaiting, @NonNull View vBg,
      @NonNull View vSplit1) {
    // Assigns without any null check. The @NonNull annotations are not enforced at runtime, so the
    // guarantee that no field is null comes only from bind's lookups, not from this constructor.
    this.rootLayout = rootView;
    this.banner = banner;
    this.parentLayout = clParent;
    this.adFrame = flAD;
    this.flowFrame0 = flFLow0;
    this.handwritingView = handziView;
    this.backLayout = ivBack;
    this.closeTipsView = ivCloseTips;
    this.leftView = ivLeft;
    this.restartView = ivReStart;
    this.settingView = ivSetting;
    this.soundView = ivSound;
    this.undoView = ivUndo;
    this.countLayout = llCount;
    this.countLayoutAlt = llCount0;
    this.ocrLayout = llOcr;
    this.resultLayout = llResult;
    this.waitingLayout = llWaiting;
    this.wordLayout = llWord;
    this.ocrProgress = pbOcr;
    this.wordProgress = pbWord;
    this.buttonsLayout = rclButtons;
    this.contentLayout = rclContent;
    this.ocringLayout = rclOcring;
    this.rateTipsLayout = rllRateTips;
    this.clearAllView = rtvClearAll;
    this.continueView = rtvContinue;
    this.countView = rtvCount;
    this.ocrHandView = rtvOcrHand;
    this.tipsView = rtvTips;
    this.wordsList = rvWords;
    this.strokeOrderView = strokeOrderView;
    this.tagFlow = tagFlow;
    this.tagFlowAlt = tagFlow0;
    this.continuousText = tvContinuous;
    this.homeworkTitleText = tvHomeworkTitle;
    this.restartText = tvReStart;
    this.resultText = tvResult;
    this.sampleText = tvSample;
    this.secsText = tvSecs;
    this.tipsText = tvTips;
    this.secondaryTipsText = tvTips0;
    this.tertiaryTipsText = tvTips2;
    this.tipsRateText = tvTipsRate;
    this.totalCountText = tvTotalCount;
    this.voiceText = tvVoice;
    this.waitingText = tvWaiting;
    this.bgView = vBg;
    this.splitView = vSplit1;
  }

  /**
   * Returns the layout's root ConstraintLayout, which a host typically passes to setContentView or
   * returns from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no layout params from a
   * container until something adds it to one.
   */
  @NonNull
  public static ActDictationCnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced to add the root, so it must be non-null in
   * that case. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActDictationCnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.act_dictation_cn_phone, parent, false);
    // Attaching here, after inflation, adds the root as the last child of parent, before any child
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if every one of the 48 child ids is found. A partial layout, such as a variant
   * that omits one widget, never produces a binding but raises an exception instead.
   */
  @NonNull
  public static ActDictationCnPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: each failed lookup breaks out to the error path after it. Only a complete
    // set of lookups reaches the return inside the block.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches among the root's descendants rather than matching the root
      // itself. The generic return type is inferred from the local variable, so a view of the
      // wrong class fails here with a ClassCastException rather than returning null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Casting the root rather than searching for it means parentLayout needs no id lookup. A
      // root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flFLow0;
      FrameLayout flFLow0 = ViewBindings.findChildViewById(rootView, id);
      if (flFLow0 == null) {
        break missingId;
      }

      // The id is assigned before each lookup, so at any break it names the view that just failed.
      // Reordering these two statements would make the error report the previous view instead.
      id = R.id.handziView;
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
      if (handziView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivReStart;
      AppCompatImageView ivReStart = ViewBindings.findChildViewById(rootView, id);
      if (ivReStart == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCount0;
      LinearLayout llCount0 = ViewBindings.findChildViewById(rootView, id);
      if (llCount0 == null) {
        break missingId;
      }

      id = R.id.llOcr;
      ConstraintLayout llOcr = ViewBindings.findChildViewById(rootView, id);
      if (llOcr == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llWaiting;
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.pbOcr;
      ProgressBar pbOcr = ViewBindings.findChildViewById(rootView, id);
      if (pbOcr == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rclButtons;
      RadiusConstraintLayout rclButtons = ViewBindings.findChildViewById(rootView, id);
      if (rclButtons == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = R.id.rclOcring;
      RadiusConstraintLayout rclOcring = ViewBindings.findChildViewById(rootView, id);
      if (rclOcring == null) {
        break missingId;
      }

      id = R.id.rllRateTips;
      LinearLayout rllRateTips = ViewBindings.findChildViewById(rootView, id);
      if (rllRateTips == null) {
        break missingId;
      }

      id = R.id.rtvClearAll;
      ImageView rtvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (rtvClearAll == null) {
        break missingId;
      }

      id = R.id.rtvContinue;
      RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvOcrHand;
      RadiusTextView rtvOcrHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvOcrHand == null) {
        break missingId;
      }

      id = R.id.rtvTips;
      ImageView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.strokeOrderView;
      StrokeOrderView strokeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (strokeOrderView == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // Two views of the same type are looked up under separate ids, tagFlow and tagFlow0. If a
      // layout gave both the same id, both fields would hold whichever view the search finds
      // first.
      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvSample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips0;
      TextView tvTips0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips0 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTipsRate;
      TextView tvTipsRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRate == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Last lookup. Views are checked in this fixed order, so when several are missing only the
      // first in this sequence is reported.
      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast repeats the one made for
      // clParent, so the rootLayout and parentLayout arguments are the same object.
      return new ActDictationCnPhoneBinding((ConstraintLayout) rootView, banner, clParent, flAD,
          flFLow0, handziView, ivBack, ivCloseTips, ivLeft, ivReStart, ivSetting, ivSound, ivUndo,
          llCount, llCount0, llOcr, llResult, llWaiting, llWord, pbOcr, pbWord, rclButtons,
          rclContent, rclOcring, rllRateTips, rtvClearAll, rtvContinue, rtvCount, rtvOcrHand,
          rtvTips, rvWords, strokeOrderView, tagFlow, tagFlow0, tvContinuous, tvHomeworkTitle,
          tvReStart, tvResult, tvSample, tvSecs, tvTips, tvTips0, tvTips2, tvTipsRate, tvTotalCount,
          tvVoice, tvWaiting, vBg, vSplit1);
    }
    // Reached only through a break, with id still holding the failed lookup's id. For example, if
    // the layout lacks tvSecs, every lookup up to tvSample succeeds, id is set to R.id.tvSecs, and
    // that lookup returns null. The name resolved here is then the full resource name, of the form
    // package:id/tvSecs.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with a NullPointerException whose message carries the resolved
    // resource name, so the failing id is readable rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
