/*
 * Binds the views of the dialog_bottom_py_detail layout: three RecyclerViews, four TextViews, the
 * ConstraintLayout containers around them, and rflCursor. inflate builds the tree, and bind
 * collects each required child by id before a single constructor call. llParent is the root
 * itself, so it equals rootView. Any absent view makes bind throw, so a binding from bind never
 * holds a missing view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class DialogBottomPyDetailBinding implements ViewBinding {
  /**
   * Same object as llParent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ConstraintLayout llMistakes;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final ConstraintLayout llTricks;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  /**
   * The three RecyclerView fields come back exactly as found; bind sets no adapter or layout
   * manager on any of them.
   */
  @NonNull
  public final RecyclerView rvCnPhMainPoints;

  @NonNull
  public final RecyclerView rvMistakes;

  @NonNull
  public final RecyclerView rvTricks;

  @NonNull
  public final TextView tvMainPointsTitle;

  @NonNull
  public final TextView tvMistakesTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTricksTitle;

  /**
   * Stores the 13 views as passed with no checks; bind supplies them in declaration order.
   */
  public DialogBottomPyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddle, @NonNull ConstraintLayout llMistakes,
      @NonNull ConstraintLayout llParent, @NonNull ConstraintLayout llTricks,
      @NonNull RadiusFrameLayout rflCursor, @NonNull RecyclerView rvCnPhMainPoints,
      @NonNull RecyclerView rvMistakes, @NonNull RecyclerView rvTricks,
      @NonNull TextView tvMainPointsTitle, @NonNull TextView tvMistakesTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTricksTitle) {
    this.rootView = rootView;
    this.clMiddle = clMiddle;
    this.llMistakes = llMistakes;
    this.llParent = llParent;
    this.llTricks = llTricks;
    this.rflCursor = rflCursor;
    this.rvCnPhMainPoints = rvCnPhMainPoints;
    this.rvMistakes = rvMistakes;
    this.rvTricks = rvTricks;
    this.tvMainPointsTitle = tvMainPointsTitle;
    this.tvMistakesTitle = tvMistakesTitle;
    this.tvTitle = tvTitle;
    this.tvTricksTitle = tvTricksTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static DialogBottomPyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate hands back the layout root, which bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_bottom_py_detail, parent, false);
    // With attachToParent true, parent must be non-null for this manual attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPyDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being tried so the error can name it.
    int id;
    // A break from here jumps to the throw; only a full pass returns the binding.
    missingId: {
      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.llMistakes;
      ConstraintLayout llMistakes = ViewBindings.findChildViewById(rootView, id);
      if (llMistakes == null) {
        break missingId;
      }

      // Not looked up: the root is cast and used as llParent. A root that is not a
      // ConstraintLayout fails here with ClassCastException, but only after clMiddle and
      // llMistakes were found.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.llTricks;
      ConstraintLayout llTricks = ViewBindings.findChildViewById(rootView, id);
      if (llTricks == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rvCnPhMainPoints;
      RecyclerView rvCnPhMainPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvCnPhMainPoints == null) {
        break missingId;
      }

      id = R.id.rvMistakes;
      RecyclerView rvMistakes = ViewBindings.findChildViewById(rootView, id);
      if (rvMistakes == null) {
        break missingId;
      }

      id = R.id.rvTricks;
      RecyclerView rvTricks = ViewBindings.findChildViewById(rootView, id);
      if (rvTricks == null) {
        break missingId;
      }

      id = R.id.tvMainPointsTitle;
      TextView tvMainPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPointsTitle == null) {
        break missingId;
      }

      id = R.id.tvMistakesTitle;
      TextView tvMistakesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMistakesTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTricksTitle;
      TextView tvTricksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTricksTitle == null) {
        break missingId;
      }

      // Reached only when all 11 lookups succeeded.
      return new DialogBottomPyDetailBinding((ConstraintLayout) rootView, clMiddle, llMistakes,
          llParent, llTricks, rflCursor, rvCnPhMainPoints, rvMistakes, rvTricks,
          tvMainPointsTitle, tvMistakesTitle, tvTitle, tvTricksTitle);
    }
    // id still holds the failed lookup. If rvTricks were absent, the message would name
    // R.id.rvTricks by its package:type/entry resource name, and the later title lookups would not
    // have run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
