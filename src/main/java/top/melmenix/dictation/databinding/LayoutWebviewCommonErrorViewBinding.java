/*
 * Holds typed references to a RelativeLayout root together with an ImageView and a TextView found
 * under it. inflate builds the root from the layout resource, optionally attaches it, and defers
 * to bind, which checks the two children in turn and throws with the id name of the first one
 * absent. errorView is the root cast to RelativeLayout, so it is the same object as rootView.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class LayoutWebviewCommonErrorViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Never looked up by id; bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final ImageView errorBack;

  @NonNull
  public final TextView errorText;

  public LayoutWebviewCommonErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorView, @NonNull ImageView ivErrorBack,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.errorBack = ivErrorBack;
    this.errorText = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewCommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewCommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that parent serves only for layout params; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_webview_common_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewCommonErrorViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      RelativeLayout errorView = (RelativeLayout) rootView;

      id = R.id.ivErrorBack;
      ImageView ivErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorBack == null) {
        break missingId;
      }

      // Example: if ivErrorBack is found but tvError is not, id is R.id.tvError at the break and
      // the message names that id.
      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new LayoutWebviewCommonErrorViewBinding((RelativeLayout) rootView, errorView,
          ivErrorBack, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
