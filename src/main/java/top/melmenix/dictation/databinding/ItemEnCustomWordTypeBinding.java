/*
 * Binds the item_en_custom_word_type layout, which has the same six children as the type0 binding
 * except that the status icon is read from ivTypeStatus. inflate produces the view tree and hands
 * its root to bind. bind searches each child by ID in order and, once all are found, casts the
 * root to ConstraintLayout and builds the binding. If any lookup returns null, binding ends with a
 * NullPointerException naming the ID.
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

public final class ItemEnCustomWordTypeBinding implements ViewBinding {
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

  @NonNull
  public final View lineView;

  public ItemEnCustomWordTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivTypeStatus, @NonNull LinearLayout llTop,
      @NonNull RadiusTextView rtvMark, @NonNull TextView tvType, @NonNull View vLine) {
    this.rootView = rootView;
    this.editIcon = ivEdit;
    // typeStatusIcon comes from ivTypeStatus here, not from ivTypeStatus0 as in the type0 layout.
    this.typeStatusIcon = ivTypeStatus;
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
  public static ItemEnCustomWordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its XML layout params are not
    // applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCustomWordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used for layout params here. Attaching through the inflater
    // would make it return the parent instead of the item, so addView does the attaching
    // afterwards. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_en_custom_word_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCustomWordTypeBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each search, breaking out leaves it holding the ID of
    // the missing view for the message below.
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivTypeStatus;
      ImageView ivTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeStatus == null) {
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

      return new ItemEnCustomWordTypeBinding((ConstraintLayout) rootView, ivEdit, ivTypeStatus,
          llTop, rtvMark, tvType, vLine);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
