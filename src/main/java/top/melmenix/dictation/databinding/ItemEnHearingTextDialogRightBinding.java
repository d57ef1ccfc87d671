/*
 * Gives typed handles to the views of the item_en_hearing_text_dialog_right layout: a
 * ConstraintLayout, a LinearLayoutCompat, three text views and a line view beneath a
 * LinearLayoutCompat root. inflate builds the tree and passes its root to bind. bind looks up the
 * six children in order and either returns a fully populated instance or throws, naming the first
 * absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnHearingTextDialogRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final LinearLayoutCompat right;

  @NonNull
  public final TextView cn;

  @NonNull
  public final TextView en;

  @NonNull
  public final TextView name;

  @NonNull
  public final View line;

  /**
   * The ids map to fields as clParent to parent, llRight to right, tvCn to cn, tvEn to en, tvName
   * to name and vLine to line. Note that parent here is a ConstraintLayout, not the root's type.
   */
  public ItemEnHearingTextDialogRightBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clParent, @NonNull LinearLayoutCompat llRight,
      @NonNull TextView tvCn, @NonNull TextView tvEn, @NonNull TextView tvName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.parent = clParent;
    this.right = llRight;
    this.cn = tvCn;
    this.en = tvEn;
    this.name = tvName;
    this.line = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingTextDialogRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingTextDialogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params from that container.
    // Attaching happens only through the addView call below, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_en_hearing_text_dialog_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingTextDialogRightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clParent;
      // A view with id clParent whose class is not ConstraintLayout fails with ClassCastException
      // on this assignment, not with the missing-view message.
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches the root
      // itself.
      return new ItemEnHearingTextDialogRightBinding((LinearLayoutCompat) rootView, clParent,
          llRight, tvCn, tvEn, tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
