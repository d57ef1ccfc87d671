/*
 * Gives typed handles to the views of the item_en_hearing_text_dialog_center layout: an inner
 * LinearLayoutCompat, two text views and a plain line view under a LinearLayoutCompat root.
 * inflate builds the tree and calls bind. bind checks the four children in order and throws,
 * naming the first missing id, before anything is constructed.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnHearingTextDialogCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final TextView cn;

  @NonNull
  public final TextView en;

  @NonNull
  public final View line;

  /**
   * The ids map to fields as llParent to parent, tvCn to cn, tvEn to en and vLine to line.
   */
  public ItemEnHearingTextDialogCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull TextView tvCn, @NonNull TextView tvEn,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.parent = llParent;
    this.cn = tvCn;
    this.en = tvEn;
    this.line = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingTextDialogCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingTextDialogCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_en_hearing_text_dialog_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingTextDialogCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.llParent;
      // The root itself is never searched, so llParent must be a separate view inside the root,
      // not the root.
      LinearLayoutCompat llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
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
      // vLine is typed only as View, so any view class carrying this id passes the check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // LinearLayoutCompat.
      return new ItemEnHearingTextDialogCenterBinding((LinearLayoutCompat) rootView, llParent, tvCn,
          tvEn, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
