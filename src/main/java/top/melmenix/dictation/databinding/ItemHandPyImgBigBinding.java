/*
 * Binds the item_hand_py_img_big layout to typed fields for its LinearLayoutCompat root, the
 * ivWordBig image and the tvPyBig text. inflate creates the tree and hands it to bind, which looks
 * up the two children and builds the binding; bind can also be called on a tree inflated
 * elsewhere.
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

public final class ItemHandPyImgBigBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivWordBig;

  /**
   * Same object as rootView: bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvPyBig;

  public ItemHandPyImgBigBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivWordBig, @NonNull LinearLayoutCompat llWord, @NonNull TextView tvPyBig) {
    this.rootView = rootView;
    this.ivWordBig = ivWordBig;
    this.llWord = llWord;
    this.tvPyBig = tvPyBig;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandPyImgBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHandPyImgBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. The view is added
    // afterwards, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hand_py_img_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandPyImgBigBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivWordBig;
      ImageView ivWordBig = ViewBindings.findChildViewById(rootView, id);
      if (ivWordBig == null) {
        break missingId;
      }

      // There is no lookup and so no id update here; a root that is not a LinearLayoutCompat fails
      // with ClassCastException, not the missing-view error.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      id = R.id.tvPyBig;
      TextView tvPyBig = ViewBindings.findChildViewById(rootView, id);
      if (tvPyBig == null) {
        break missingId;
      }

      return new ItemHandPyImgBigBinding((LinearLayoutCompat) rootView, ivWordBig, llWord,
          tvPyBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
