/*
 * Binds the views of the oral exam screen layout to typed fields so callers can reach them without
 * repeated id lookups. Both inflate overloads build the view tree from R.layout.act_en_oral_exam
 * and hand it to bind, which resolves each required child by id in a fixed order and stores them
 * through the constructor. If any child is missing, bind stops at that id and throws an exception
 * naming it. A returned binding therefore never holds a null view, and every field belongs to the
 * single hierarchy rooted at rootView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActEnOralExamBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; when built by bind it is the same object as
   * clParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not found by id: bind casts the root view itself, so this field and rootView refer to one
   * instance.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flAD;

  /**
   * Declared as a ConstraintLayout, not an ImageView; bind finds it under R.id.ivBack.
   */
  @NonNull
  public final ConstraintLayout ivBack;

  /**
   * Found under R.id.iv_left, which uses an underscore unlike the other ids here, so renaming it
   * in the layout means changing that lookup too.
   */
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RadiusLinearLayout rclContent;

  @NonNull
  public final RadiusConstraintLayout rclReference;

  @NonNull
  public final RadiusConstraintLayout rclResult;

  @NonNull
  public final RadiusTextView rtvPlayback;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final SeekBar seekbarWord;

  @NonNull
  public final TextView tvCoherence;

  @NonNull
  public final TextView tvDictTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFluency;

  @NonNull
  public final TextView tvIntegrity;

  @NonNull
  public final TextView tvPreText;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView tvReference0;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResult0;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Stores the references without checking them, since the NonNull annotations are not enforced at
   * runtime; bind is the path that guarantees each one is present, so a direct caller must pass
   * views from the same tree.
   */
  public ActEnOralExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clParent,
      @NonNull FrameLayout flAD, @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft,
      @NonNull ImageView ivNext, @NonNull ImageView ivPre, @NonNull ImageView ivStart,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llResult,
      @NonNull LottieAnimationView lottieRecording, @NonNull PieChart pieChart,
      @NonNull RadiusLinearLayout rclContent, @NonNull RadiusConstraintLayout rclReference,
      @NonNull RadiusConstraintLayout rclResult, @NonNull RadiusTextView rtvPlayback,
      @NonNull RecyclerView rvResult, @NonNull SeekBar seekbarWord, @NonNull TextView tvCoherence,
      @NonNull TextView tvDictTitle, @NonNull TextView tvDuration, @NonNull TextView tvFluency,
      @NonNull TextView tvIntegrity, @NonNull TextView tvPreText, @NonNull TextView tvReference,
      @NonNull TextView tvReference0, @NonNull TextView tvResult, @NonNull TextView tvResult0,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clParent = clParent;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivStart = ivStart;
    this.llCount = llCount;
    this.llResult = llResult;
    this.lottieRecording = lottieRecording;
    this.pieChart = pieChart;
    this.rclContent = rclContent;
    this.rclReference = rclReference;
    this.rclResult = rclResult;
    this.rtvPlayback = rtvPlayback;
    this.rvResult = rvResult;
    this.seekbarWord = seekbarWord;
    this.tvCoherence = tvCoherence;
    this.tvDictTitle = tvDictTitle;
    this.tvDuration = tvDuration;
    this.tvFluency = tvFluency;
    this.tvIntegrity = tvIntegrity;
    this.tvPreText = tvPreText;
    this.tvReference = tvReference;
    this.tvReference0 = tvReference0;
    this.tvResult = tvResult;
    this.tvResult0 = tvResult0;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  /**
   * Gives the host the top view to set as content or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout params are not resolved against a container, and the view
   * comes back detached.
   */
  @NonNull
  public static ActEnOralExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout params; attachToParent true requires a
   * non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActEnOralExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.act_en_oral_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks that every required child exists before the binding is returned.
    return bind(root);
  }

  /**
   * Resolves the children in declaration order and fails fast on the first absent one, so later
   * ids are never looked up.
   */
  @NonNull
  public static ActEnOralExamBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so the message after the block names the one
    // that returned null.
    int id;
    // Each break jumps past the return to the throw at the end; leaving normally is possible only
    // through the return.
    missingId: {
      // clBottom is checked before the root cast, so a layout lacking it reports the missing id
      // even if its root is not a ConstraintLayout.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only descendants and skips
      // the view itself; the cast throws ClassCastException if the layout root is some other type.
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

      // Underscored id, matching the field note above.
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

      id = R.id.lottieRecording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rclContent;
      RadiusLinearLayout rclContent = ViewBindings.findChildViewById(rootView, id);
      if (rclContent == null) {
        break missingId;
      }

      id = R.id.rclReference;
      RadiusConstraintLayout rclReference = ViewBindings.findChildViewById(rootView, id);
      if (rclReference == null) {
        break missingId;
      }

      id = R.id.rclResult;
      RadiusConstraintLayout rclResult = ViewBindings.findChildViewById(rootView, id);
      if (rclResult == null) {
        break missingId;
      }

      id = R.id.rtvPlayback;
      RadiusTextView rtvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (rtvPlayback == null) {
        break missingId;
      }

      id = R.id.rvResult;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.seekbarWord;
      SeekBar seekbarWord = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWord == null) {
        break missingId;
      }

      id = R.id.tvCoherence;
      TextView tvCoherence = ViewBindings.findChildViewById(rootView, id);
      if (tvCoherence == null) {
        break missingId;
      }

      id = R.id.tvDictTitle;
      TextView tvDictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFluency;
      TextView tvFluency = ViewBindings.findChildViewById(rootView, id);
      if (tvFluency == null) {
        break missingId;
      }

      id = R.id.tvIntegrity;
      TextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      id = R.id.tvPreText;
      TextView tvPreText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreText == null) {
        break missingId;
      }

      id = R.id.tvReference;
      TextView tvReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReference == null) {
        break missingId;
      }

      // tvReference0 and tvReference are separate ids, and both are required.
      id = R.id.tvReference0;
      TextView tvReference0 = ViewBindings.findChildViewById(rootView, id);
      if (tvReference0 == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResult0;
      TextView tvResult0 = ViewBindings.findChildViewById(rootView, id);
      if (tvResult0 == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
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

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as clParent.
      return new ActEnOralExamBinding((ConstraintLayout) rootView, clBottom, clParent, flAD, ivBack,
          ivLeft, ivNext, ivPre, ivStart, llCount, llResult, lottieRecording, pieChart,
          rclContent, rclReference, rclResult, rtvPlayback, rvResult, seekbarWord, tvCoherence,
          tvDictTitle, tvDuration, tvFluency, tvIntegrity, tvPreText, tvReference, tvReference0,
          tvResult, tvResult0, tvSubmit, tvTitle, tvTotalCount);
    }
    // getResourceName turns the int into a readable name; for example, if only tvSubmit is absent,
    // id still holds R.id.tvSubmit and the message ends in that package's ":id/tvSubmit".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException rather than a resource error, so callers catching
    // resource failures will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
