/*
 * Inflates or wraps the cobook_view_footer layout and returns one object that holds its
 * LinearLayout root and the rtvCobook text view, so callers reach both without repeated lookups.
 * Both inflate overloads end in bind, which checks the one required child and throws
 * NullPointerException naming it when it is absent.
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

import top.melmenix.dictation.R;

public final class CobookViewFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rtvCobook;

  public CobookViewFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView rtvCobook) {
    this.rootView = rootView;
    this.rtvCobook = rtvCobook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CobookViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params for the root even though nothing is attached
    // here. Attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cobook_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookViewFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView rtvCobook = ViewBindings.findChildViewById(rootView, R.id.rtvCobook);
      if (rtvCobook == null) {
        id = R.id.rtvCobook;
        break missingId;
      }
      // The cast assumes the bound view is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new CobookViewFooterBinding((LinearLayout) rootView, rtvCobook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
