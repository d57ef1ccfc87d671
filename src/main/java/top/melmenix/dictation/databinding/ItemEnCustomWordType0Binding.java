/*
 * Binds the item_en_custom_word_type0 layout: inflate creates the view tree, optionally attaches
 * it, and hands its root to bind, which resolves six child views by ID and keeps them with the
 * root in final public fields. Field names differ from the layout IDs; for example, editIcon is
 * read from ivEdit and typeStatusIcon from ivTypeStatus0. The first missing child aborts binding
 * with a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnCustomWordType0Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView typeStatusIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RadiusTextView markView;

  @NonNull
  public final TextView typeText;

  /**
   * Typed as a plain View, so whatever view class the layout places under vLine satisfies the
   * lookup.
   */
  @NonNull
  public final View lineView;

  public ItemEnCustomWordType0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEdit, @NonNull ImageView ivTypeStatus0, @NonNull LinearLayout llTop,
      @NonNull RadiusTextView rtvMark, @NonNull TextView tvType, @NonNull View vLine) {
    this.rootView = rootView;
    this.editIcon = ivEdit;
    this.typeStatusIcon = ivTypeStatus0;
    this.topLayout = llTop;
    this.markView = rtvMark;
    this.typeText = tvType;
    this.lineView = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnCustomWordType0Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's layout attributes
    // from the XML take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCustomWordType0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, so the flag stays false and
    // attaching is done with addView; bind therefore always gets the item root.
    View root = inflater.inflate(R.layout.item_en_custom_word_type0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCustomWordType0Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each first records its ID in id. If llTop were absent, the
    // exception would name llTop, and rtvMark, tvType and vLine would never be searched.
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivTypeStatus0;
      ImageView ivTypeStatus0 = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeStatus0 == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEnCustomWordType0Binding((ConstraintLayout) rootView, ivEdit, ivTypeStatus0,
          llTop, rtvMark, tvType, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
