/*
 * Binds the ppw_single_list layout, whose CardView root holds one required MaxHeightRecyclerView.
 * inflate builds the tree and hands it to bind, which looks up the list by ID, then casts the root
 * and builds the holder, throwing if the list is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class PpwSingleListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaxHeightRecyclerView rv;

  /**
   * Both references are stored once and never reassigned.
   */
  public PpwSingleListBinding(@NonNull CardView rootView, @NonNull MaxHeightRecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwSingleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwSingleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.ppw_single_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwSingleListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that a miss leaves the missing ID ready for the error message
    // below.
    missingId: {
      id = R.id.rv;
      MaxHeightRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The CardView cast comes after the list lookup, so a root of another type throws
      // ClassCastException only once the list is found.
      return new PpwSingleListBinding((CardView) rootView, rv);
    }
    // Reports the full package:type/entry resource name, e.g. one ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
