/*
 * Gives typed access to the views of the item_en_add_sentence layout under a LinearLayoutCompat
 * root. The views are the ivAdd ImageView, the rrl RelativeLayout, the tvCn and tvEn TextViews and
 * the vLine View. inflate builds the tree, and bind resolves the five children by ID, building the
 * binding only when every one is found.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnAddSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Typed as RelativeLayout, so the view with R.id.rrl must be a RelativeLayout or a subclass.
   * Otherwise the assignment from the generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rrl;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final View vLine;

  public ItemEnAddSentenceBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivAdd,
      @NonNull RelativeLayout rrl, @NonNull TextView tvCn, @NonNull TextView tvEn,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.rrl = rrl;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnAddSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnAddSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root, which bind needs. The parent
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.item_en_add_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnAddSentenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A failed lookup breaks out of the block with id still set to that view's ID. For example, if
    // ivAdd and rrl are found but tvCn is missing, id is left at R.id.tvCn for the message.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rrl;
      RelativeLayout rrl = ViewBindings.findChildViewById(rootView, id);
      if (rrl == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEnAddSentenceBinding((LinearLayoutCompat) rootView, ivAdd, rrl, tvCn, tvEn,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
