/*
 * Binds the view_tian_zi_ge layout: a RadiusFrameLayout root and the RecyclerView inside it.
 * inflate builds the tree and optionally attaches it. bind then casts the root, finds the
 * RecyclerView by ID, and throws naming the ID if it is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ViewTianZiGeBinding implements ViewBinding {
  @NonNull
  public final RadiusFrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final RadiusFrameLayout rflParent;

  @NonNull
  public final RecyclerView rv;

  public ViewTianZiGeBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull RadiusFrameLayout rflParent, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rflParent = rflParent;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RadiusFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTianZiGeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTianZiGeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the RadiusFrameLayout root rather than
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tian_zi_ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RadiusFrameLayout runs before any lookup, so a root of another class fails with
   * ClassCastException even when rv is present.
   */
  @NonNull
  public static ViewTianZiGeBinding bind(@NonNull View rootView) {
    // The root view itself is the parent frame.
    RadiusFrameLayout rflParent = (RadiusFrameLayout) rootView;

    // Only R.id.rv is ever looked up, so a failure here always reports that ID.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ViewTianZiGeBinding((RadiusFrameLayout) rootView, rflParent, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
