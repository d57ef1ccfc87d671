/*
 * Holds typed references to the views of the fm_pronun_result_bottom_en layout so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind, or a caller passes an already-inflated root to bind directly. bind resolves each
 * child by ID in a fixed order and calls the constructor only if all are found; the constructor
 * just stores them. Two included sub-layouts are wrapped by their own binding classes rather than
 * held as plain views. The object keeps no state beyond these final references, all fixed at
 * construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmPronunResultBottomEnBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; llParent holds this same object
   * because bind takes both from the root view.
   */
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
  public final ConstraintLayout clTone;

  @NonNull
  public final FrameLayout flWordContainer;

  @NonNull
  public final FrameLayout flWordContainer2;

  /**
   * Wraps an included layout through its own binding type, so its children are reached through
   * this object rather than by ID here.
   */
  @NonNull
  public final ItemPronunResultEnBlockBinding inResultTone;

  /**
   * Second included layout, bound the same way as inResultTone but through a different binding
   * type.
   */
  @NonNull
  public final ItemPronunResultEnPromaxBinding inResultTone2;

  @NonNull
  public final ImageView ivHearing;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ConstraintLayout llButtons;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final RadiusConstraintLayout llParent;

  @NonNull
  public final LinearLayoutCompat llResultWords;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadiusTextView rtvTips0;

  @NonNull
  public final TagFlowLayout tagFlowTone;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final View vLine;

  /**
   * Only stores its arguments and performs no lookups or checks; bind is the path that verifies
   * each view exists before calling this.
   */
  public FmPronunResultBottomEnBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull PieChart chart0, @NonNull PieChart chart1, @NonNull PieChart chart2,
      @NonNull PieChart chart3, @NonNull ConstraintLayout clTone,
      @NonNull FrameLayout flWordContainer, @NonNull FrameLayout flWordContainer2,
      @NonNull ItemPronunResultEnBlockBinding inResultTone,
      @NonNull ItemPronunResultEnPromaxBinding inResultTone2, @NonNull ImageView ivHearing,
      @NonNull ImageView ivSound, @NonNull ConstraintLayout llButtons,
      @NonNull RadiusConstraintLayout llParent, @NonNull LinearLayoutCompat llResultWords,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RadiusTextView rtvTips0,
      @NonNull TagFlowLayout tagFlowTone, @NonNull TextView tvAgain, @NonNull TextView tvContinue,
      @NonNull TextView tvSpeed, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTone, @NonNull View vLine) {
    this.rootView = rootView;
    this.chart0 = chart0;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.clTone = clTone;
    this.flWordContainer = flWordContainer;
    this.flWordContainer2 = flWordContainer2;
    this.inResultTone = inResultTone;
    this.inResultTone2 = inResultTone2;
    this.ivHearing = ivHearing;
    this.ivSound = ivSound;
    this.llButtons = llButtons;
    this.llParent = llParent;
    this.llResultWords = llResultWords;
    this.rflCursor = rflCursor;
    this.rtvTips0 = rtvTips0;
    this.tagFlowTone = tagFlowTone;
    this.tvAgain = tvAgain;
    this.tvContinue = tvContinue;
    this.tvSpeed = tvSpeed;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTone = tvTone;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmPronunResultBottomEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmPronunResultBottomEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params; the
    // addView below does any attaching, and bind runs in both cases.
    View root = inflater.inflate(R.layout.fm_pronun_result_bottom_en, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmPronunResultBottomEnBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // holding the ID that was not found; reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.chart0;
      // findChildViewById searches the root's descendants and returns null when no view has that
      // ID. The result is cast to the declared type on assignment, so a view of another class
      // throws ClassCastException instead of reaching the missing-ID message.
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

      id = R.id.flWordContainer;
      FrameLayout flWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWordContainer == null) {
        break missingId;
      }

      id = R.id.flWordContainer2;
      FrameLayout flWordContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (flWordContainer2 == null) {
        break missingId;
      }

      id = R.id.inResultTone;
      // Looked up as a plain View, then handed to the nested binding's bind, which resolves the
      // children of the included layout.
      View inResultTone = ViewBindings.findChildViewById(rootView, id);
      if (inResultTone == null) {
        break missingId;
      }
      ItemPronunResultEnBlockBinding binding_inResultTone = ItemPronunResultEnBlockBinding.bind(inResultTone);

      id = R.id.inResultTone2;
      // The local name differs from the field name, but this holds the root of the second included
      // layout.
      View inResultTone21 = ViewBindings.findChildViewById(rootView, id);
      if (inResultTone21 == null) {
        break missingId;
      }
      ItemPronunResultEnPromaxBinding binding_inResultTone2 = ItemPronunResultEnPromaxBinding.bind(inResultTone21);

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

      // llParent is taken from the root by cast rather than by lookup. A root that is not a
      // RadiusConstraintLayout throws ClassCastException here, before the remaining lookups run.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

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

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only after every lookup above has succeeded; the root is cast to the same type
      // used for llParent.
      return new FmPronunResultBottomEnBinding((RadiusConstraintLayout) rootView, chart0, chart1,
          chart2, chart3, clTone, flWordContainer, flWordContainer2, binding_inResultTone,
          binding_inResultTone2, ivHearing, ivSound, llButtons, llParent, llResultWords, rflCursor,
          rtvTips0, tagFlowTone, tvAgain, tvContinue, tvSpeed, tvSubTitle, tvTitle, tvTone, vLine);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // message; id holds the value from the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides which view the message names. For example, if both chart2 and tvTone
    // are absent, chart2 is checked first, so the message names chart2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
