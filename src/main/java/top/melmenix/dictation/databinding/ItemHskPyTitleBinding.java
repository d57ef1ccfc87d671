/*
 * Binds a small layout with a LinearLayoutCompat root and two TextViews, tvPy and tvTitle; inflate
 * produces the detached root, and bind looks up the two children by ID before building the object.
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

public final class ItemHskPyTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvTitle;

  public ItemHskPyTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvPy,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPy = tvPy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHskPyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHskPyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hsk_py_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHskPyTitleBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its ID.
    int id;
    // tvPy is searched before tvTitle, so if both are missing the message names tvPy and tvTitle
    // is never looked up.
    missingId: {
      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed; a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ItemHskPyTitleBinding((LinearLayoutCompat) rootView, tvPy, tvTitle);
    }
    // With id still holding the ID of the failed lookup, getResourceName gives its readable name,
    // such as top.melmenix.dictation:id/tvTitle, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
