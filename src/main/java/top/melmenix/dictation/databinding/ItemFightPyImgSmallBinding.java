/*
 * Binds the item_fight_py_img_small layout, a LinearLayoutCompat root holding one required image
 * child. bind finds the image by id and reuses the root itself as llWord, so the object carries
 * three fields but only two distinct views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFightPyImgSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivWord;

  /**
   * The root under another name, set from the same cast of rootView in bind.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  public ItemFightPyImgSmallBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivWord, @NonNull LinearLayoutCompat llWord) {
    this.rootView = rootView;
    this.ivWord = ivWord;
    this.llWord = llWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightPyImgSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightPyImgSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here. Attaching, when asked,
    // is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_fight_py_img_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightPyImgSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      // No lookup happens here because the root is the word container. This step can only fail on
      // a wrong root type, never on a missing id.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      return new ItemFightPyImgSmallBinding((LinearLayoutCompat) rootView, ivWord, llWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
