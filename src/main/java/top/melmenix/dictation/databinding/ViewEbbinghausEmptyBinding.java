/*
 * Wraps the view_ebbinghaus_empty layout so callers get its root LinearLayoutCompat and the ivHaus
 * image without repeated lookups. Callers either call inflate, which builds the layout and hands
 * the new root to bind, or call bind on a root that is already inflated. Both paths end in the
 * constructor, which only stores the two views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewEbbinghausEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivHaus;

  public ViewEbbinghausEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivHaus) {
    this.rootView = rootView;
    this.ivHaus = ivHaus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEbbinghausEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEbbinghausEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while
    // attaching stays under this method's control. parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.view_ebbinghaus_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEbbinghausEmptyBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      id = R.id.ivHaus;
      AppCompatImageView ivHaus = ViewBindings.findChildViewById(rootView, id);
      if (ivHaus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here instead of the missing-view exception below.
      return new ViewEbbinghausEmptyBinding((LinearLayoutCompat) rootView, ivHaus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
