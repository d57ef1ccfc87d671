/*
 * Wraps the views of the item_en_hearing_choice layout in one object, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload creates the layout and hands
 * the new root to bind. bind finds seven child views by ID in a fixed order and passes them, with
 * the root, to the constructor. The fields are final and set only there, so a binding keeps
 * referring to the same view tree. A layout lacking any of those IDs makes bind throw, naming the
 * first absent ID, instead of returning a partly filled binding.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.PinyinTextView;

/**
 * A view binding class for the layout "/item_en_hearing_choice".
 */
public final class ItemEnHearingChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout tmpFrame;

  @NonNull
  public final AppCompatImageView resultImage;

  @NonNull
  public final RadiusTextView indexText;

  @NonNull
  public final TextView choiceText;

  @NonNull
  public final TextView choiceCnText;

  @NonNull
  public final PinyinTextView pinyinText;

  /**
   * Stores the given references as they are and checks none of them, so when it is called outside
   * bind nothing ensures the views are non-null or come from one tree.
   */
  public ItemEnHearingChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flTmp,
      @NonNull AppCompatImageView ivResult, @NonNull RadiusTextView rtvIndex,
      @NonNull TextView tvChoice, @NonNull TextView tvChoiceCn, @NonNull PinyinTextView tvPy) {
    this.root = rootView;
    this.contentLayout = clContent;
    this.tmpFrame = flTmp;
    this.resultImage = ivResult;
    this.indexText = rtvIndex;
    this.choiceText = tvChoice;
    this.choiceCnText = tvChoiceCn;
    this.pinyinText = tvPy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout
    // parameters. The add happens on the next lines instead, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_hearing_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before testing the result, so a break leaves id on the first
    // missing view. For example, if clContent is found but flTmp is absent, the message names
    // flTmp and the later lookups never run.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flTmp;
      FrameLayout flTmp = ViewBindings.findChildViewById(rootView, id);
      if (flTmp == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.tvChoice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      id = R.id.tvChoiceCn;
      TextView tvChoiceCn = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceCn == null) {
        break missingId;
      }

      id = R.id.tvPy;
      PinyinTextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a ConstraintLayout fails here
      // with a ClassCastException.
      return new ItemEnHearingChoiceBinding((ConstraintLayout) rootView, clContent, flTmp,
          ivResult, rtvIndex, tvChoice, tvChoiceCn, tvPy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
