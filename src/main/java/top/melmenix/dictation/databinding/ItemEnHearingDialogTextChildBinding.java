/*
 * Binds the item_en_hearing_dialog_text_child layout, a LinearLayoutCompat root holding two
 * TextViews with IDs tvChildCn and tvChildEn. inflate creates the layout and passes its root to
 * bind, which looks up the two children in that order and builds the binding. If either child is
 * absent, bind throws a NullPointerException naming the first missing one.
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

/**
 * A view binding class for the layout "/item_en_hearing_dialog_text_child".
 */
public final class ItemEnHearingDialogTextChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView childCnText;

  @NonNull
  public final TextView childEnText;

  public ItemEnHearingDialogTextChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvChildCn, @NonNull TextView tvChildEn) {
    this.root = rootView;
    this.childCnText = tvChildCn;
    this.childEnText = tvChildEn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingDialogTextChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingDialogTextChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching is done afterwards by addView, so
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_en_hearing_dialog_text_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingDialogTextChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvChildCn is looked up first, so if both views are missing the exception message names
      // tvChildCn.
      id = R.id.tvChildCn;
      TextView tvChildCn = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCn == null) {
        break missingId;
      }

      id = R.id.tvChildEn;
      TextView tvChildEn = ViewBindings.findChildViewById(rootView, id);
      if (tvChildEn == null) {
        break missingId;
      }

      return new ItemEnHearingDialogTextChildBinding((LinearLayoutCompat) rootView, tvChildCn,
          tvChildEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the ID recorded before the failed lookup becomes the end of the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
