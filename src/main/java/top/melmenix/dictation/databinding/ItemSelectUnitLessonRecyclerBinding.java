/*
 * Binds the item_select_unit_lesson_recycler layout to typed fields: its ConstraintLayout root,
 * stored twice as rootView and clLessonParent, and three views under it. Those are a RecyclerView,
 * a RadiusConstraintLayout and a TextView. bind checks recyclerView, rtvIcon and textbookTitle in
 * that order and throws a NullPointerException naming the first id it cannot find.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemSelectUnitLessonRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLessonParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusConstraintLayout rtvIcon;

  @NonNull
  public final TextView textbookTitle;

  public ItemSelectUnitLessonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLessonParent, @NonNull RecyclerView recyclerView,
      @NonNull RadiusConstraintLayout rtvIcon, @NonNull TextView textbookTitle) {
    this.rootView = rootView;
    this.clLessonParent = clLessonParent;
    this.recyclerView = recyclerView;
    this.rtvIcon = rtvIcon;
    this.textbookTitle = textbookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUnitLessonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectUnitLessonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lends layout params; attaching is done by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_unit_lesson_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUnitLessonRecyclerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any missing child is reported.
    ConstraintLayout clLessonParent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtvIcon;
      RadiusConstraintLayout rtvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rtvIcon == null) {
        break missingId;
      }

      id = R.id.textbookTitle;
      TextView textbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (textbookTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is passed twice, so rootView and
      // clLessonParent are the same object.
      return new ItemSelectUnitLessonRecyclerBinding(clLessonParent, clLessonParent, recyclerView,
          rtvIcon, textbookTitle);
    }
    // Only the first missing view is reported; if rtvIcon and textbookTitle were both absent, the
    // message would name rtvIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
