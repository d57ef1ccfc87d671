/*
 * Binds the header-row layout, which has two children, llLine and tvName, found by id under a
 * LinearLayoutCompat root. Inflating passes the new root straight to bind. The root is stored as
 * both rootView and llParent.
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

public final class ItemCnHandwriteExampleHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llLine;

  /**
   * Points at the root view itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final TextView tvName;

  public ItemCnHandwriteExampleHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llLine, @NonNull LinearLayoutCompat llParent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llLine = llLine;
    this.llParent = llParent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHandwriteExampleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnHandwriteExampleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.item_cn_handwrite_example_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHandwriteExampleHeaderBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // If llLine is present but tvName is not, id holds the tvName id at the break, and the
    // exception names that view.
    missingId: {
      id = R.id.llLine;
      LinearLayoutCompat llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      // This cast requires the root element to be a LinearLayoutCompat; otherwise
      // ClassCastException is thrown before tvName is checked.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCnHandwriteExampleHeaderBinding((LinearLayoutCompat) rootView, llLine,
          llParent, tvName);
    }
    // Runs only after a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
