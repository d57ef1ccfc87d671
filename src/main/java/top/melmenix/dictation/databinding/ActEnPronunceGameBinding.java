/*
 * Gives typed access to every widget in the act_en_pronunce_game layout, so screen code reads
 * fields instead of repeating id lookups. The inflate methods turn the layout resource into a view
 * tree, optionally add it to a parent, and pass its root to bind. bind finds each child by id and
 * then either builds the binding from all of them or throws an exception naming the first id it
 * could not find. Every field is final and set only in the constructor, so a binding always
 * reflects the one tree it was made from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Implements ViewBinding, so code that knows only that interface can still reach the layout
 * through getRoot.
 */
public final class ActEnPronunceGameBinding implements ViewBinding {
  /**
   * Top of the layout and the object getRoot returns; bind passes this same root, cast to
   * ConstraintLayout, for clParent as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Declared as a ConstraintLayout rather than an ImageView, so it must be treated as a container;
   * bind's typed lookup fails if the layout changes that widget's class.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RadiusLinearLayout llWord;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclStar;

  @NonNull
  public final RadiusLinearLayout rllSeeAnswerTips;

  @NonNull
  public final RTextView rtvContinue;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvTips;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWrong;

  /**
   * Only stores the references it is given; the NonNull annotations are not checked at run time,
   * so bind is the path that guarantees no field is null.
   */
  public ActEnPronunceGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerLayout, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivHistory, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNext, @NonNull ImageView ivSound, @NonNull ImageView ivStar,
      @NonNull ImageView ivStart, @NonNull ImageView ivTips, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llResult, @NonNull RadiusLinearLayout llWord,
      @NonNull LottieAnimationView lottieRecording, @NonNull View overlay,
      @NonNull ProgressBar pbWord, @NonNull RadiusConstraintLayout rclStar,
      @NonNull RadiusLinearLayout rllSeeAnswerTips, @NonNull RTextView rtvContinue,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvTips, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvCn, @NonNull TextView tvContent, @NonNull TextView tvKnow,
      @NonNull TextView tvNormal, @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvRight,
      @NonNull TextView tvSecs, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount,
      @NonNull TextView tvVoice, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivSound = ivSound;
    this.ivStar = ivStar;
    this.ivStart = ivStart;
    this.ivTips = ivTips;
    this.llCount = llCount;
    this.llResult = llResult;
    this.llWord = llWord;
    this.lottieRecording = lottieRecording;
    this.overlay = overlay;
    this.pbWord = pbWord;
    this.rclStar = rclStar;
    this.rllSeeAnswerTips = rllSeeAnswerTips;
    this.rtvContinue = rtvContinue;
    this.rtvCount = rtvCount;
    this.rtvTips = rtvTips;
    this.tagFlow = tagFlow;
    this.tvCn = tvCn;
    this.tvContent = tvContent;
    this.tvKnow = tvKnow;
    this.tvNormal = tvNormal;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvRight = tvRight;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.tvWrong = tvWrong;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add getRoot() to a window
   * or container itself.
   */
  @NonNull
  public static ActEnPronunceGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnPronunceGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the new root rather than the
    // parent; the parent is still passed so the root gets layout params built from its XML
    // attributes.
    View root = inflater.inflate(R.layout.act_en_pronunce_game, parent, false);
    // Passing true with a null parent throws NullPointerException here, after inflation has
    // already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is added, so a missing view throws while the new tree stays
    // attached to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; otherwise the casts for
   * clParent and the constructor call throw ClassCastException.
   */
  @NonNull
  public static ActEnPronunceGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path below, so leaving this block normally
    // means every lookup succeeded and a binding was returned.
    missingId: {
      id = R.id.bannerLayout;
      // The lookup returns a generic type, so a view whose class doesn't match the declared local
      // type throws ClassCastException at this assignment rather than returning null.
      Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // Not looked up by id: the root itself fills this field, so no missing-id check is possible
      // for it, and only the cast can fail.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      // The resource id uses an underscore while the field is camel-cased; renaming the id in the
      // XML means changing this constant, not the field.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llWord;
      RadiusLinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Declared as a plain View, so any widget class placed under this id satisfies the lookup.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pbWord;
      ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
      if (pbWord == null) {
        break missingId;
      }

      id = R.id.rclStar;
      RadiusConstraintLayout rclStar = ViewBindings.findChildViewById(rootView, id);
      if (rclStar == null) {
        break missingId;
      }

      id = R.id.rllSeeAnswerTips;
      RadiusLinearLayout rllSeeAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (rllSeeAnswerTips == null) {
        break missingId;
      }

      id = R.id.rtvContinue;
      RTextView rtvContinue = ViewBindings.findChildViewById(rootView, id);
      if (rtvContinue == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      // Typed as MsgView despite the rtv prefix its neighbours share with text views, so the
      // layout must use that class for this id.
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvTips;
      RadiusTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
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

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast again here and ends up as
      // the same object already stored in clParent.
      return new ActEnPronunceGameBinding((ConstraintLayout) rootView, bannerLayout, clBottom,
          clParent, flAD, ivBack, ivHistory, ivLeft, ivNext, ivSound, ivStar, ivStart, ivTips,
          llCount, llResult, llWord, lottieRecording, overlay, pbWord, rclStar, rllSeeAnswerTips,
          rtvContinue, rtvCount, rtvTips, tagFlow, tvCn, tvContent, tvKnow, tvNormal,
          tvPhoneticSymbol, tvRight, tvSecs, tvTitle, tvTotalCount, tvVoice, tvWrong);
    }
    // Reached only through a break, so id still holds the constant of the first lookup that
    // failed. For example, if tvCn is absent, everything through tagFlow was found, id equals
    // R.id.tvCn, and the lookups after it never run. getResourceName returns the full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails the whole bind with no partial binding, so callers see a NullPointerException whose
    // message names the missing view instead of a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
