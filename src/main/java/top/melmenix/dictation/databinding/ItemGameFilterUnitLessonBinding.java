/*
 * Binds the unit lesson item, whose root is a LinearLayoutCompat holding a RecyclerView, two title
 * TextViews and an included lesson row. Both inflate methods end in bind. bind first resolves the
 * included view and hands it to ItemGameFilterLessonBinding.bind, so that row's eleven children
 * are checked before the three remaining IDs of this layout. A missing view at either level ends
 * in a NullPointerException that names the first absent ID.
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

public final class ItemGameFilterUnitLessonBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A nested binding rather than a View: callers reach the row's children through its fields and
   * the row's root through its getRoot.
   */
  @NonNull
  public final ItemGameFilterLessonBinding includedLayout;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final TextView tvDictTitle;

  @NonNull
  public final TextView tvUnitTitle;

  public ItemGameFilterUnitLessonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemGameFilterLessonBinding includedLayout,
      @NonNull LinearLayoutCompat llParent, @NonNull RecyclerView rvLines,
      @NonNull TextView tvDictTitle, @NonNull TextView tvUnitTitle) {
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
  public static ItemGameFilterUnitLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFilterUnitLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to
    // LinearLayoutCompat; the view is then added to parent by hand when requested.
    View root = inflater.inflate(R.layout.item_game_filter_unit_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFilterUnitLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedLayout;
      // The included view is looked up as a plain View because only the nested bind knows its real
      // type.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks: it throws if the included view is not a
      // ConstraintLayout or lacks any of its children, so an error may name an ID from the lesson
      // row layout.
      ItemGameFilterLessonBinding binding_includedLayout = ItemGameFilterLessonBinding.bind(includedLayout);

      // Throws ClassCastException if the root is not a LinearLayoutCompat; this happens after the
      // included row has already been bound.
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

      return new ItemGameFilterUnitLessonBinding((LinearLayoutCompat) rootView, binding_includedLayout,
          llParent, rvLines, tvDictTitle, tvUnitTitle);
    }
    // id is whichever of includedLayout, rvLines, tvDictTitle or tvUnitTitle was looked up last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
