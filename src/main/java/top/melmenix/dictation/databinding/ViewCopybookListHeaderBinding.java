/*
 * Binds the view_copybook_list_header layout, giving typed access to the ImageView ivFilter and
 * the TextView tvGrade inside its ConstraintLayout root. The inflate overloads inflate the layout
 * and pass the root to bind. bind resolves both ids and either returns a complete binding or
 * throws NullPointerException naming the first id it could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewCopybookListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvGrade;

  public ViewCopybookListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFilter, @NonNull TextView tvGrade) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopybookListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopybookListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added
    // through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_copybook_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopybookListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Control can leave
    // the block only through a break, since the success path returns.
    missingId: {
      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      return new ViewCopybookListHeaderBinding((ConstraintLayout) rootView, ivFilter, tvGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
