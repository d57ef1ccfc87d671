/*
 * Wraps a layout whose root is a ConstraintLayout holding one TianZiGeView, so callers reach that
 * view through a typed field instead of looking it up by id. Both inflate overloads funnel into
 * bind, which resolves the child once and fails fast if the layout lacks it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemHomeworkUnitLessonContentWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TianZiGeView tzgWords;

  public ItemHomeworkUnitLessonContentWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TianZiGeView tzgWords) {
    this.rootView = rootView;
    this.tzgWords = tzgWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentWordsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can give the root the parent's layout params.
    // The root is attached below, and only when asked, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_homework_unit_lesson_content_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkUnitLessonContentWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tzgWords;
      TianZiGeView tzgWords = ViewBindings.findChildViewById(rootView, id);
      if (tzgWords == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemHomeworkUnitLessonContentWordsBinding((ConstraintLayout) rootView, tzgWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
