/*
 * Wraps an item layout whose root is a single ImageView, so the binding needs no child lookup and
 * exposes that view twice, as rootView and as ivImage.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import top.melmenix.dictation.R;

public final class ItemSelectPhotoBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivImage;

  public ItemSelectPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.ivImage = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a null rootView and ClassCastException when the root is not an
   * ImageView. Otherwise both constructor arguments are the same object, so ivImage == rootView
   * holds for every holder made here.
   */
  @NonNull
  public static ItemSelectPhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivImage = (ImageView) rootView;

    return new ItemSelectPhotoBinding((ImageView) rootView, ivImage);
  }
}
