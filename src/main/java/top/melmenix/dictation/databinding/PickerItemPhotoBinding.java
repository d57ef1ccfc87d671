/*
 * Holds typed references to a SquareItemLayout root, an ImageView and a RoundImageView found under
 * it. inflate builds the root from the layout resource and hands it to bind, which looks up both
 * children by id and throws naming the first one absent. The root and photo fields use the
 * SquareItemLayout and RoundImageView types, so the layout must declare those exact classes for
 * the casts to succeed.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.photopicker.widget.SquareItemLayout;
import top.melmenix.dictation.widgets.RoundImageView;

public final class PickerItemPhotoBinding implements ViewBinding {
  @NonNull
  public final SquareItemLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final RoundImageView photo;

  public PickerItemPhotoBinding(@NonNull SquareItemLayout rootView,
      @NonNull ImageView imageVewSelected, @NonNull RoundImageView ivPhoto) {
    this.rootView = rootView;
    this.selectedIcon = imageVewSelected;
    this.photo = ivPhoto;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps parent's layout params while
    // attaching only once; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.picker_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageVewSelected;
      ImageView imageVewSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageVewSelected == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // The lookup is generic, so a view with id iv_photo that is not a RoundImageView throws
      // ClassCastException on this assignment rather than taking the missing-id path.
      RoundImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new PickerItemPhotoBinding((SquareItemLayout) rootView, imageVewSelected, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
