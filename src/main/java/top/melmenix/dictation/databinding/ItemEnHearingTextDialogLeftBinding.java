/*
 * Gives typed handles to the views of the item_en_hearing_text_dialog_left layout: two
 * LinearLayoutCompat containers, three text views and a line view inside a LinearLayoutCompat
 * root. Both inflate overloads create the tree and hand its root to bind. bind resolves the six
 * children in declaration order and throws as soon as one is missing, so a binding exists only
 * when every field is filled.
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

public final class ItemEnHearingTextDialogLeftBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat left;

  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final TextView cn;

  @NonNull
  public final TextView en;

  @NonNull
  public final TextView name;

  @NonNull
  public final View line;

  /**
   * The constructor maps llLeft to left, llParent to parent, tvCn to cn, tvEn to en, tvName to
   * name and vLine to line, without checking any of them.
   */
  public ItemEnHearingTextDialogLeftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llLeft, @NonNull LinearLayoutCompat llParent,
      @NonNull TextView tvCn, @NonNull TextView tvEn, @NonNull TextView tvName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.left = llLeft;
    this.parent = llParent;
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
  public static ItemEnHearingTextDialogLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are not turned into layout params, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingTextDialogLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that a parent is used only to build layout params; addView below
    // performs the attachment, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_hearing_text_dialog_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingTextDialogLeftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Because id is reassigned before every lookup, the break reports the right view. For example,
    // if llLeft, llParent and tvCn are found but tvEn is not, the message names tvEn even if
    // tvName is also missing.
    missingId: {
      id = R.id.llLeft;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llParent;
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

      return new ItemEnHearingTextDialogLeftBinding((LinearLayoutCompat) rootView, llLeft, llParent,
          tvCn, tvEn, tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
