/*
 * Gives typed access to the views of the act_dictation_en_phone layout, so calling code never
 * looks up those views by id itself. The inflate methods turn the layout resource into a view
 * tree, optionally attach it to a parent, and then pass the tree to bind. bind finds each required
 * child by id and hands them all to the constructor in one fixed order. The root view is not
 * looked up; it is cast and stored twice, as rootView and as clParent. Binding succeeds only when
 * every listed id is found; otherwise it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.view.EnglishRuledPaperView;
import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot; every field is
 * final and set once in the constructor, so a binding never points at a different view later.
 */
public final class ActDictationEnPhoneBinding implements ViewBinding {
  /**
   * Refers to the same object as clParent, because bind passes the cast root view to both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Not found by id: bind casts the root view to ConstraintLayout and stores it here, so layout
   * changes that replace the root's type break this field too.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EnglishRuledPaperView enWriteView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final HandwritingImageView handziView;

  /**
   * Declared as a ConstraintLayout even though its name has an iv prefix, so only ConstraintLayout
   * and View methods are available on it.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivReStart;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCount0;

  /**
   * Declared as a ConstraintLayout rather than the LinearLayout its ll prefix suggests; callers
   * must use the declared type.
   */
  @NonNull
  public final ConstraintLayout llOcr;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final ProgressBar pbOcr;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final LinearLayout rllRateTips;

  /**
   * Declared as an ImageView even though its prefix matches the text-view fields; casting it to a
   * text view would fail.
   */
  @NonNull
  public final ImageView rtvClearAll;

  @NonNull
  public final RTextView rtvContinue;

  /**
   * Declared as MsgView from the common widget package, so count or badge calls go through that
   * class's own API.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvOcrHand;

  /**
   * Like rtvClearAll, this is an ImageView despite its rtv prefix.
   */
  @NonNull
  public final ImageView rtvTips;

  @NonNull
  public final TagFlowLayout tagFlowSearch;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvEnSelected;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvOcring;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTipsRate;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  public ActDictationEnPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull EnglishRuledPaperView enWriteView,
      @NonNull FrameLayout flAD, @NonNull HandwritingImageView handziView,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivCloseTips,
      @NonNull ImageView ivLeft, @NonNull AppCompatImageView ivReStart, @NonNull ImageView ivResult,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSound, @NonNull ImageView ivUndo,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llCount0, @NonNull ConstraintLayout llOcr,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llWord, @NonNull ProgressBar pbOcr,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclBottom,
      @NonNull LinearLayout rllRateTips, @NonNull ImageView rtvClearAll,
      @NonNull RTextView rtvContinue, @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvOcrHand,
      @NonNull ImageView rtvTips, @NonNull TagFlowLayout tagFlowSearch, @NonNull TextView tvCn,
      @NonNull TextView tvContinuous, @NonNull TextView tvEn, @NonNull TextView tvEnSelected,
      @NonNull TextView tvHomeworkTitle, @NonNull TextView tvOcring,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvReStart, @NonNull TextView tvResult,
      @NonNull TextView tvSecs, @NonNull TextView tvTipsRate, @NonNull TextView tvTotalCount,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.banner = banner;
    this.clParent = clParent;
    this.enWriteView = enWriteView;
    this.flAD = flAD;
    this.handziView = handziView;
    this.ivBack = ivBack;
    this.ivCloseTips = ivCloseTips;
    this.ivLeft = ivLeft;
    this.ivReStart = ivReStart;
    this.ivResult = ivResult;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivUndo = ivUndo;
    this.llCount = llCount;
    this.llCount0 = llCount0;
    this.llOcr = llOcr;
    this.llResult = llResult;
    this.llWord = llWord;
    this.pbOcr = pbOcr;
    this.pbWord = pbWord;
    this.rclBottom = rclBottom;
    this.rllRateTips = rllRateTips;
    this.rtvClearAll = rtvClearAll;
    this.rtvContinue = rtvContinue;
    this.rtvCount = rtvCount;
    this.rtvOcrHand = rtvOcrHand;
    this.rtvTips = rtvTips;
    this.tagFlowSearch = tagFlowSearch;
    this.tvCn = tvCn;
    this.tvContinuous = tvContinuous;
    this.tvEn = tvEn;
    this.tvEnSelected = tvEnSelected;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvOcring = tvOcring;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvReStart = tvReStart;
    this.tvResult = tvResult;
    this.tvSecs = tvSecs;
    this.tvTipsRate = tvTipsRate;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout's root has no parent from which to build LayoutParams, and its
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ActDictationEnPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build suitable LayoutParams for the root. attachToParent set
   * to true requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ActDictationEnPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and then adds the view by hand, so the view that inflate
    // returns is the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.act_dictation_en_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so the binding wraps the same tree that now sits in the
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout whose subtree holds every id below. A root
   * of another type fails with ClassCastException, and a missing id fails with
   * NullPointerException.
   */
  @NonNull
  public static ActDictationEnPhoneBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the exact view that
    // was not found.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // error path after the block.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when the id is absent; that null is what triggers the break.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast sits after the banner check, so a layout without a banner reports the missing id
      // before any ClassCastException can happen.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.enWriteView;
      EnglishRuledPaperView enWriteView = ViewBindings.findChildViewById(rootView, id);
      if (enWriteView == null) {
        break missingId;
      }

      id = R.id.flAD;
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
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      // The resource id is iv_left while the field is ivLeft; renaming the id in the layout also
      // changes the generated R.id constant used here.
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

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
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

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      // Each step follows the same three parts: set id, look up the view, break on null. Lookups
      // run in a fixed order, so only the first missing view is ever reported.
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

      id = R.id.rclBottom;
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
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

      // The layout must give this id to a TagFlowLayout; the lookup is generic and performs no
      // type check of its own, so a view of another type fails when the result is assigned.
      id = R.id.tagFlowSearch;
      TagFlowLayout tagFlowSearch = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowSearch == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvContinuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvEnSelected;
      TextView tvEnSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvEnSelected == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvOcring;
      TextView tvOcring = ViewBindings.findChildViewById(rootView, id);
      if (tvOcring == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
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

      // Example: if only tvSecs were absent, every earlier lookup succeeds, id still equals
      // R.id.tvSecs at the break, and the exception message ends in id/tvSecs.
      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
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

      // This is the last required lookup; reaching the return means every one of the forty views
      // found by id was non-null.
      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the many TextViews, so swapping
      // two names here would compile but wire the wrong views to fields.
      return new ActDictationEnPhoneBinding((ConstraintLayout) rootView, banner, clParent,
          enWriteView, flAD, handziView, ivBack, ivCloseTips, ivLeft, ivReStart, ivResult,
          ivSetting, ivSound, ivUndo, llCount, llCount0, llOcr, llResult, llWord, pbOcr, pbWord,
          rclBottom, rllRateTips, rtvClearAll, rtvContinue, rtvCount, rtvOcrHand, rtvTips,
          tagFlowSearch, tvCn, tvContinuous, tvEn, tvEnSelected, tvHomeworkTitle, tvOcring,
          tvPhoneticSymbol, tvReStart, tvResult, tvSecs, tvTipsRate, tvTotalCount, tvVoice);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with an exception instead of returning null, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
