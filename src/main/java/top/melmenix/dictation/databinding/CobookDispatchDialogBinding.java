/*
 * Binds the cobook_dispatch_dialog layout, a LinearLayoutCompat root holding a RecyclerView and
 * three text views, into final fields. The inflate overloads produce the tree and pass it to bind.
 * bind checks the four children by id in order and throws a NullPointerException naming the first
 * absent one. The root is exposed twice, as root and as llParent, and both hold the same object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class CobookDispatchDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final RecyclerView rvEditor;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitTitle;

  public CobookDispatchDialogBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat llParent, @NonNull RecyclerView rvEditor,
      @NonNull TextView tvBookTitle, @NonNull TextView tvTitle, @NonNull TextView tvUnitTitle) {
    this.root = root;
    this.llParent = llParent;
    this.rvEditor = rvEditor;
    this.tvBookTitle = tvBookTitle;
    this.tvTitle = tvTitle;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static CobookDispatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CobookDispatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cobook_dispatch_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CobookDispatchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // llParent is the root view itself, taken by cast instead of by lookup, because
      // findChildViewById searches only below rootView. This cast runs before any lookup, so a
      // root that is not a LinearLayoutCompat throws ClassCastException even when children are
      // also missing.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.rvEditor;
      // A null result means the id is absent. It routes to the error path, so a null is never
      // stored in a @NonNull field.
      RecyclerView rvEditor = ViewBindings.findChildViewById(rootView, id);
      if (rvEditor == null) {
        break missingId;
      }

      id = R.id.tvBookTitle;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      return new CobookDispatchDialogBinding((LinearLayoutCompat) rootView, llParent, rvEditor,
          tvBookTitle, tvTitle, tvUnitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
