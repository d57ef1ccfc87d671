/*
 * Gives typed access to the views of the act_en_passage_read_detail layout and follows the same
 * pattern as ActEnPassagePlanDetailBinding. inflate builds the tree, and bind finds each of 22
 * required children in a fixed order, then passes them to the constructor. If any lookup fails, no
 * binding is created and the first missing id is reported by name. Some fields share names with
 * that sibling but not types: ivBack is a LinearLayoutCompat here and ivLeft an
 * AppCompatImageView. Code moved between the two screens must therefore respect each class's own
 * declarations.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Each field holds the view under the id of the same name. A change to a view's class in the
 * layout must be made in the field, the constructor and bind together, or bind throws
 * ClassCastException when it assigns the lookup result.
 */
public final class ActEnPassageReadDetailBinding implements ViewBinding {
  /**
   * The top-level view, stored cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivArrowFlag;

  @NonNull
  public final LinearLayoutCompat ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvTimes;

  @NonNull
  public final RecyclerView rvStory;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final TextView tvPassageTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vLine;

  /**
   * Assigns the arguments with no checks; only a call from bind guarantees that they are non-null
   * and share one tree. The parameter order must match the call in bind, because neighbouring
   * ImageView parameters such as ivNext, ivPre, ivSetting and ivStart could be swapped without a
   * compile error.
   */
  public ActEnPassageReadDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flAD,
      @NonNull ImageView ivArrowFlag, @NonNull LinearLayoutCompat ivBack,
      @NonNull ImageView ivHistory, @NonNull AppCompatImageView ivLeft, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull ImageView ivSetting, @NonNull ImageView ivStart,
      @NonNull LinearLayout llCount, @NonNull ConstraintLayout llHeader,
      @NonNull LottieAnimationView lottieRecording, @NonNull NestedScrollView nsvContent,
      @NonNull MsgView rtvCount, @NonNull MsgView rtvTimes, @NonNull RecyclerView rvStory,
      @NonNull SeekBar seekbarWord, @NonNull TextView tvPassageTitle,
      @NonNull TextView tvTotalCount, @NonNull View vEmpty, @NonNull View vLine) {
    this.root = rootView;
    this.clBottom = clBottom;
    this.flAD = flAD;
    this.ivArrowFlag = ivArrowFlag;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.ivStart = ivStart;
    this.llCount = llCount;
    this.llHeader = llHeader;
    this.lottieRecording = lottieRecording;
    this.nsvContent = nsvContent;
    this.rtvCount = rtvCount;
    this.rtvTimes = rtvTimes;
    this.rvStory = rvStory;
    this.seekbarWord = seekbarWord;
    this.tvPassageTitle = tvPassageTitle;
    this.tvTotalCount = tvTotalCount;
    this.vEmpty = vEmpty;
    this.vLine = vLine;
  }

  /**
   * Returns the root captured at construction, the top of the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent the root's layout_ attributes have no container to resolve against, and the
   * root is left unattached.
   */
  @NonNull
  public static ActEnPassageReadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnPassageReadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params; attachment happens separately below,
    // so the inflated root is what bind receives in both cases.
    View root = inflater.inflate(R.layout.act_en_passage_read_detail, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly. Attachment
    // happens before bind, so a missing view throws after the root is already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout; any other root type fails at the final cast
   * even after every lookup succeeds. Lookups search descendants of rootView only.
   */
  @NonNull
  public static ActEnPassageReadDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id holding the id just tried, so only the
    // first absent id in this order is reported. For example, if seekbarWord and vLine are both
    // missing, the message names seekbarWord.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivArrowFlag;
      ImageView ivArrowFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowFlag == null) {
        break missingId;
      }

      id = R.id.ivBack;
      LinearLayoutCompat ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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

      id = R.id.llHeader;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvTimes;
      MsgView rtvTimes = ViewBindings.findChildViewById(rootView, id);
      if (rtvTimes == null) {
        break missingId;
      }

      id = R.id.rvStory;
      RecyclerView rvStory = ViewBindings.findChildViewById(rootView, id);
      if (rvStory == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.tvPassageTitle;
      TextView tvPassageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPassageTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null, which makes every @NonNull field
      // hold.
      return new ActEnPassageReadDetailBinding((ConstraintLayout) rootView, clBottom, flAD,
          ivArrowFlag, ivBack, ivHistory, ivLeft, ivNext, ivPre, ivSetting, ivStart, llCount,
          llHeader, lottieRecording, nsvContent, rtvCount, rtvTimes, rvStory, seekbarWord,
          tvPassageTitle, tvTotalCount, vEmpty, vLine);
    }
    // Runs only after a break; getResourceName converts the failing numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
