/*
 * Binds item_en_custom_words_content, a ConstraintLayout root holding a TagFlowLayout under
 * tagFlow. inflate builds the tree, and bind looks the flow layout up and returns a binding whose
 * rootView and parentLayout are the same root object. Without tagFlow, binding throws a
 * NullPointerException naming that ID.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemEnCustomWordsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  public ItemEnCustomWordsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TagFlowLayout tagFlow) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.tagFlowLayout = tagFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnCustomWordsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCustomWordsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, since attaching would make it return the parent. The
    // parent only lends layout params, and addView attaches the item afterwards.
    View root = inflater.inflate(R.layout.item_en_custom_words_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCustomWordsContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout fails with
      // ClassCastException before tagFlow is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      return new ItemEnCustomWordsContentBinding((ConstraintLayout) rootView, clParent, tagFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
