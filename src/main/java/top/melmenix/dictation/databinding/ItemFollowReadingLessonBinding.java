/*
 * Wraps the lesson item layout so callers reach its root and its one RecyclerView through typed
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass the
 * result to bind. bind casts the root, finds the list by ID, and either builds the binding or
 * throws an exception naming the absent ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowReadingLessonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lessonParent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views without checks. bind passes one object as both rootView and lessonParent, so
   * the two fields refer to the same layout.
   */
  public ItemFollowReadingLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lessonParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lessonParent = lessonParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowReadingLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowReadingLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent afterwards only when attachToParent is
    // true, so that case needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_follow_reading_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowReadingLessonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    ConstraintLayout lessonParent = (ConstraintLayout) rootView;

    int id;
    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than the missing-view error.
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.rv0);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemFollowReadingLessonBinding(lessonParent, lessonParent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
