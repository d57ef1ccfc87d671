/*
 * Wraps the item_flashcard_test_header layout in an object holding typed references to its root
 * ConstraintLayout and twelve child views. Either inflate overload builds the view tree and hands
 * it to bind. bind looks each child up by id and returns a binding only when all twelve are found;
 * otherwise it throws. The constructor only stores what it is given and checks nothing, so bind is
 * the path that guarantees every field refers to a real view of this layout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;

import top.melmenix.dictation.R;

public final class ItemFlashcardTestHeaderBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusLinearLayout clTestResult;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final RadiusLinearLayout llStudy;

  @NonNull
  public final RadiusLinearLayout llTest;

  @NonNull
  public final PieChart pieChart1;

  @NonNull
  public final RadiusTextView rtvStudy;

  @NonNull
  public final RadiusTextView rtvTest;

  @NonNull
  public final TextView tvAnswerTips;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTestResult;

  @NonNull
  public final TextView tvWrong;

  public ItemFlashcardTestHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusLinearLayout clTestResult, @NonNull LinearLayoutCompat llRight,
      @NonNull RadiusLinearLayout llStudy, @NonNull RadiusLinearLayout llTest,
      @NonNull PieChart pieChart1, @NonNull RadiusTextView rtvStudy,
      @NonNull RadiusTextView rtvTest, @NonNull TextView tvAnswerTips, @NonNull TextView tvReset,
      @NonNull TextView tvRight, @NonNull TextView tvTestResult, @NonNull TextView tvWrong) {
    this.rootView = rootView;
    this.clTestResult = clTestResult;
    this.llRight = llRight;
    this.llStudy = llStudy;
    this.llTest = llTest;
    this.pieChart1 = pieChart1;
    this.rtvStudy = rtvStudy;
    this.rtvTest = rtvTest;
    this.tvAnswerTips = tvAnswerTips;
    this.tvReset = tvReset;
    this.tvRight = tvRight;
    this.tvTestResult = tvTestResult;
    this.tvWrong = tvWrong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, so repeated calls give one object and never trigger a new lookup.
    return rootView;
  }

  @NonNull
  public static ItemFlashcardTestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters derived from a container and is not
    // attached anywhere; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardTestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here, but the parent is still supplied so the root's
    // layout attributes are resolved against it. With false, LayoutInflater returns the inflated
    // view rather than the parent, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_flashcard_test_header, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardTestHeaderBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Lookups run in the order below, and the first null result leaves this block. For example, if
    // clTestResult through tvAnswerTips are found but tvReset is not, tvRight, tvTestResult and
    // tvWrong are never searched.
    missingId: {
      id = R.id.clTestResult;
      // The generic return of findChildViewById is assigned straight to the widget type. A view
      // with this id but an unrelated class fails with ClassCastException instead of taking the
      // missing-view path.
      RadiusLinearLayout clTestResult = ViewBindings.findChildViewById(rootView, id);
      if (clTestResult == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llStudy;
      RadiusLinearLayout llStudy = ViewBindings.findChildViewById(rootView, id);
      if (llStudy == null) {
        break missingId;
      }

      id = R.id.llTest;
      RadiusLinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      id = R.id.pieChart1;
      PieChart pieChart1 = ViewBindings.findChildViewById(rootView, id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.rtvStudy;
      RadiusTextView rtvStudy = ViewBindings.findChildViewById(rootView, id);
      if (rtvStudy == null) {
        break missingId;
      }

      id = R.id.rtvTest;
      RadiusTextView rtvTest = ViewBindings.findChildViewById(rootView, id);
      if (rtvTest == null) {
        break missingId;
      }

      id = R.id.tvAnswerTips;
      TextView tvAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTips == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTestResult;
      TextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the inflated root to be
      // a ConstraintLayout.
      return new ItemFlashcardTestHeaderBinding((ConstraintLayout) rootView, clTestResult, llRight,
          llStudy, llTest, pieChart1, rtvStudy, rtvTest, tvAnswerTips, tvReset, tvRight,
          tvTestResult, tvWrong);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
