/*
 * Binds the act_cn_pronounce_game layout to typed fields so callers can reach its views without
 * repeated ID lookups. A caller gets an instance in one of two ways: by inflating the layout
 * through inflate or inflateAttached, or by passing an already inflated root to bind. Both
 * inflation paths end in bind. bind looks up each required child by ID and throws at the first one
 * that is absent. Otherwise it hands every view to the constructor, which stores them in final
 * fields. The instance holds no other state, and getRoot returns the same ConstraintLayout that
 * bind received.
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

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusTextView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActCnPronounceGameBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns. bind sets it to the same object as
   * clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not looked up by ID. bind casts the root itself into this field, so this field and rootView
   * always reference one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Typed as a ConstraintLayout, not an image view, so code using it can call ViewGroup methods
   * but not ImageView ones.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivDragon;

  @NonNull
  public final AppCompatImageView ivDragonLeft;

  @NonNull
  public final AppCompatImageView ivDragonLeftOver;

  @NonNull
  public final AppCompatImageView ivDragonOver;

  @NonNull
  public final AppCompatImageView ivDragonRight;

  @NonNull
  public final ImageView ivHistory;

  /**
   * Found under the layout ID iv_left, which is spelled differently from this field, so a
   * missing-view error for it names iv_left.
   */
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
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llSentences;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbWord;

  @NonNull
  public final RadiusConstraintLayout rclStar;

  @NonNull
  public final RTextView rtvContinue;

  /**
   * Typed as MsgView, unlike rtvContinue and rtvTips, which use other text view classes.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvTips;

  @NonNull
  public final RecyclerView rvS1;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTmp;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWrong;

  /**
   * Stores each view as passed and checks none of them. Only bind guarantees they are non-null, so
   * a direct caller must honour the NonNull annotations itself. Many parameters share a type, so
   * arguments given in the wrong order would still compile but fill the wrong fields.
   */
  public ActCnPronounceGameBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack,
      @NonNull AppCompatImageView ivDragon, @NonNull AppCompatImageView ivDragonLeft,
      @NonNull AppCompatImageView ivDragonLeftOver, @NonNull AppCompatImageView ivDragonOver,
      @NonNull AppCompatImageView ivDragonRight, @NonNull ImageView ivHistory,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNext, @NonNull ImageView ivSound,
      @NonNull ImageView ivStar, @NonNull ImageView ivStart, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llSentences,
      @NonNull LinearLayout llWord, @NonNull LottieAnimationView lottieRecording,
      @NonNull View overlay, @NonNull ProgressBar pbWord,
      @NonNull RadiusConstraintLayout rclStar, @NonNull RTextView rtvContinue,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvTips, @NonNull RecyclerView rvS1,
      @NonNull RecyclerView rvWords, @NonNull TextView tvEn, @NonNull TextView tvKnow,
      @NonNull TextView tvNormal, @NonNull TextView tvRight, @NonNull TextView tvSecs,
      @NonNull TextView tvTitle, @NonNull TextView tvTmp, @NonNull TextView tvTotalCount,
      @NonNull TextView tvVoice, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivDragon = ivDragon;
    this.ivDragonLeft = ivDragonLeft;
    this.ivDragonLeftOver = ivDragonLeftOver;
    this.ivDragonOver = ivDragonOver;
    this.ivDragonRight = ivDragonRight;
    this.ivHistory = ivHistory;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivSound = ivSound;
    this.ivStar = ivStar;
    this.ivStart = ivStart;
    this.llCount = llCount;
    this.llResult = llResult;
    this.llSentences = llSentences;
    this.llWord = llWord;
    this.lottieRecording = lottieRecording;
    this.overlay = overlay;
    this.pbWord = pbWord;
    this.rclStar = rclStar;
    this.rtvContinue = rtvContinue;
    this.rtvCount = rtvCount;
    this.rtvTips = rtvTips;
    this.rvS1 = rvS1;
    this.rvWords = rvWords;
    this.tvEn = tvEn;
    this.tvKnow = tvKnow;
    this.tvNormal = tvNormal;
    this.tvRight = tvRight;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
    this.tvTmp = tvTmp;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.tvWrong = tvWrong;
  }

  /**
   * Returns rootView to satisfy ViewBinding, so callers can pass the whole layout wherever a
   * single View is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflateAttached(inflater, null, false). The root gets no layout params from a
   * container until something adds it.
   */
  @NonNull
  public static ActCnPronounceGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root receives layout params
   * generated by parent without being attached. It is then added by hand only when asked. parent
   * must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActCnPronounceGameBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_cn_pronounce_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends here, so the same ID checks apply however the binding is made.
    return bind(root);
  }

  /**
   * Expects rootView to be the root of this layout. It is cast to ConstraintLayout, so any other
   * root type fails with ClassCastException. Each child is searched for among rootView's
   * descendants by ID.
   */
  @NonNull
  public static ActCnPronounceGameBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any break leaves this block and falls through to the throw below. Reaching the end of the
    // block means every lookup succeeded, and the method returns instead.
    missingId: {
      id = R.id.banner;
      // Lookups run in this fixed order and stop at the first null. For example, if both banner
      // and tvWrong are missing, only banner's ID is reported.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, so it cannot trigger the missing-view error.
      // It fails only through the cast.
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

      id = R.id.ivDragon;
      AppCompatImageView ivDragon = ViewBindings.findChildViewById(rootView, id);
      if (ivDragon == null) {
        break missingId;
      }

      id = R.id.ivDragonLeft;
      AppCompatImageView ivDragonLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDragonLeft == null) {
        break missingId;
      }

      id = R.id.ivDragonLeftOver;
      AppCompatImageView ivDragonLeftOver = ViewBindings.findChildViewById(rootView, id);
      if (ivDragonLeftOver == null) {
        break missingId;
      }

      id = R.id.ivDragonOver;
      AppCompatImageView ivDragonOver = ViewBindings.findChildViewById(rootView, id);
      if (ivDragonOver == null) {
        break missingId;
      }

      id = R.id.ivDragonRight;
      AppCompatImageView ivDragonRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDragonRight == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      // The resource ID name here is iv_left, not ivLeft.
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

      id = R.id.llSentences;
      LinearLayout llSentences = ViewBindings.findChildViewById(rootView, id);
      if (llSentences == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.overlay;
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

      id = R.id.rtvTips;
      RadiusTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.rvS1;
      RecyclerView rvS1 = ViewBindings.findChildViewById(rootView, id);
      if (rvS1 == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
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

      id = R.id.tvTmp;
      TextView tvTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTmp == null) {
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

      // rootView is cast again for the rootView parameter while clParent is passed as well, so
      // both fields end up referencing one view.
      return new ActCnPronounceGameBinding((ConstraintLayout) rootView, banner, clBottom, clParent,
          flAD, ivBack, ivDragon, ivDragonLeft, ivDragonLeftOver, ivDragonOver, ivDragonRight,
          ivHistory, ivLeft, ivNext, ivSound, ivStar, ivStart, llCount, llResult, llSentences,
          llWord, lottieRecording, overlay, pbWord, rclStar, rtvContinue, rtvCount, rtvTips, rvS1,
          rvWords, tvEn, tvKnow, tvNormal, tvRight, tvSecs, tvTitle, tvTmp, tvTotalCount, tvVoice,
          tvWrong);
    }
    // getResourceName turns the numeric ID into its full name in package:id/entry form. For
    // example, the name ends in id/tvWrong when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
