/*
 * Binds the view_empty_list layout, whose root LinearLayout also serves as llEmptyParent and
 * contains a RadiusTextView and a TextView. inflate builds the layout and calls bind. bind casts
 * the root, then looks up rtv and tvEmpty by id, and throws with the name of the first one that is
 * absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewEmptyListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llEmptyParent;

  @NonNull
  public final RadiusTextView rtv;

  @NonNull
  public final TextView tvEmpty;

  public ViewEmptyListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmptyParent,
      @NonNull RadiusTextView rtv, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llEmptyParent = llEmptyParent;
    this.rtv = rtv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyListBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with this id was not found.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing child is ever reported.
      LinearLayout llEmptyParent = (LinearLayout) rootView;

      id = R.id.rtv;
      RadiusTextView rtv = ViewBindings.findChildViewById(rootView, id);
      if (rtv == null) {
        break missingId;
      }

      // Reached only once rtv was found. id is overwritten here so that a failure reports tvEmpty
      // rather than rtv.
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ViewEmptyListBinding((LinearLayout) rootView, llEmptyParent, rtv, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
