/*
 * Maps the act_picker_photo_picker layout onto typed fields: a LinearLayout root, a FrameLayout
 * container, two ImageView fields and two TextView fields. inflate builds the tree and delegates
 * to bind. bind looks up the five children in a fixed order, builds the binding only when all
 * exist, and otherwise throws naming the first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ActPickerPhotoPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding holds no references below this FrameLayout; only the container itself is resolved.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  public ActPickerPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull TextView tvComplete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPickerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPickerPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the return value; with attachToParent true
    // the next line adds it, which needs parent.
    View root = inflater.inflate(R.layout.act_picker_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPickerPhotoPickerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each step sets id first. For example, with container and ivBack found but ivFilter absent,
      // the break leaves id at R.id.ivFilter and the last two lookups are skipped.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActPickerPhotoPickerBinding((LinearLayout) rootView, container, ivBack, ivFilter,
          tvComplete, tvTitle);
    }
    // getResourceName gives the readable package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
