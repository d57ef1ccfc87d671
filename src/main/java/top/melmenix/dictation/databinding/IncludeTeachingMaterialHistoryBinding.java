/*
 * Binds the teaching-material history item layout, a LinearLayout with an image and two text
 * views. inflate creates it and passes it to bind, which needs all three ids present or throws
 * naming the first missing one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class IncludeTeachingMaterialHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public IncludeTeachingMaterialHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPicture, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTeachingMaterialHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; layout params in the root XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTeachingMaterialHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the LinearLayout itself for bind. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.include_teaching_material_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTeachingMaterialHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Order is ivPicture, tvSubTitle, tvTitle. Because id is set before each lookup, a break
    // reports exactly the view that was not found.
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast after all lookups; a non-LinearLayout root throws ClassCastException here.
      return new IncludeTeachingMaterialHistoryBinding((LinearLayout) rootView, ivPicture,
          tvSubTitle, tvTitle);
    }
    // Builds the error text from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
