/*
 * Binds item_en_diy_words: inflate produces the tree, and bind finds a status icon, a
 * RadiusTextView, a name text and a split line by ID under the root and stores them with the root
 * in final fields. rootView and parentLayout hold the same ConstraintLayout. A missing child ends
 * binding with a NullPointerException naming its ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnDiyWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * typeStatusIcon is looked up under ivTypeStatus0, the same ID name used for the status icon in
   * the type0 word binding.
   */
  @NonNull
  public final ImageView typeStatusIcon;

  @NonNull
  public final RadiusTextView markView;

  @NonNull
  public final TextView nameText;

  /**
   * splitLine is a plain View from vSplit, so any view type at that ID passes the lookup.
   */
  @NonNull
  public final View splitLine;

  public ItemEnDiyWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivTypeStatus0,
      @NonNull RadiusTextView rtvMark, @NonNull TextView tvName, @NonNull View vSplit) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.typeStatusIcon = ivTypeStatus0;
    this.markView = rtvMark;
    this.nameText = tvName;
    this.splitLine = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnDiyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnDiyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, which keeps the return value the item root
    // instead of the parent. Attaching happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_diy_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnDiyWordsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break carries the missing ID out of the
    // block.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivTypeStatus0;
      ImageView ivTypeStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeStatus0 == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSplit;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new ItemEnDiyWordsBinding((ConstraintLayout) rootView, clParent, ivTypeStatus0,
          rtvMark, tvName, vSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
