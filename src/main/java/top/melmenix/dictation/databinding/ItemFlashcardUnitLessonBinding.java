/*
 * Holds typed references for the item_flashcard_unit_lesson layout, whose LinearLayoutCompat root
 * contains an item_flashcards2 include, a RecyclerView and two title texts. inflate creates the
 * tree and passes it to bind. bind finds each child by id, delegates the included view to
 * ItemFlashcards2Binding.bind, and throws if any required view is absent. llParent and rootView
 * refer to the same root object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFlashcardUnitLessonBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A complete nested binding rather than a single view, so its own fields reach the children of
   * the included layout.
   */
  @NonNull
  public final ItemFlashcards2Binding includedLayout;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final TextView tvDictTitle;

  @NonNull
  public final TextView tvUnitTitle;

  public ItemFlashcardUnitLessonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemFlashcards2Binding includedLayout, @NonNull LinearLayoutCompat llParent,
      @NonNull RecyclerView rvLines, @NonNull TextView tvDictTitle, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.llParent = llParent;
    this.rvLines = rvLines;
    this.tvDictTitle = tvDictTitle;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardUnitLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardUnitLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false and done with addView instead, so the value handed to bind is
    // the inflated root. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_flashcard_unit_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardUnitLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedLayout;
      // The include is located as a plain View first; only its presence is checked at this step.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups. If the included layout lacks one of its children, it
      // throws its own exception, naming that inner id rather than an id from this layout. It also
      // requires the included root to be a ConstraintLayout.
      ItemFlashcards2Binding binding_includedLayout = ItemFlashcards2Binding.bind(includedLayout);

      // Taken from the root itself rather than searched for, so no missing-id check applies; a
      // root of another type throws ClassCastException here.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rvLines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

      id = R.id.tvDictTitle;
      TextView tvDictTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDictTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      return new ItemFlashcardUnitLessonBinding((LinearLayoutCompat) rootView, binding_includedLayout, llParent, rvLines, tvDictTitle, tvUnitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
