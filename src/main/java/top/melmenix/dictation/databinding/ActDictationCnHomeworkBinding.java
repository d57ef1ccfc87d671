/*
 * Holds typed references to the views of the act_dictation_cn_homework layout so callers can reach
 * them without looking each one up. Either inflate overload passes the inflated tree to bind. bind
 * looks up each required view by its ID in a fixed order and calls the constructor only when every
 * lookup succeeds. The first ID that cannot be found stops the lookups and is reported by resource
 * name in a NullPointerException, so bind never builds an instance with a missing view. The class
 * keeps no state besides these final references, which are set once in the constructor.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.youth.banner.Banner;

import top.melmenix.dictation.R;

/**
 * Implements ViewBinding so generic code can get the top-level view through getRoot without
 * knowing the concrete layout. An instance creates no views itself; it only points into a tree
 * that the inflater or the caller built.
 */
public final class ActDictationCnHomeworkBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind passes this same object to clParent too, so both fields
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Typed as a ConstraintLayout, unlike the ImageView fields that share its prefix, so code
   * treating it as an image view through a cast would fail.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNotSure;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final AppCompatImageView ivReStart;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCountInterval;

  @NonNull
  public final LinearLayoutCompat llNotSure;

  @NonNull
  public final LinearLayout llSentences;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final ProgressBar pbCurWord;

  @NonNull
  public final RadioButton rbNotPlay;

  @NonNull
  public final RadioButton rbPlay;

  @NonNull
  public final ConstraintLayout rclSeekbar;

  @NonNull
  public final RadioGroup rgS2;

  @NonNull
  public final LinearLayout rllRateTips;

  /**
   * Typed as a plain TextView, while rtvSeeAnswer and rtvShowAnswerTips are RadiusTextView, so
   * only TextView methods are available on this one through the field.
   */
  @NonNull
  public final TextView rtvNotSure;

  @NonNull
  public final RadiusTextView rtvSeeAnswer;

  @NonNull
  public final RadiusTextView rtvShowAnswerTips;

  @NonNull
  public final RecyclerView rvS1;

  @NonNull
  public final AppCompatSeekBar sbPlayInterval;

  @NonNull
  public final AppCompatSeekBar sbRepeatCount;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayInterval;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvRepeatCount;

  @NonNull
  public final TextView tvScn;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsRate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWords;

  @NonNull
  public final View vSplit;

  public ActDictationCnHomeworkBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull ConstraintLayout ivBack, @NonNull AppCompatImageView ivCloseTips,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNext, @NonNull ImageView ivNotSure,
      @NonNull ImageView ivPre, @NonNull AppCompatImageView ivReStart,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSound, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCountInterval, @NonNull LinearLayoutCompat llNotSure,
      @NonNull LinearLayout llSentences, @NonNull LinearLayout llWord,
      @NonNull ProgressBar pbCurWord, @NonNull RadioButton rbNotPlay, @NonNull RadioButton rbPlay,
      @NonNull ConstraintLayout rclSeekbar, @NonNull RadioGroup rgS2,
      @NonNull LinearLayout rllRateTips, @NonNull TextView rtvNotSure,
      @NonNull RadiusTextView rtvSeeAnswer, @NonNull RadiusTextView rtvShowAnswerTips,
      @NonNull RecyclerView rvS1, @NonNull AppCompatSeekBar sbPlayInterval,
      @NonNull AppCompatSeekBar sbRepeatCount, @NonNull SeekBar seekbarWord,
      @NonNull TextView tvHomeworkTitle, @NonNull TextView tvKnow, @NonNull TextView tvPlay,
      @NonNull TextView tvPlayInterval, @NonNull TextView tvReStart,
      @NonNull TextView tvRepeatCount, @NonNull TextView tvScn, @NonNull TextView tvSecs,
      @NonNull TextView tvTips, @NonNull TextView tvTipsRate, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount, @NonNull TextView tvVoice, @NonNull TextView tvWord,
      @NonNull TextView tvWords, @NonNull View vSplit) {
    this.rootView = rootView;
    this.banner = banner;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivCloseTips = ivCloseTips;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivNotSure = ivNotSure;
    this.ivPre = ivPre;
    this.ivReStart = ivReStart;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.llCount = llCount;
    this.llCountInterval = llCountInterval;
    this.llNotSure = llNotSure;
    this.llSentences = llSentences;
    this.llWord = llWord;
    this.pbCurWord = pbCurWord;
    this.rbNotPlay = rbNotPlay;
    this.rbPlay = rbPlay;
    this.rclSeekbar = rclSeekbar;
    this.rgS2 = rgS2;
    this.rllRateTips = rllRateTips;
    this.rtvNotSure = rtvNotSure;
    this.rtvSeeAnswer = rtvSeeAnswer;
    this.rtvShowAnswerTips = rtvShowAnswerTips;
    this.rvS1 = rvS1;
    this.sbPlayInterval = sbPlayInterval;
    this.sbRepeatCount = sbRepeatCount;
    this.seekbarWord = seekbarWord;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvKnow = tvKnow;
    this.tvPlay = tvPlay;
    this.tvPlayInterval = tvPlayInterval;
    this.tvReStart = tvReStart;
    this.tvRepeatCount = tvRepeatCount;
    this.tvScn = tvScn;
    this.tvSecs = tvSecs;
    this.tvTips = tvTips;
    this.tvTipsRate = tvTipsRate;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.tvWord = tvWord;
    this.tvWords = tvWords;
    this.vSplit = vSplit;
  }

  /**
   * Returns the same ConstraintLayout stored in clParent; this is the view to hand to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the new root is not attached anywhere and no
   * container is used to build its layout parameters.
   */
  @NonNull
  public static ActDictationCnHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout parameters for the root even though it
   * inflates with attach set to false. If attachToParent is true, parent must be non-null, because
   * addView is then called on it directly.
   */
  @NonNull
  public static ActDictationCnHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching so that the inflater returns the layout root itself rather
    // than the parent; attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.act_dictation_cn_homework, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters the inflater
      // generated for it.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required ID is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and which contains every required ID,
   * so it can bind a tree that was inflated elsewhere, not only one from the inflate methods.
   */
  @NonNull
  public static ActDictationCnHomeworkBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out past the return to the
    // error path below, so the many lookups need no nesting.
    missingId: {
      // Each step assigns id before calling findChildViewById, and the error path reads whatever
      // id was set last. For example, if banner and flAD are found but ivBack is not, id holds
      // R.id.ivBack at the break and the message names ivBack.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root itself fills clParent with no lookup, so a root of another type throws
      // ClassCastException here instead of the NullPointerException below. A missing banner is
      // still reported first, because its lookup runs before this cast.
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

      id = R.id.ivCloseTips;
      AppCompatImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      // The layout ID here is iv_left while the field is ivLeft; renaming the ID in the layout
      // requires changing this line as well, or the lookup stops compiling.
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

      id = R.id.ivNotSure;
      ImageView ivNotSure = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSure == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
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

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llCountInterval;
      LinearLayout llCountInterval = ViewBindings.findChildViewById(rootView, id);
      if (llCountInterval == null) {
        break missingId;
      }

      id = R.id.llNotSure;
      LinearLayoutCompat llNotSure = ViewBindings.findChildViewById(rootView, id);
      if (llNotSure == null) {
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

      id = R.id.pbCurWord;
      ProgressBar pbCurWord = ViewBindings.findChildViewById(rootView, id);
      if (pbCurWord == null) {
        break missingId;
      }

      id = R.id.rbNotPlay;
      RadioButton rbNotPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbNotPlay == null) {
        break missingId;
      }

      id = R.id.rbPlay;
      RadioButton rbPlay = ViewBindings.findChildViewById(rootView, id);
      if (rbPlay == null) {
        break missingId;
      }

      id = R.id.rclSeekbar;
      ConstraintLayout rclSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rclSeekbar == null) {
        break missingId;
      }

      id = R.id.rgS2;
      RadioGroup rgS2 = ViewBindings.findChildViewById(rootView, id);
      if (rgS2 == null) {
        break missingId;
      }

      id = R.id.rllRateTips;
      LinearLayout rllRateTips = ViewBindings.findChildViewById(rootView, id);
      if (rllRateTips == null) {
        break missingId;
      }

      id = R.id.rtvNotSure;
      TextView rtvNotSure = ViewBindings.findChildViewById(rootView, id);
      if (rtvNotSure == null) {
        break missingId;
      }

      id = R.id.rtvSeeAnswer;
      RadiusTextView rtvSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rtvSeeAnswer == null) {
        break missingId;
      }

      id = R.id.rtvShowAnswerTips;
      RadiusTextView rtvShowAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvShowAnswerTips == null) {
        break missingId;
      }

      id = R.id.rvS1;
      RecyclerView rvS1 = ViewBindings.findChildViewById(rootView, id);
      if (rvS1 == null) {
        break missingId;
      }

      id = R.id.sbPlayInterval;
      AppCompatSeekBar sbPlayInterval = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayInterval == null) {
        break missingId;
      }

      id = R.id.sbRepeatCount;
      AppCompatSeekBar sbRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (sbRepeatCount == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPlayInterval;
      TextView tvPlayInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayInterval == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      id = R.id.tvRepeatCount;
      TextView tvRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount == null) {
        break missingId;
      }

      id = R.id.tvScn;
      TextView tvScn = ViewBindings.findChildViewById(rootView, id);
      if (tvScn == null) {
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

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      // Last required view; reaching the return below means every lookup found its view and no
      // argument is null.
      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter; this cannot fail here, because
      // the same cast already succeeded for clParent.
      return new ActDictationCnHomeworkBinding((ConstraintLayout) rootView, banner, clParent,
          flAD, ivBack, ivCloseTips, ivLeft, ivNext, ivNotSure, ivPre, ivReStart, ivSetting,
          ivSound, llCount, llCountInterval, llNotSure, llSentences, llWord, pbCurWord, rbNotPlay,
          rbPlay, rclSeekbar, rgS2, rllRateTips, rtvNotSure, rtvSeeAnswer, rtvShowAnswerTips, rvS1,
          sbPlayInterval, sbRepeatCount, seekbarWord, tvHomeworkTitle, tvKnow, tvPlay,
          tvPlayInterval, tvReStart, tvRepeatCount, tvScn, tvSecs, tvTips, tvTipsRate, tvTitle,
          tvTotalCount, tvVoice, tvWord, tvWords, vSplit);
    }
    // Turns the numeric ID into its full resource name for the message; this runs only after a
    // break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
