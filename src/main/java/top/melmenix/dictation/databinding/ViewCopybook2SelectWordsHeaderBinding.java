/*
 * Binds the view_copybook2_select_words_header layout, whose three TextViews, tvAdd, tvSelected
 * and tvTitle, sit under a ConstraintLayout root. inflate produces the view tree, and bind turns a
 * root into a binding by looking up the ids in the order tvAdd, tvSelected, tvTitle. The root may
 * come from either inflate overload or from code that inflated the layout itself.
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

import top.melmenix.dictation.R;

public final class ViewCopybook2SelectWordsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTitle;

  public ViewCopybook2SelectWordsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdd, @NonNull TextView tvSelected, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvSelected = tvSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching. The returned root
   * has no parent and must be added by the caller before it can be shown.
   */
  @NonNull
  public static ViewCopybook2SelectWordsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopybook2SelectWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_copybook2_select_words_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopybook2SelectWordsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCopybook2SelectWordsHeaderBinding((ConstraintLayout) rootView, tvAdd,
          tvSelected, tvTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
