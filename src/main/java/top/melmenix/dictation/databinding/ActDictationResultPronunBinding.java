/*
 * Holds typed references to the views of the act_dictation_result_pronun layout and builds them
 * through one path: inflate creates the tree, bind resolves each child by ID in a fixed order, and
 * the constructor stores the results. When any lookup fails, bind throws a NullPointerException
 * that names the ID, so a returned binding has every field set. The layout's top view must be a
 * ConstraintLayout, because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

/**
 * Every field is final and set in the constructor, so one instance stays tied to a single inflated
 * tree.
 */
public final class ActDictationResultPronunBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * bind fills this with the root view, so clParent and root are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a ConstraintLayout, unlike the LinearLayoutCompat rows beside it, so the view with
   * the llBottom ID must be that type.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayoutCompat llResultBottom;

  @NonNull
  public final LinearLayoutCompat llResultTop;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecs;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWrong;

  @NonNull
  public final TextView tvYellow;

  /**
   * Assigns each argument without checking it; the non-null guarantee comes from bind, not from
   * here.
   */
  public ActDictationResultPronunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout llBottom,
      @NonNull LinearLayoutCompat llResultBottom, @NonNull LinearLayoutCompat llResultTop,
      @NonNull LinearLayoutCompat llRight, @NonNull PieChart pieChart1, @NonNull MsgView rtvCount,
      @NonNull RecyclerView rvHomework, @NonNull TextView tvAgain,
      @NonNull TextView tvHomeworkTitle, @NonNull TextView tvRight, @NonNull TextView tvSecs,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle, @NonNull TextView tvWrong,
      @NonNull TextView tvYellow) {
    this.root = rootView;
    this.clBack = clBack;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llResultBottom = llResultBottom;
    this.llResultTop = llResultTop;
    this.llRight = llRight;
    this.pieChart1 = pieChart1;
    this.rtvCount = rtvCount;
    this.rvHomework = rvHomework;
    this.tvAgain = tvAgain;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvRight = tvRight;
    this.tvSecs = tvSecs;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.tvWrong = tvWrong;
    this.tvYellow = tvYellow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActDictationResultPronunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the tree detached, and its top view gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDictationResultPronunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; passing false lets a non-null parent still
    // provide layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.act_dictation_result_pronun, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // The view is attached before binding, so if a child is missing the exception comes after
    // parent already holds the view.
    return bind(root);
  }

  @NonNull
  public static ActDictationResultPronunBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block, past the return and on to the throw, and id
    // keeps the ID that was last tried.
    missingId: {
      id = R.id.clBack;
      // findChildViewById returns null when no view under rootView carries this ID, and the check
      // below treats that as missing.
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // Cast after the clBack lookup, so a missing clBack is reported before a root of the wrong
      // type could cause a ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llResultBottom;
      LinearLayoutCompat llResultBottom = ViewBindings.findChildViewById(rootView, id);
      if (llResultBottom == null) {
        break missingId;
      }

      id = R.id.llResultTop;
      LinearLayoutCompat llResultTop = ViewBindings.findChildViewById(rootView, id);
      if (llResultTop == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.pieChart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkTitle == null) {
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

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      id = R.id.tvYellow;
      TextView tvYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvYellow == null) {
        break missingId;
      }

      // The cast root fills both the rootView and the clParent positions, in the constructor's
      // parameter order.
      return new ActDictationResultPronunBinding((ConstraintLayout) rootView, clBack, root, ivBack,
          llBottom, llResultBottom, llResultTop, llRight, pieChart1, rtvCount, rvHomework, tvAgain,
          tvHomeworkTitle, tvRight, tvSecs, tvSkip, tvTitle, tvWrong, tvYellow);
    }
    // Converts the integer ID into its resource name, so the message shows an entry name such as
    // one ending in id/tvYellow.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException and not as a more specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
