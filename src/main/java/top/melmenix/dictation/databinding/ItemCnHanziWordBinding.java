/*
 * Binds a word-item layout with a RelativeLayout root and four required children: ivWord,
 * rllWords, tvCn and tvPy. The inflate overloads inflate the layout and pass the root to bind.
 * bind searches the children in that order and builds the binding only when all four are present.
 * No field other than rootView refers to the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

public final class ItemCnHanziWordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final RadiusLinearLayout rllWords;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvPy;

  public ItemCnHanziWordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWord,
      @NonNull RadiusLinearLayout rllWords, @NonNull TextView tvCn, @NonNull TextView tvPy) {
    this.rootView = rootView;
    this.ivWord = ivWord;
    this.rllWords = rllWords;
    this.tvCn = tvCn;
    this.tvPy = tvPy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHanziWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required if attachToParent is true, because the root is added to it
   * directly.
   */
  @NonNull
  public static ItemCnHanziWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation: the inflater only reads layout params from parent, then
    // addView runs if requested.
    View root = inflater.inflate(R.layout.item_cn_hanzi_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHanziWordBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // With ivWord and rllWords found but tvCn missing, the break leaves id at the tvCn id, and
    // tvPy is never searched.
    missingId: {
      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.rllWords;
      RadiusLinearLayout rllWords = ViewBindings.findChildViewById(rootView, id);
      if (rllWords == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException even
      // after every child is found.
      return new ItemCnHanziWordBinding((RelativeLayout) rootView, ivWord, rllWords, tvCn, tvPy);
    }
    // Names the missing view through its resource name; reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
