/*
 * Binds the item_py_title layout, a LinearLayoutCompat root with two text views. Inflating goes
 * through bind. bind looks up tvPy and then tvTitle below the root and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemPyTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvTitle;

  public ItemPyTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvPy,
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
  public static ItemPyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams and the
    // root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Attaching is done next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_py_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPyTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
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

      // The root is cast only here, after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-ID message.
      return new ItemPyTitleBinding((LinearLayoutCompat) rootView, tvPy, tvTitle);
    }
    // If both views are missing, the break happens at tvPy, so only tvPy is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
