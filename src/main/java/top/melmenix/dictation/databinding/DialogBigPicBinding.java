/*
 * Gives typed access to the dialog_big_pic layout, whose FrameLayout root holds a PhotoView;
 * inflate builds the tree and bind wraps its root, throwing if the PhotoView is absent.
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

import com.github.chrisbanes.photoview.PhotoView;

import top.melmenix.dictation.R;

public final class DialogBigPicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * When built by bind, flParent and rootView are the same object.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final PhotoView ivPic;

  public DialogBigPicBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
      @NonNull PhotoView ivPic) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigPicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // flParent names the root itself, so it is cast from rootView instead of searched for among
      // the children; a root that is not a FrameLayout throws ClassCastException here, before
      // ivPic is looked for.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.ivPic;
      PhotoView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new DialogBigPicBinding((FrameLayout) rootView, flParent, ivPic);
    }
    // ivPic is the only lookup, so whenever this is reached the message names ivPic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
