/*
 * Binds the dialog_bottom_words_filter layout to typed fields: a ConstraintLayout root holding two
 * nested layouts, a cursor frame, a recycler list, two slogan texts and a title. inflate creates
 * the tree and passes its root to bind, which checks six children by id in a fixed order and
 * constructs the holder only if all are found. The root view is exposed twice, as rootView and as
 * parentLayout, so both fields refer to the same object when built by bind.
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

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class DialogBottomWordsFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RadiusFrameLayout cursorFrame;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView secondSloganText;

  @NonNull
  public final RadiusTextView titleText;

  /**
   * No validation happens here. Callers building it directly must supply parentLayout themselves,
   * while bind passes the root for it.
   */
  public DialogBottomWordsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout middleLayout,
      @NonNull ConstraintLayout parentLayout, @NonNull RadiusFrameLayout cursorFrame,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView sloganText,
      @NonNull TextView secondSloganText, @NonNull RadiusTextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.parentLayout = parentLayout;
    this.cursorFrame = cursorFrame;
    this.recyclerView = recyclerView;
    this.sloganText = sloganText;
    this.secondSloganText = secondSloganText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWordsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWordsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it. Attaching happens below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_words_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWordsFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clMiddle;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this entry can never trigger the
      // missing-view exit and carries no id of its own.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rflCursor;
      RadiusFrameLayout cursorFrame = ViewBindings.findChildViewById(rootView, id);
      if (cursorFrame == null) {
        break missingId;
      }

      id = R.id.rv;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView sloganText = ViewBindings.findChildViewById(rootView, id);
      if (sloganText == null) {
        break missingId;
      }

      // tvSlogan0 backs secondSloganText. It is checked after tvSlogan, so when both are missing
      // the message names tvSlogan.
      id = R.id.tvSlogan0;
      TextView secondSloganText = ViewBindings.findChildViewById(rootView, id);
      if (secondSloganText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RadiusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBottomWordsFilterBinding((ConstraintLayout) rootView, bottomLayout,
          middleLayout, parentLayout, cursorFrame, recyclerView, sloganText, secondSloganText,
          titleText);
    }
    // Runs only after a break, so id is the last one assigned. getResourceName turns it into a
    // readable name, such as one ending in clMiddle when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
