/*
 * Binds the school-search header layout: a FrameLayout root holding one RadiusEditText. inflate
 * can attach the root to the given parent and then calls bind, which finds the edit text by ID or
 * throws an exception carrying that ID's resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;

import top.melmenix.dictation.R;

public final class ViewSearchSchoolHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with ID retSearch, stored under the name searchInput.
   */
  @NonNull
  public final RadiusEditText searchInput;

  public ViewSearchSchoolHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusEditText retSearch) {
    this.rootView = rootView;
    this.searchInput = retSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSchoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSchoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_school_header, parent, false);
    // Attachment happens before bind, so if the edit text is missing, the root stays in parent
    // even though an exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSchoolHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RadiusEditText retSearch = ViewBindings.findChildViewById(rootView, R.id.retSearch);
      if (retSearch == null) {
        id = R.id.retSearch;
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root is changed to another
      // type.
      return new ViewSearchSchoolHeaderBinding((FrameLayout) rootView, retSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
