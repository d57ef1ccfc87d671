/*
 * Binds the views of the act_cn_dictation_match_handwrite layout to typed, final fields, so
 * callers do not have to look them up again. Control enters through inflate or bind. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id and
 * throws as soon as one is missing. It calls the constructor only when every lookup succeeds, so a
 * returned binding never holds a null view. The root ConstraintLayout is exposed twice, as
 * rootView and as clParent.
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

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;

/**
 * Every field is public and final, so callers read views directly but cannot replace them after
 * construction.
 */
public final class ActCnDictationMatchHandwriteBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind fills it by casting the view it
   * was given, so it is the same object as clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so changing clParent's properties
   * changes rootView too.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final HandwritingImageView handziView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  @NonNull
  public final ImageView ivManVoice;

  @NonNull
  public final AppCompatImageView ivReStart;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivWomanVoice;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final ConstraintLayout llOcr;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbOcr;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclButtons;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final RadiusConstraintLayout rclHandwriting;

  @NonNull
  public final RadiusConstraintLayout rclOcring;

  @NonNull
  public final LinearLayout rllRateTips;

  @NonNull
  public final RTextView rtvContinue;

  @NonNull
  public final ImageView rtvLeft;

  @NonNull
  public final RadiusTextView rtvOcrHand;

  @NonNull
  public final ImageView rtvRight;

  @NonNull
  public final RecyclerView rvWordsMedium;

  @NonNull
  public final StrokeOrderView strokeOrderView;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTips0;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTipsRate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vBg;

  public ActCnDictationMatchHandwriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull HandwritingImageView handziView, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull AppCompatImageView ivCloseTips, @NonNull ImageView ivManVoice,
      @NonNull AppCompatImageView ivReStart, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSound, @NonNull ImageView ivUndo, @NonNull ImageView ivWomanVoice,
      @NonNull LinearLayout llCount, @NonNull ConstraintLayout llOcr,
      @NonNull LinearLayout llResult, @NonNull View overlay, @NonNull ProgressBar pbOcr,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclButtons,
      @NonNull RadiusConstraintLayout rclContent, @NonNull RadiusConstraintLayout rclHandwriting,
      @NonNull RadiusConstraintLayout rclOcring, @NonNull LinearLayout rllRateTips,
      @NonNull RTextView rtvContinue, @NonNull ImageView rtvLeft, @NonNull RadiusTextView rtvOcrHand,
      @NonNull ImageView rtvRight, @NonNull RecyclerView rvWordsMedium,
      @NonNull StrokeOrderView strokeOrderView, @NonNull TextView tvCountdown,
      @NonNull TextView tvReStart, @NonNull TextView tvResult, @NonNull TextView tvSample,
      @NonNull TextView tvSecs, @NonNull TextView tvTips0, @NonNull TextView tvTips2,
      @NonNull TextView tvTipsRate, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount,
      @NonNull TextView tvType, @NonNull View vBg) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flAD = flAD;
    this.handziView = handziView;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivCloseTips = ivCloseTips;
    this.ivManVoice = ivManVoice;
    this.ivReStart = ivReStart;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivUndo = ivUndo;
    this.ivWomanVoice = ivWomanVoice;
    this.llCount = llCount;
    this.llOcr = llOcr;
    this.llResult = llResult;
    this.overlay = overlay;
    this.pbOcr = pbOcr;
    this.pbWord = pbWord;
    this.rclButtons = rclButtons;
    this.rclContent = rclContent;
    this.rclHandwriting = rclHandwriting;
    this.rclOcring = rclOcring;
    this.rllRateTips = rllRateTips;
    this.rtvContinue = rtvContinue;
    this.rtvLeft = rtvLeft;
    this.rtvOcrHand = rtvOcrHand;
    this.rtvRight = rtvRight;
    this.rvWordsMedium = rvWordsMedium;
    this.strokeOrderView = strokeOrderView;
    this.tvCountdown = tvCountdown;
    this.tvReStart = tvReStart;
    this.tvResult = tvResult;
    this.tvSample = tvSample;
    this.tvSecs = tvSecs;
    this.tvTips0 = tvTips0;
    this.tvTips2 = tvTips2;
    this.tvTipsRate = tvTipsRate;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvType = tvType;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding so generic code can reach the tree; the same ConstraintLayout also
    // sits in clParent.
    return rootView;
  }

  @NonNull
  public static ActCnDictationMatchHandwriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnDictationMatchHandwriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from its XML attributes.
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.act_cn_dictation_match_handwrite, parent, false);
    // Attaches by hand only when asked; parent must be non-null in that case, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActCnDictationMatchHandwriteBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Every lookup sets id before searching, and a full set of hits returns from inside the block.
    // So the lines after the block run only on a failed lookup, and id then names it.
    missingId: {
      // The root itself is taken as clParent without an id lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. If both ivBack and vBg were
      // absent, the error would name ivBack only, since it is checked first.
      id = R.id.flAD;
      // findChildViewById searches the views below the root, and its generic result is cast to the
      // declared type. A view with the right id but another class therefore throws
      // ClassCastException instead of breaking out.
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.handziView;
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
      if (handziView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.ivManVoice;
      ImageView ivManVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivManVoice == null) {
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

      id = R.id.ivWomanVoice;
      ImageView ivWomanVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanVoice == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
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

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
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

      id = R.id.rclHandwriting;
      RadiusConstraintLayout rclHandwriting = ViewBindings.findChildViewById(rootView, id);
      if (rclHandwriting == null) {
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

      id = R.id.rtvContinue;
      RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.rtvLeft;
      ImageView rtvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rtvLeft == null) {
        break missingId;
      }

      id = R.id.rtvOcrHand;
      RadiusTextView rtvOcrHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvOcrHand == null) {
        break missingId;
      }

      id = R.id.rtvRight;
      ImageView rtvRight = ViewBindings.findChildViewById(rootView, id);
      if (rtvRight == null) {
        break missingId;
      }

      id = R.id.rvWordsMedium;
      RecyclerView rvWordsMedium = ViewBindings.findChildViewById(rootView, id);
      if (rvWordsMedium == null) {
        break missingId;
      }

      // Custom views from the common module are found the same way; only their class, checked by
      // the cast, differs from the platform widgets.
      id = R.id.strokeOrderView;
      StrokeOrderView strokeOrderView = ViewBindings.findChildViewById(rootView, id);
      if (strokeOrderView == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Last required view; getting past this check means every lookup succeeded.
      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the first two constructor arguments are
      // the same object.
      return new ActCnDictationMatchHandwriteBinding((ConstraintLayout) rootView, clParent, flAD,
          handziView, ivBack, ivClear, ivCloseTips, ivManVoice, ivReStart, ivSetting, ivSound,
          ivUndo, ivWomanVoice, llCount, llOcr, llResult, overlay, pbOcr, pbWord, rclButtons,
          rclContent, rclHandwriting, rclOcring, rllRateTips, rtvContinue, rtvLeft, rtvOcrHand,
          rtvRight, rvWordsMedium, strokeOrderView, tvCountdown, tvReStart, tvResult, tvSample,
          tvSecs, tvTips0, tvTips2, tvTipsRate, tvTitle, tvTotalCount, tvType, vBg);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Callers that want to handle a missing
    // view must catch NullPointerException, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
