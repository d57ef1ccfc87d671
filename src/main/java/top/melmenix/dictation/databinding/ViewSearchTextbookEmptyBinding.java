/*
 * Binds the empty textbook-search layout, a LinearLayoutCompat root with one TextView. The
 * one-argument inflate delegates to the three-argument form, which inflates the layout and then
 * calls bind to resolve the child by ID, throwing if it is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewSearchTextbookEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Holds the view with ID tvContact, stored under the name contact.
   */
  @NonNull
  public final TextView contact;

  public ViewSearchTextbookEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.contact = tvContact;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTextbookEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTextbookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_textbook_empty, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTextbookEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView contact = ViewBindings.findChildViewById(rootView, R.id.tvContact);
      if (contact == null) {
        id = R.id.tvContact;
        break missingId;
      }

      return new ViewSearchTextbookEmptyBinding((LinearLayoutCompat) rootView, contact);
    }
    // getResourceName turns the ID into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
