/*
 * Binds the act_dictation_en_homework layout to typed, final view references, so callers do not
 * have to call findViewById themselves. inflate builds the view tree from the layout resource and
 * can add it to a parent. bind walks a fixed list of child IDs, one at a time, and builds the
 * object only when every lookup has returned a view. If any lookup fails, no partial binding is
 * produced: bind throws with the name of the first ID it could not find. After construction the
 * fields never change, and all of them point into the single tree under rootView.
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

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.youth.banner.Banner;

import top.melmenix.dictation.R;

public final class ActDictationEnHomeworkBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is the same object as clParent, because bind
   * casts one view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerLayout;

  /**
   * Not looked up by ID. bind fills it by casting the root view, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final FrameLayout flTranslation;

  /**
   * Declared and cast as a ConstraintLayout despite the iv prefix. Changing this widget's type in
   * the layout without matching it here fails with a ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final AppCompatImageView ivCloseTips;

  /**
   * Filled from the resource ID iv_left, not ivLeft. Renaming it on either side must keep the two
   * in step.
   */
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
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llCountInterval;

  @NonNull
  public final LinearLayoutCompat llNotSure;

  @NonNull
  public final LinearLayout llSentences;

  @NonNull
  public final RadiusLinearLayout llWord;

  /**
   * Appears only as a ProgressBar here. Any range or progress rules it follows are set wherever it
   * is used, not in this binding.
   */
  @NonNull
  public final ProgressBar pbCurWord;

  @NonNull
  public final RadioButton rbCn;

  @NonNull
  public final RadioButton rbDouble;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbNotPlay;

  @NonNull
  public final RadioButton rbPlay;

  /**
   * Looked up under the ID rclSettingPannel with that exact spelling. Correcting the spelling in
   * only one place breaks the lookup in bind.
   */
  @NonNull
  public final ConstraintLayout rclSettingPannel;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioGroup rgS2;

  @NonNull
  public final LinearLayout rllRateTips;

  @NonNull
  public final RadiusLinearLayout rllSeeAnswerTips;

  /**
   * Typed as a plain TextView, while the other rtv-prefixed fields are RadiusTextView. bind
   * therefore accepts any TextView subclass under this ID.
   */
  @NonNull
  public final TextView rtvNotSure;

  @NonNull
  public final RadiusTextView rtvSeeAnswer;

  @NonNull
  public final RadiusTextView rtvShowAnswerTips;

  @NonNull
  public final RadiusTextView rtvTranslation;

  @NonNull
  public final RecyclerView rvS1;

  @NonNull
  public final AppCompatSeekBar sbPlayInterval;

  @NonNull
  public final AppCompatSeekBar sbRepeatCount;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvPhoneticSymbol;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPlayInterval;

  @NonNull
  public final TextView tvReStart;

  @NonNull
  public final TextView tvReadings;

  @NonNull
  public final TextView tvRepeatCount;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSen;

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

  /**
   * Split views are held as plain View, so any widget type under these IDs passes the cast in
   * bind.
   */
  @NonNull
  public final View vSplit0;

  @NonNull
  public final View vSplit1;

  public ActDictationEnHomeworkBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerLayout,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD,
      @NonNull FrameLayout flTranslation, @NonNull ConstraintLayout ivBack,
      @NonNull AppCompatImageView ivCloseTips, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNext, @NonNull ImageView ivNotSure, @NonNull ImageView ivPre,
      @NonNull AppCompatImageView ivReStart, @NonNull ImageView ivSetting,
      @NonNull ImageView ivTips, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llCountInterval, @NonNull LinearLayoutCompat llNotSure,
      @NonNull LinearLayout llSentences, @NonNull RadiusLinearLayout llWord,
      @NonNull ProgressBar pbCurWord, @NonNull RadioButton rbCn, @NonNull RadioButton rbDouble,
      @NonNull RadioButton rbEn, @NonNull RadioButton rbNotPlay, @NonNull RadioButton rbPlay,
      @NonNull ConstraintLayout rclSettingPannel, @NonNull RadioGroup rg, @NonNull RadioGroup rgS2,
      @NonNull LinearLayout rllRateTips, @NonNull RadiusLinearLayout rllSeeAnswerTips,
      @NonNull TextView rtvNotSure, @NonNull RadiusTextView rtvSeeAnswer,
      @NonNull RadiusTextView rtvShowAnswerTips, @NonNull RadiusTextView rtvTranslation,
      @NonNull RecyclerView rvS1, @NonNull AppCompatSeekBar sbPlayInterval,
      @NonNull AppCompatSeekBar sbRepeatCount, @NonNull SeekBar seekbarWord, @NonNull TextView tvCn,
      @NonNull TextView tvContent, @NonNull TextView tvEn, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvPhoneticSymbol, @NonNull TextView tvPlay,
      @NonNull TextView tvPlayInterval, @NonNull TextView tvReStart, @NonNull TextView tvReadings,
      @NonNull TextView tvRepeatCount, @NonNull TextView tvSecs, @NonNull TextView tvSen,
      @NonNull TextView tvTips, @NonNull TextView tvTipsRate, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount, @NonNull TextView tvVoice, @NonNull View vSplit0,
      @NonNull View vSplit1) {
    // The first argument is reused for clParent by bind. Passing two different layouts here would
    // break the rule that the two fields are the same view.
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.clParent = clParent;
    this.flAD = flAD;
    this.flTranslation = flTranslation;
    this.ivBack = ivBack;
    this.ivCloseTips = ivCloseTips;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivNotSure = ivNotSure;
    this.ivPre = ivPre;
    this.ivReStart = ivReStart;
    this.ivSetting = ivSetting;
    this.ivTips = ivTips;
    this.llCount = llCount;
    this.llCountInterval = llCountInterval;
    this.llNotSure = llNotSure;
    this.llSentences = llSentences;
    this.llWord = llWord;
    this.pbCurWord = pbCurWord;
    this.rbCn = rbCn;
    this.rbDouble = rbDouble;
    this.rbEn = rbEn;
    this.rbNotPlay = rbNotPlay;
    this.rbPlay = rbPlay;
    this.rclSettingPannel = rclSettingPannel;
    this.rg = rg;
    this.rgS2 = rgS2;
    this.rllRateTips = rllRateTips;
    this.rllSeeAnswerTips = rllSeeAnswerTips;
    this.rtvNotSure = rtvNotSure;
    this.rtvSeeAnswer = rtvSeeAnswer;
    this.rtvShowAnswerTips = rtvShowAnswerTips;
    this.rtvTranslation = rtvTranslation;
    this.rvS1 = rvS1;
    this.sbPlayInterval = sbPlayInterval;
    this.sbRepeatCount = sbRepeatCount;
    this.seekbarWord = seekbarWord;
    this.tvCn = tvCn;
    this.tvContent = tvContent;
    this.tvEn = tvEn;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvPhoneticSymbol = tvPhoneticSymbol;
    this.tvPlay = tvPlay;
    this.tvPlayInterval = tvPlayInterval;
    this.tvReStart = tvReStart;
    this.tvReadings = tvReadings;
    this.tvRepeatCount = tvRepeatCount;
    this.tvSecs = tvSecs;
    this.tvSen = tvSen;
    this.tvTips = tvTips;
    this.tvTipsRate = tvTipsRate;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.vSplit0 = vSplit0;
    this.vSplit1 = vSplit1;
  }

  /**
   * Satisfies ViewBinding by returning the same root instance on every call. A caller can hand
   * this view to its host, such as an Activity's content view, without needing to know the layout
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The returned tree has no parent and no
   * layout params taken from a container, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActDictationEnHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent, then binds it. The parent, when given,
   * still supplies the LayoutParams for the new root, even though attachment is handled
   * separately. Every call builds a fresh view tree, so two calls never share views.
   */
  @NonNull
  public static ActDictationEnHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then cast the parent to ConstraintLayout and
    // search the wrong tree.
    View root = inflater.inflate(R.layout.act_dictation_en_homework, parent, false);
    // Adding the view after inflating keeps root pointing at the layout's own top view. That root
    // is what bind and getRoot expect.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind surfaces from here as well, so inflate throws instead of
    // returning a partial binding.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree, for example one inflated elsewhere. Each ID is
   * searched in a fixed order under rootView. A labeled block lets any failed lookup jump straight
   * to the error path with no flags or nested ifs.
   */
  @NonNull
  public static ActDictationEnHomeworkBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so at the break it still holds the ID that failed. The error
    // message reads this value.
    int id;
    // Leaving this block by break is the only way to reach the throw below. Completing it normally
    // always returns a binding.
    missingId: {
      id = R.id.bannerLayout;
      // ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
      // itself, and returns null when nothing matches. The generic result is cast to the declared
      // type at assignment, so a widget of another class under this ID throws ClassCastException,
      // not the missing-view error.
      Banner bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The cast is not guarded. A root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after bannerLayout has been found. Example: a FrameLayout
      // root holding every child still throws at this line.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flTranslation;
      FrameLayout flTranslation = ViewBindings.findChildViewById(rootView, id);
      if (flTranslation == null) {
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

      // This lookup uses the snake_case ID iv_left, unlike its neighbours, and stores the result
      // in ivLeft.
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
      RadiusLinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.pbCurWord;
      ProgressBar pbCurWord = ViewBindings.findChildViewById(rootView, id);
      if (pbCurWord == null) {
        break missingId;
      }

      id = R.id.rbCn;
      RadioButton rbCn = ViewBindings.findChildViewById(rootView, id);
      if (rbCn == null) {
        break missingId;
      }

      id = R.id.rbDouble;
      RadioButton rbDouble = ViewBindings.findChildViewById(rootView, id);
      if (rbDouble == null) {
        break missingId;
      }

      id = R.id.rbEn;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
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

      // The error path uses whichever ID is in the variable at the break. For example, if
      // rclSettingPannel is absent, id equals R.id.rclSettingPannel and the exception names that
      // entry, even when views later in the list are also absent.
      id = R.id.rclSettingPannel;
      ConstraintLayout rclSettingPannel = ViewBindings.findChildViewById(rootView, id);
      if (rclSettingPannel == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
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

      id = R.id.rllSeeAnswerTips;
      RadiusLinearLayout rllSeeAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (rllSeeAnswerTips == null) {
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

      id = R.id.rtvTranslation;
      RadiusTextView rtvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (rtvTranslation == null) {
        break missingId;
      }

      // A RecyclerView found here is returned as-is, with no adapter or layout manager. Setting
      // those up is left to the code using the binding.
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

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneticSymbol;
      TextView tvPhoneticSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneticSymbol == null) {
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

      id = R.id.tvReadings;
      TextView tvReadings = ViewBindings.findChildViewById(rootView, id);
      if (tvReadings == null) {
        break missingId;
      }

      id = R.id.tvRepeatCount;
      TextView tvRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCount == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvSen;
      TextView tvSen = ViewBindings.findChildViewById(rootView, id);
      if (tvSen == null) {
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

      id = R.id.vSplit0;
      View vSplit0 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit0 == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the return below means every earlier check found a
      // non-null view.
      id = R.id.vSplit1;
      View vSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit1 == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once through clParent, which were cast from
      // the same object. Argument order must match the constructor exactly, because many
      // neighbours share a type and a swap would still compile.
      return new ActDictationEnHomeworkBinding((ConstraintLayout) rootView, bannerLayout,
          clParent, flAD, flTranslation, ivBack, ivCloseTips, ivLeft, ivNext, ivNotSure, ivPre,
          ivReStart, ivSetting, ivTips, llCount, llCountInterval, llNotSure, llSentences, llWord,
          pbCurWord, rbCn, rbDouble, rbEn, rbNotPlay, rbPlay, rclSettingPannel, rg, rgS2,
          rllRateTips, rllSeeAnswerTips, rtvNotSure, rtvSeeAnswer, rtvShowAnswerTips,
          rtvTranslation, rvS1, sbPlayInterval, sbRepeatCount, seekbarWord, tvCn, tvContent, tvEn,
          tvHomeworkTitle, tvPhoneticSymbol, tvPlay, tvPlayInterval, tvReStart, tvReadings,
          tvRepeatCount, tvSecs, tvSen, tvTips, tvTipsRate, tvTitle, tvTotalCount, tvVoice, vSplit0,
          vSplit1);
    }
    // Converts the failing numeric ID back to its full resource name, in the form
    // package:id/entry. This makes the message readable, for example ending in id/tvVoice when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name. Callers see one exception
    // type for any absent view, no matter which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
