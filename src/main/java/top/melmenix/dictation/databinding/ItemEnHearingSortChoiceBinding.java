/*
 * Gives typed handles to the views of the item_en_hearing_sort_choice layout: a nested content
 * ConstraintLayout, two radius text views and two plain text views under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind looks up the five children in a fixed
 * order and either builds the binding from all of them or throws, naming the first id it could not
 * find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnHearingSortChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RadiusTextView index;

  @NonNull
  public final RadiusTextView selectIndex;

  @NonNull
  public final TextView choice;

  @NonNull
  public final TextView choiceCn;

  /**
   * Each id maps to a shorter field: clContent to content, rtvIndex to index, rtvSelectIndex to
   * selectIndex, tvChoice to choice and tvChoiceCn to choiceCn.
   */
  public ItemEnHearingSortChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull RadiusTextView rtvIndex,
      @NonNull RadiusTextView rtvSelectIndex, @NonNull TextView tvChoice,
      @NonNull TextView tvChoiceCn) {
    this.rootView = rootView;
    this.content = clContent;
    this.index = rtvIndex;
    this.selectIndex = rtvSelectIndex;
    this.choice = tvChoice;
    this.choiceCn = tvChoiceCn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingSortChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingSortChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root. Because attach is false here,
    // attachment happens only through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_hearing_sort_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingSortChoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clContent;
      // findChildViewById searches the root's children and their descendants but never the root
      // itself. clContent must therefore be an inner view, distinct from the root.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rtvIndex;
      RadiusTextView rtvIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvIndex == null) {
        break missingId;
      }

      id = R.id.rtvSelectIndex;
      RadiusTextView rtvSelectIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvSelectIndex == null) {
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

      return new ItemEnHearingSortChoiceBinding((ConstraintLayout) rootView, clContent, rtvIndex,
          rtvSelectIndex, tvChoice, tvChoiceCn);
    }
    // For example, if clContent and rtvIndex are found but rtvSelectIndex is not, id holds
    // R.id.rtvSelectIndex, and the message reads "Missing required view with ID: " followed by a
    // name of the form package:id/rtvSelectIndex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
