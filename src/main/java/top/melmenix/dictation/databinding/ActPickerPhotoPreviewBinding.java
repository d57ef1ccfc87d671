/*
 * Binds the act_picker_photo_preview layout, whose only tracked child is a FrameLayout named
 * container under a LinearLayout root. inflate builds the tree and calls bind, which finds
 * container or throws with its resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActPickerPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The sole child field, so bind performs a single lookup.
   */
  @NonNull
  public final FrameLayout container;

  public ActPickerPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPickerPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPickerPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the LinearLayout root, not parent, is returned and passed
    // to bind; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.act_picker_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPickerPhotoPreviewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast only after container is found, so a missing container reports its id
      // before any type check on the root.
      return new ActPickerPhotoPreviewBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
