/*
 * Gives typed access to the views of the act_flashcards_study layout. Either inflate overload
 * creates the view tree and passes its root to bind. bind looks up thirteen views by id, takes the
 * root itself as rlParent, and returns a filled instance, or it throws an exception that names the
 * first id it could not find. The instance then holds only final references.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.yuyakaido.android.cardstackview.CardStackView;

import top.melmenix.dictation.R;

/**
 * Built by bind, or by the public constructor, which checks none of its arguments.
 */
public final class ActFlashcardsStudyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final FrameLayout flAB;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final ProgressBar pbRate;

  /**
   * Never searched by id: bind sets it to the cast layout root, so after bind it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rlParent;

  @NonNull
  public final RadiusTextView rtvA;

  @NonNull
  public final RadiusTextView rtvB;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  public ActFlashcardsStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStackView cardStackView, @NonNull ConstraintLayout clBack,
      @NonNull FrameLayout flAB, @NonNull FrameLayout flAD, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llRight,
      @NonNull ProgressBar pbRate, @NonNull ConstraintLayout rlParent,
      @NonNull RadiusTextView rtvA, @NonNull RadiusTextView rtvB, @NonNull TextView tvContinue,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
    this.clBack = clBack;
    this.flAB = flAB;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.llDown = llDown;
    this.llRight = llRight;
    this.pbRate = pbRate;
    this.rlParent = rlParent;
    this.rtvA = rtvA;
    this.rtvB = rtvB;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFlashcardsStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFlashcardsStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout root itself; the parent, if
    // any, only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.act_flashcards_study, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFlashcardsStudyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to that view's id and breaks past the return. For example, if
    // card_stack_view and clBack are found but flAB is not, id ends as R.id.flAB and flAD and the
    // later ids are never searched.
    missingId: {
      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.flAB;
      FrameLayout flAB = ViewBindings.findChildViewById(rootView, id);
      if (flAB == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      // Cast directly rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of reaching the missing-id report.
      ConstraintLayout rlParent = (ConstraintLayout) rootView;

      id = R.id.rtvA;
      RadiusTextView rtvA = ViewBindings.findChildViewById(rootView, id);
      if (rtvA == null) {
        break missingId;
      }

      id = R.id.rtvB;
      RadiusTextView rtvB = ViewBindings.findChildViewById(rootView, id);
      if (rtvB == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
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

      // The constructor arguments must follow its parameter order; several neighbouring parameters
      // share a type, so a swap would still compile.
      return new ActFlashcardsStudyBinding((ConstraintLayout) rootView, cardStackView, clBack, flAB,
          flAD, ivBack, llDown, llRight, pbRate, rlParent, rtvA, rtvB, tvContinue, tvTitle,
          tvTotalCount);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/name
    // form, and it throws Resources.NotFoundException if the id is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so nothing at compile time warns callers that a layout
    // without one of these ids will fail at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
