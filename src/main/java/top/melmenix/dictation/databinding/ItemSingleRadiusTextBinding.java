/*
 * Binds the item_single_radius_text layout: a FrameLayout root holding one RadiusTextView found by
 * the id rtv. Both inflate overloads pass the new root to bind. If rtv is absent, bind throws a
 * NullPointerException carrying its resource name.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemSingleRadiusTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadiusTextView rtv;

  public ItemSingleRadiusTextBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusTextView rtv) {
    this.rootView = rootView;
    this.rtv = rtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleRadiusTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleRadiusTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_radius_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleRadiusTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rtv;
      // The lookup searches the views under the root, so rtv must be a descendant of the
      // FrameLayout.
      RadiusTextView rtv = ViewBindings.findChildViewById(rootView, id);
      if (rtv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after rtv was found, so a missing rtv is reported before a
      // wrong root type.
      return new ItemSingleRadiusTextBinding((FrameLayout) rootView, rtv);
    }
    // With one required view, the name in the message is always that of rtv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
