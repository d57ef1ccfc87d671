/*
 * Binds the item_select_unit_lesson_flow layout to typed fields: its ConstraintLayout root, stored
 * twice as rootView and clLessonParent, and three views under it, one of them a TagFlowLayout.
 * Both inflate overloads end in bind, which checks clLine, tagFlow and tvContentTitle in that
 * order. It throws a NullPointerException naming the first one absent.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemSelectUnitLessonFlowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLessonParent;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvContentTitle;

  public ItemSelectUnitLessonFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLessonParent, @NonNull ConstraintLayout clLine,
      @NonNull TagFlowLayout tagFlow, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.clLessonParent = clLessonParent;
    this.clLine = clLine;
    this.tagFlow = tagFlow;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUnitLessonFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectUnitLessonFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_unit_lesson_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUnitLessonFlowBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all children exist.
    ConstraintLayout clLessonParent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.clLine;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      // The same root object fills both rootView and clLessonParent, so the two fields always
      // refer to one view.
      return new ItemSelectUnitLessonFlowBinding(clLessonParent, clLessonParent, clLine, tagFlow,
          tvContentTitle);
    }
    // id holds the first id whose lookup returned null, shown by its resource name, such as
    // package:id/tagFlow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
