/*
 * Binds fm_filter_game_lesson_list, whose root ConstraintLayout is exposed twice, as rootView and
 * as parentLayout. bind casts the root first, then finds llBottom, recyclerView, rtvView and
 * tvGroupTitle in that order. It stores them as bottomLayout, list, viewText and groupTitleText,
 * and the first id it cannot find is named in the exception. Both inflate methods end in bind.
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

import top.melmenix.dictation.R;

public final class FmFilterGameLessonListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView viewText;

  @NonNull
  public final TextView groupTitleText;

  /**
   * bind passes the same object as rootView and clParent, so getRoot() and parentLayout refer to
   * one view.
   */
  public FmFilterGameLessonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull TextView rtvView,
      @NonNull TextView tvGroupTitle) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.bottomLayout = llBottom;
    this.list = recyclerView;
    this.viewText = rtvView;
    this.groupTitleText = tvGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmFilterGameLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmFilterGameLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root rather than the parent; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fm_filter_game_lesson_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException even when every child exists.
   */
  @NonNull
  public static FmFilterGameLessonListBinding bind(@NonNull View rootView) {
    // The root view itself is the clParent layout.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Lookups stop at the first null, leaving id set to that view's id for the message below.
    missingId: {
      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtvView;
      TextView rtvView = ViewBindings.findChildViewById(rootView, id);
      if (rtvView == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so this argument is the same object as
      // clParent.
      return new FmFilterGameLessonListBinding((ConstraintLayout) rootView, clParent, llBottom,
          recyclerView, rtvView, tvGroupTitle);
    }
    // For example, a layout lacking rtvView yields a message ending in
    // "top.melmenix.dictation:id/rtvView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
