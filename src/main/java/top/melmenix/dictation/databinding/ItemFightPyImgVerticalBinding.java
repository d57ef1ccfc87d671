/*
 * Binds the item_fight_py_img_vertical layout, a LinearLayoutCompat root with a required image
 * child and a required text child. inflate builds the tree and passes it to bind. bind finds the
 * two children by id and reuses the root as llWord. If either child is missing, binding stops with
 * an error naming that id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFightPyImgVerticalBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivWord;

  /**
   * The same view as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvPy;

  public ItemFightPyImgVerticalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivWord, @NonNull LinearLayoutCompat llWord, @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.ivWord = ivWord;
    this.llWord = llWord;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightPyImgVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so getRoot() must be added to a container before it can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightPyImgVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fight_py_img_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightPyImgVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      // The cast sits between the two lookups. If ivWord is found but the root is not a
      // LinearLayoutCompat, ClassCastException is thrown before tvPy is checked.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      return new ItemFightPyImgVerticalBinding((LinearLayoutCompat) rootView, ivWord, llWord, tvPy);
    }
    // Reached only by a break, with id still holding the last id tried. For example, it is
    // R.id.tvPy when only the text child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
