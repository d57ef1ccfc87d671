/*
 * Binds the view_add_child_empty layout, a LinearLayout root holding one RadiusFrameLayout under
 * the id rflAdd. inflate produces the root and calls bind, which can also be given a view inflated
 * elsewhere. bind finds that child and either returns the binding or throws naming the id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ViewAddChildEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadiusFrameLayout rflAdd;

  public ViewAddChildEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusFrameLayout rflAdd) {
    this.rootView = rootView;
    this.rflAdd = rflAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddChildEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddChildEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.view_add_child_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddChildEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the search so the failure path can report it by name.
      id = R.id.rflAdd;
      RadiusFrameLayout rflAdd = ViewBindings.findChildViewById(rootView, id);
      if (rflAdd == null) {
        break missingId;
      }

      // The child was found; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new ViewAddChildEmptyBinding((LinearLayout) rootView, rflAdd);
    }
    // Only rflAdd can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
