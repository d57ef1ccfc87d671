/*
 * Binds the item_hand_py_img layout to typed fields: the LinearLayoutCompat root, the clWord
 * ConstraintLayout, the ivCur and ivWord images and the tvPy, tvRightWord and tvWord texts. Either
 * inflate overload creates the tree and passes it to bind. bind looks up the children in a fixed
 * order, and the constructor only stores the results. Since bind throws on the first absent child,
 * a returned binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemHandPyImgBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clWord;

  @NonNull
  public final ImageView ivCur;

  @NonNull
  public final ImageView ivWord;

  /**
   * Refers to the same object as rootView, taken from the root by cast.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvRightWord;

  @NonNull
  public final TextView tvWord;

  public ItemHandPyImgBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clWord, @NonNull ImageView ivCur, @NonNull ImageView ivWord,
      @NonNull LinearLayoutCompat llWord, @NonNull TextView tvPy, @NonNull TextView tvRightWord,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.clWord = clWord;
    this.ivCur = ivCur;
    this.ivWord = ivWord;
    this.llWord = llWord;
    this.tvPy = tvPy;
    this.tvRightWord = tvRightWord;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHandPyImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach; when attachToParent is true the root is added with addView
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemHandPyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hand_py_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHandPyImgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The lookups run clWord, ivCur, ivWord, tvPy, tvRightWord, tvWord. If both ivWord and tvPy
    // were absent, the error would name ivWord, because id is set before each lookup and the block
    // is left at the first null.
    missingId: {
      id = R.id.clWord;
      ConstraintLayout clWord = ViewBindings.findChildViewById(rootView, id);
      if (clWord == null) {
        break missingId;
      }

      id = R.id.ivCur;
      ImageView ivCur = ViewBindings.findChildViewById(rootView, id);
      if (ivCur == null) {
        break missingId;
      }

      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvRightWord;
      TextView tvRightWord = ViewBindings.findChildViewById(rootView, id);
      if (tvRightWord == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemHandPyImgBinding((LinearLayoutCompat) rootView, clWord, ivCur, ivWord, llWord,
          tvPy, tvRightWord, tvWord);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/tvPy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
