/*
 * Binds the views of the act_dictation_pronun_cn layout to typed final fields, plus nested
 * bindings for five included sub-layouts, so calling code reaches each view without its own
 * lookups. An instance comes either from inflate, which inflates the layout resource and passes
 * its root to bind, or from calling bind on a root that was already inflated. bind looks up each
 * id under the root in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that carries that id's resource name. Each field is set once in the
 * constructor, so one instance always reflects one view tree; the root must be a ConstraintLayout
 * because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Holds one view tree's references. All of them are public and final, so callers read views
 * straight from the fields and never replace them after construction.
 */
public final class ActDictationPronunCnBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills it with the same object it assigns to
   * clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final PieChart chart0;

  @NonNull
  public final PieChart chart1;

  @NonNull
  public final PieChart chart2;

  @NonNull
  public final PieChart chart3;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not found by id: bind stores the root view itself here, so clParent and rootView are the same
   * object, and changes made through either affect the whole screen.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTone;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Nested binding for an included layout. bind creates it by calling that binding's own bind on
   * the included view, and the views inside the include are reached through this object's fields.
   */
  @NonNull
  public final ItemPronunResultInitialBinding inResultInitial1;

  @NonNull
  public final ItemPronunResultInitialBottomBinding inResultInitial3;

  /**
   * inResultLine1 and inResultLine2 share one binding type but are bound to two separate included
   * views, so each holds its own set of view references.
   */
  @NonNull
  public final ItemPronunResultLineBinding inResultLine1;

  @NonNull
  public final ItemPronunResultLineBinding inResultLine2;

  @NonNull
  public final ItemPronunResultLineBottomBinding inResultLine3;

  /**
   * Declared as a ConstraintLayout, not an ImageView, so code using this field gets container
   * methods and must not cast it to an image view.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivClose;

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
  public final ImageView ivHearing;

  @NonNull
  public final ImageView ivHistory;

  /**
   * Filled from R.id.iv_left, an id spelled differently from this field, so renaming that id in
   * the layout also means changing the lookup in bind.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayoutCompat llButtons;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RadiusLinearLayout llResultInitial;

  @NonNull
  public final RadiusLinearLayout llResultTone;

  @NonNull
  public final LinearLayoutCompat llResultWords;

  @NonNull
  public final LinearLayout llSentences;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  /**
   * Uses the MsgView widget from the common module rather than a platform text view.
   */
  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvSeeAnswer;

  @NonNull
  public final RadiusTextView rtvShowAnswerTips;

  @NonNull
  public final RecyclerView rvS1;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final TagFlowLayout tagFlowTone;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as RadiusTextView while tvTitleInitial2 and tvTitleInitial3 are plain TextViews, so
   * radius-specific calls work only on this one of the three.
   */
  @NonNull
  public final RadiusTextView tvTitleInitial1;

  @NonNull
  public final TextView tvTitleInitial2;

  @NonNull
  public final TextView tvTitleInitial3;

  @NonNull
  public final TextView tvTitleTone1;

  @NonNull
  public final TextView tvTitleTone2;

  @NonNull
  public final TextView tvTitleTone3;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvVoice;

  /**
   * vLine, vLine0 and vLine10 are typed as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine0;

  @NonNull
  public final View vLine10;

  public ActDictationPronunCnBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull PieChart chart0, @NonNull PieChart chart1, @NonNull PieChart chart2,
      @NonNull PieChart chart3, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTone,
      @NonNull FrameLayout flAD, @NonNull ItemPronunResultInitialBinding inResultInitial1,
      @NonNull ItemPronunResultInitialBottomBinding inResultInitial3,
      @NonNull ItemPronunResultLineBinding inResultLine1,
      @NonNull ItemPronunResultLineBinding inResultLine2,
      @NonNull ItemPronunResultLineBottomBinding inResultLine3,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivDragon, @NonNull AppCompatImageView ivDragonLeft,
      @NonNull AppCompatImageView ivDragonLeftOver, @NonNull AppCompatImageView ivDragonOver,
      @NonNull AppCompatImageView ivDragonRight, @NonNull ImageView ivHearing,
      @NonNull ImageView ivHistory, @NonNull ImageView ivLeft, @NonNull ImageView ivNext,
      @NonNull ImageView ivPre, @NonNull ImageView ivSetting, @NonNull ImageView ivSound,
      @NonNull ImageView ivStart, @NonNull LinearLayoutCompat llButtons,
      @NonNull LinearLayout llCount, @NonNull RadiusLinearLayout llResultInitial,
      @NonNull RadiusLinearLayout llResultTone, @NonNull LinearLayoutCompat llResultWords,
      @NonNull LinearLayout llSentences, @NonNull LinearLayout llWord,
      @NonNull LottieAnimationView lottieRecording, @NonNull RadiusConstraintLayout rclBottom,
      @NonNull RadiusFrameLayout rflCursor, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvSeeAnswer, @NonNull RadiusTextView rtvShowAnswerTips,
      @NonNull RecyclerView rvS1, @NonNull RecyclerView rvWords, @NonNull SeekBar seekbarWord,
      @NonNull TagFlowLayout tagFlowTone, @NonNull TextView tvAgain,
      @NonNull TextView tvContinue, @NonNull TextView tvEn, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvSecs, @NonNull TextView tvSpeed, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull RadiusTextView tvTitleInitial1,
      @NonNull TextView tvTitleInitial2, @NonNull TextView tvTitleInitial3,
      @NonNull TextView tvTitleTone1, @NonNull TextView tvTitleTone2,
      @NonNull TextView tvTitleTone3, @NonNull TextView tvTone, @NonNull TextView tvTotalCount,
      @NonNull TextView tvVoice, @NonNull View vLine, @NonNull View vLine0,
      @NonNull View vLine10) {
    // Parameters map to fields by position. Many share a type, such as the TextViews, so swapping
    // two arguments at the call in bind would still compile and silently bind the wrong views.
    this.rootView = rootView;
    this.banner = banner;
    this.chart0 = chart0;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.clTone = clTone;
    this.flAD = flAD;
    this.inResultInitial1 = inResultInitial1;
    this.inResultInitial3 = inResultInitial3;
    this.inResultLine1 = inResultLine1;
    this.inResultLine2 = inResultLine2;
    this.inResultLine3 = inResultLine3;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivDragon = ivDragon;
    this.ivDragonLeft = ivDragonLeft;
    this.ivDragonLeftOver = ivDragonLeftOver;
    this.ivDragonOver = ivDragonOver;
    this.ivDragonRight = ivDragonRight;
    this.ivHearing = ivHearing;
    this.ivHistory = ivHistory;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivSetting = ivSetting;
    this.ivSound = ivSound;
    this.ivStart = ivStart;
    this.llButtons = llButtons;
    this.llCount = llCount;
    this.llResultInitial = llResultInitial;
    this.llResultTone = llResultTone;
    this.llResultWords = llResultWords;
    this.llSentences = llSentences;
    this.llWord = llWord;
    this.lottieRecording = lottieRecording;
    this.rclBottom = rclBottom;
    this.rflCursor = rflCursor;
    this.rtvCount = rtvCount;
    this.rtvSeeAnswer = rtvSeeAnswer;
    this.rtvShowAnswerTips = rtvShowAnswerTips;
    this.rvS1 = rvS1;
    this.rvWords = rvWords;
    this.seekbarWord = seekbarWord;
    this.tagFlowTone = tagFlowTone;
    this.tvAgain = tvAgain;
    this.tvContinue = tvContinue;
    this.tvEn = tvEn;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvSecs = tvSecs;
    this.tvSpeed = tvSpeed;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTitleInitial1 = tvTitleInitial1;
    this.tvTitleInitial2 = tvTitleInitial2;
    this.tvTitleInitial3 = tvTitleInitial3;
    this.tvTitleTone1 = tvTitleTone1;
    this.tvTitleTone2 = tvTitleTone2;
    this.tvTitleTone3 = tvTitleTone3;
    this.tvTone = tvTone;
    this.tvTotalCount = tvTotalCount;
    this.tvVoice = tvVoice;
    this.vLine = vLine;
    this.vLine0 = vLine0;
    this.vLine10 = vLine10;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are not resolved
   * against any parent and the returned tree is detached.
   */
  @NonNull
  public static ActDictationPronunCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationPronunCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent is still passed, which lets the root's layout
    // params be built for that parent type.
    View root = inflater.inflate(R.layout.act_dictation_pronun_cn, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as an externally supplied root, so
    // inflate fails the same way when a required id is absent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that contains every listed id among its
   * descendants. The method either returns a fully populated binding or throws; it never returns a
   * partial one.
   */
  @NonNull
  public static ActDictationPronunCnBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed and the
    // exception message can name it.
    int id;
    // A labelled block serves as a single failure exit. Any break skips the return at the end of
    // the block and lands on the exception code after it, so the only normal exit is that return.
    missingId: {
      // Lookups run in a fixed order and the first missing id wins. For example, if chart1 and
      // tvTone are both absent, the break happens at chart1, the reported name is chart1's, and
      // tvTone is never checked.
      id = R.id.banner;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing has
      // the id; the result is assigned to the declared widget type without a runtime type check
      // here.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.chart0;
      PieChart chart0 = ViewBindings.findChildViewById(rootView, id);
      if (chart0 == null) {
        break missingId;
      }

      id = R.id.chart1;
      PieChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart2;
      PieChart chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart3;
      PieChart chart3 = ViewBindings.findChildViewById(rootView, id);
      if (chart3 == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root is cast here, after six lookups, rather than checked first. A root of another
      // type that also lacks banner therefore ends in the NullPointerException for banner, while
      // one that has those six views ends in a ClassCastException at this line.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTone;
      ConstraintLayout clTone = ViewBindings.findChildViewById(rootView, id);
      if (clTone == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      // Each include is handled in two steps: find the included view by the id the include tag
      // gives it, then wrap it in its own binding.
      id = R.id.inResultInitial1;
      View inResultInitial1 = ViewBindings.findChildViewById(rootView, id);
      if (inResultInitial1 == null) {
        break missingId;
      }
      // The nested binding is built immediately, before later ids are checked, so if a later
      // lookup fails this object is simply dropped along with the others.
      ItemPronunResultInitialBinding binding_inResultInitial1 = ItemPronunResultInitialBinding.bind(inResultInitial1);

      id = R.id.inResultInitial3;
      View inResultInitial3 = ViewBindings.findChildViewById(rootView, id);
      if (inResultInitial3 == null) {
        break missingId;
      }
      // Same two-step pattern with the bottom variant of the initial-result layout, giving a
      // different binding type than inResultInitial1.
      ItemPronunResultInitialBottomBinding binding_inResultInitial3 = ItemPronunResultInitialBottomBinding.bind(inResultInitial3);

      id = R.id.inResultLine1;
      View inResultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inResultLine1 == null) {
        break missingId;
      }
      ItemPronunResultLineBinding binding_inResultLine1 = ItemPronunResultLineBinding.bind(inResultLine1);

      id = R.id.inResultLine2;
      View inResultLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inResultLine2 == null) {
        break missingId;
      }
      // Second use of ItemPronunResultLineBinding; because the lookup id differs from
      // inResultLine1's, the two nested bindings cover separate subtrees even though their inner
      // ids may be the same.
      ItemPronunResultLineBinding binding_inResultLine2 = ItemPronunResultLineBinding.bind(inResultLine2);

      id = R.id.inResultLine3;
      View inResultLine3 = ViewBindings.findChildViewById(rootView, id);
      if (inResultLine3 == null) {
        break missingId;
      }
      // Bottom variant of the line-result layout, with a distinct binding type from the two line
      // bindings above.
      ItemPronunResultLineBottomBinding binding_inResultLine3 = ItemPronunResultLineBottomBinding.bind(inResultLine3);

      id = R.id.ivBack;
      // The id is found as a ConstraintLayout; if the layout ever made this view another type, the
      // mismatch would surface as a ClassCastException where the result is used, not as a null
      // here.
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.ivHearing;
      ImageView ivHearing = ViewBindings.findChildViewById(rootView, id);
      if (ivHearing == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      // The only lookup here whose id uses an underscore; the field and the local variable are
      // spelled ivLeft, so the two spellings must be kept together when renaming.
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

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayoutCompat llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llResultInitial;
      RadiusLinearLayout llResultInitial = ViewBindings.findChildViewById(rootView, id);
      if (llResultInitial == null) {
        break missingId;
      }

      id = R.id.llResultTone;
      RadiusLinearLayout llResultTone = ViewBindings.findChildViewById(rootView, id);
      if (llResultTone == null) {
        break missingId;
      }

      id = R.id.llResultWords;
      LinearLayoutCompat llResultWords = ViewBindings.findChildViewById(rootView, id);
      if (llResultWords == null) {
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

      id = R.id.rclBottom;
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      // The view behind this id must be a MsgView, since the result is stored in a MsgView
      // variable.
      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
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

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.tagFlowTone;
      TagFlowLayout tagFlowTone = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowTone == null) {
        break missingId;
      }

      id = R.id.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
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

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the next two title lookups, this one expects a RadiusTextView, so the layout must
      // use that widget for this id.
      id = R.id.tvTitleInitial1;
      RadiusTextView tvTitleInitial1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInitial1 == null) {
        break missingId;
      }

      id = R.id.tvTitleInitial2;
      TextView tvTitleInitial2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInitial2 == null) {
        break missingId;
      }

      id = R.id.tvTitleInitial3;
      TextView tvTitleInitial3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInitial3 == null) {
        break missingId;
      }

      id = R.id.tvTitleTone1;
      TextView tvTitleTone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTone1 == null) {
        break missingId;
      }

      id = R.id.tvTitleTone2;
      TextView tvTitleTone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTone2 == null) {
        break missingId;
      }

      id = R.id.tvTitleTone3;
      TextView tvTitleTone3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTone3 == null) {
        break missingId;
      }

      id = R.id.tvTone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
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

      // The three line views are accepted as any View subtype, so changing their widget class in
      // the layout does not affect this lookup.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLine0;
      View vLine0 = ViewBindings.findChildViewById(rootView, id);
      if (vLine0 == null) {
        break missingId;
      }

      // Last required id. Reaching the code after this check means every lookup and every nested
      // bind above succeeded.
      id = R.id.vLine10;
      View vLine10 = ViewBindings.findChildViewById(rootView, id);
      if (vLine10 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object passed as clParent.
      // Arguments follow the constructor's parameter order, so adding a view means inserting it at
      // matching positions in the fields, the constructor parameters, the assignments and this
      // call.
      return new ActDictationPronunCnBinding((ConstraintLayout) rootView, banner, chart0, chart1,
          chart2, chart3, clBottom, clParent, clTone, flAD, binding_inResultInitial1,
          binding_inResultInitial3, binding_inResultLine1, binding_inResultLine2,
          binding_inResultLine3, ivBack, ivClose, ivDragon, ivDragonLeft, ivDragonLeftOver,
          ivDragonOver, ivDragonRight, ivHearing, ivHistory, ivLeft, ivNext, ivPre, ivSetting,
          ivSound, ivStart, llButtons, llCount, llResultInitial, llResultTone, llResultWords,
          llSentences, llWord, lottieRecording, rclBottom, rflCursor, rtvCount, rtvSeeAnswer,
          rtvShowAnswerTips, rvS1, rvWords, seekbarWord, tagFlowTone, tvAgain, tvContinue, tvEn,
          tvHomeworkTitle, tvSecs, tvSpeed, tvTips, tvTitle, tvTitleInitial1, tvTitleInitial2,
          tvTitleInitial3, tvTitleTone1, tvTitleTone2, tvTitleTone3, tvTone, tvTotalCount, tvVoice,
          vLine, vLine0, vLine10);
    }
    // Reached only through a break. getResourceName turns the numeric id that failed into its
    // package:type/entry name so the message points at a layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail here, when binding, rather than later as nulls at first use; a layout
    // variant lacking any one of these ids cannot produce a binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
