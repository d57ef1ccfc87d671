/*
 * Binds the views of the fm_pronun_result_bottom layout to typed final fields, including four
 * PieChart views, a TagFlowLayout and five included layouts. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds each required child by id in a fixed order and
 * wraps each included view in its own binding class. It then passes everything to the constructor,
 * which only stores the references. The first id not found ends binding with a
 * NullPointerException that names it, so bind returns an instance only when every lookup has
 * succeeded.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmPronunResultBottomBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final PieChart chart0;

  @NonNull
  public final PieChart chart1;

  @NonNull
  public final PieChart chart2;

  @NonNull
  public final PieChart chart3;

  @NonNull
  public final ConstraintLayout toneLayout;

  /**
   * Wraps the included view with id inResultInitial1. Views inside that include are reached
   * through this nested binding rather than through fields of this class.
   */
  @NonNull
  public final ItemPronunResultInitialBinding initialResult1;

  /**
   * Wraps the include with id inResultInitial3, using ItemPronunResultInitialBottomBinding rather
   * than the class used for inResultInitial1.
   */
  @NonNull
  public final ItemPronunResultInitialBottomBinding initialResultBottom;

  /**
   * This field and lineResult2 use the same binding class, ItemPronunResultLineBinding, applied to
   * two different included views, inResultLine1 and inResultLine2.
   */
  @NonNull
  public final ItemPronunResultLineBinding lineResult1;

  @NonNull
  public final ItemPronunResultLineBinding lineResult2;

  /**
   * Wraps the include with id inResultLine3 using the bottom variant
   * ItemPronunResultLineBottomBinding, unlike the two line bindings above.
   */
  @NonNull
  public final ItemPronunResultLineBottomBinding lineResultBottom;

  @NonNull
  public final ImageView hearingIcon;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ConstraintLayout buttons;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final RadiusConstraintLayout parent;

  @NonNull
  public final RadiusLinearLayout initialResultLayout;

  @NonNull
  public final RadiusLinearLayout toneResultLayout;

  @NonNull
  public final LinearLayoutCompat wordsResultLayout;

  @NonNull
  public final RadiusFrameLayout cursor;

  /**
   * Bound from the view with id rtvTips0.
   */
  @NonNull
  public final RadiusTextView tips;

  @NonNull
  public final TagFlowLayout toneTagFlow;

  @NonNull
  public final TextView again;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadiusTextView initialTitle1;

  @NonNull
  public final TextView initialTitle2;

  @NonNull
  public final TextView initialTitle3;

  @NonNull
  public final TextView toneTitle1;

  @NonNull
  public final TextView toneTitle2;

  @NonNull
  public final TextView toneTitle3;

  @NonNull
  public final TextView tone;

  @NonNull
  public final View line;

  @NonNull
  public final View line0;

  @NonNull
  public final View line10;

  /**
   * Stores each argument in its field without any checks. Only bind ensures every argument is
   * non-null, so a direct caller must supply non-null views and bindings itself.
   */
  public FmPronunResultBottomBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull PieChart chart0, @NonNull PieChart chart1, @NonNull PieChart chart2,
      @NonNull PieChart chart3, @NonNull ConstraintLayout clTone,
      @NonNull ItemPronunResultInitialBinding inResultInitial1,
      @NonNull ItemPronunResultInitialBottomBinding inResultInitial3,
      @NonNull ItemPronunResultLineBinding inResultLine1,
      @NonNull ItemPronunResultLineBinding inResultLine2,
      @NonNull ItemPronunResultLineBottomBinding inResultLine3, @NonNull ImageView ivHearing,
      @NonNull ImageView ivSound, @NonNull ConstraintLayout llButtons,
      @NonNull RadiusConstraintLayout llParent, @NonNull RadiusLinearLayout llResultInitial,
      @NonNull RadiusLinearLayout llResultTone, @NonNull LinearLayoutCompat llResultWords,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RadiusTextView rtvTips0,
      @NonNull TagFlowLayout tagFlowTone, @NonNull TextView tvAgain,
      @NonNull TextView tvContinue, @NonNull TextView tvSpeed, @NonNull TextView tvTitle,
      @NonNull RadiusTextView tvTitleInitial1, @NonNull TextView tvTitleInitial2,
      @NonNull TextView tvTitleInitial3, @NonNull TextView tvTitleTone1,
      @NonNull TextView tvTitleTone2, @NonNull TextView tvTitleTone3, @NonNull TextView tvTone,
      @NonNull View vLine, @NonNull View vLine0, @NonNull View vLine10) {
    this.rootView = rootView;
    this.chart0 = chart0;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.toneLayout = clTone;
    this.initialResult1 = inResultInitial1;
    this.initialResultBottom = inResultInitial3;
    this.lineResult1 = inResultLine1;
    this.lineResult2 = inResultLine2;
    this.lineResultBottom = inResultLine3;
    this.hearingIcon = ivHearing;
    this.soundIcon = ivSound;
    this.buttons = llButtons;
    this.parent = llParent;
    this.initialResultLayout = llResultInitial;
    this.toneResultLayout = llResultTone;
    this.wordsResultLayout = llResultWords;
    this.cursor = rflCursor;
    this.tips = rtvTips0;
    this.toneTagFlow = tagFlowTone;
    this.again = tvAgain;
    this.continueText = tvContinue;
    this.speed = tvSpeed;
    this.title = tvTitle;
    this.initialTitle1 = tvTitleInitial1;
    this.initialTitle2 = tvTitleInitial2;
    this.initialTitle3 = tvTitleInitial3;
    this.toneTitle1 = tvTitleTone1;
    this.toneTitle2 = tvTitleTone2;
    this.toneTitle3 = tvTitleTone3;
    this.tone = tvTone;
    this.line = vLine;
    this.line0 = vLine0;
    this.line10 = vLine10;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    // Returns the same object that the parent field holds.
    return rootView;
  }

  @NonNull
  public static FmPronunResultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmPronunResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not the parent. A given parent
    // only supplies layout params until the root is added below.
    View root = inflater.inflate(R.layout.fm_pronun_result_bottom, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmPronunResultBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still set to the failing id. That
    // skips the constructor and reaches the throw after the block. id is declared outside the
    // block so it stays readable there.
    missingId: {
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

      id = R.id.clTone;
      ConstraintLayout clTone = ViewBindings.findChildViewById(rootView, id);
      if (clTone == null) {
        break missingId;
      }

      id = R.id.inResultInitial1;
      // Included layouts are found as plain View objects. Each is then wrapped by calling its own
      // binding class's bind on the include's root. A nested binding is created only after its
      // include is found.
      View inResultInitial1 = ViewBindings.findChildViewById(rootView, id);
      if (inResultInitial1 == null) {
        break missingId;
      }
      ItemPronunResultInitialBinding binding_inResultInitial1 = ItemPronunResultInitialBinding.bind(inResultInitial1);

      id = R.id.inResultInitial3;
      View inResultInitial3 = ViewBindings.findChildViewById(rootView, id);
      if (inResultInitial3 == null) {
        break missingId;
      }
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
      // Second use of ItemPronunResultLineBinding, this time on the inResultLine2 include. It
      // yields a separate instance from the one built for inResultLine1.
      ItemPronunResultLineBinding binding_inResultLine2 = ItemPronunResultLineBinding.bind(inResultLine2);

      id = R.id.inResultLine3;
      View inResultLine3 = ViewBindings.findChildViewById(rootView, id);
      if (inResultLine3 == null) {
        break missingId;
      }
      ItemPronunResultLineBottomBinding binding_inResultLine3 = ItemPronunResultLineBottomBinding.bind(inResultLine3);

      id = R.id.ivHearing;
      ImageView ivHearing = ViewBindings.findChildViewById(rootView, id);
      if (ivHearing == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.llButtons;
      ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // Cast, not looked up: the root serves as llParent. A root of another type fails here with a
      // ClassCastException, after the lookups above have already succeeded.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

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

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rtvTips0;
      RadiusTextView rtvTips0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips0 == null) {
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

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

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

      id = R.id.vLine10;
      View vLine10 = ViewBindings.findChildViewById(rootView, id);
      if (vLine10 == null) {
        break missingId;
      }

      // The cast root fills both the rootView and parent arguments, so those two fields refer to
      // the same view.
      return new FmPronunResultBottomBinding((RadiusConstraintLayout) rootView, chart0, chart1,
          chart2, chart3, clTone, binding_inResultInitial1, binding_inResultInitial3,
          binding_inResultLine1, binding_inResultLine2, binding_inResultLine3, ivHearing, ivSound,
          llButtons, llParent, llResultInitial, llResultTone, llResultWords, rflCursor, rtvTips0,
          tagFlowTone, tvAgain, tvContinue, tvSpeed, tvTitle, tvTitleInitial1, tvTitleInitial2,
          tvTitleInitial3, tvTitleTone1, tvTitleTone2, tvTitleTone3, tvTone, vLine, vLine0, vLine10);
    }
    // For example, if both chart2 and vLine were absent, the break at chart2 comes first. The
    // message then names chart2, in the package:id/chart2 form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
