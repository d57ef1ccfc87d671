/*
 * Builds a list header tree and exposes its two children, a FrameLayout and a TextView, under a
 * LinearLayoutCompat root. inflate creates the tree from its resource, optionally adds it to a
 * parent, and hands it to bind. bind fetches each child by ID and wraps them, or throws a
 * NullPointerException naming the first ID it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewFileListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final TextView tvTitle;

  public ViewFileListHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flAD, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFileListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFileListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only supplies layout params here. The
    // root is added by hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_file_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFileListHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // flAD is checked before tvTitle, so if both are missing the error names only flAD.
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root passed in must be a LinearLayoutCompat
      // for this cast to hold.
      return new ViewFileListHeaderBinding((LinearLayoutCompat) rootView, flAD, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
