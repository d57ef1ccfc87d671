/*
 * Binds the item_word_tian_zi_ge layout, a RelativeLayout root with a delete ImageView (ivDel) and
 * a RadiusTextView (rtvWord), to typed fields. inflate builds the tree and defers to bind. bind
 * checks each required child in a fixed order and stops at the first one it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemWordTianZiGeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RadiusTextView rtvWord;

  public ItemWordTianZiGeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDel,
      @NonNull RadiusTextView rtvWord) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.rtvWord = rtvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordTianZiGeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordTianZiGeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout parameters; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_word_tian_zi_ge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordTianZiGeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ivDel is checked before rtvWord, so if both are absent the error names ivDel.
      ImageView ivDel = ViewBindings.findChildViewById(rootView, R.id.ivDel);
      if (ivDel == null) {
        id = R.id.ivDel;
        break missingId;
      }

      RadiusTextView rtvWord = ViewBindings.findChildViewById(rootView, R.id.rtvWord);
      if (rtvWord == null) {
        id = R.id.rtvWord;
        break missingId;
      }

      return new ItemWordTianZiGeBinding((RelativeLayout) rootView, ivDel, rtvWord);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message shows
    // which resource was missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
