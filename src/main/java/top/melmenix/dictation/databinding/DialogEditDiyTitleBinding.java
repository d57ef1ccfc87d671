/*
 * Binds the dialog_edit_diy_title layout, whose FrameLayout root holds a close image, an editable
 * title field, a save view and a title label. A caller either inflates the layout or passes an
 * existing root to bind, then works through these four fields.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;

import top.melmenix.dictation.R;

public final class DialogEditDiyTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RadiusEditText titleInput;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleText;

  /**
   * The save view is held as a plain TextView, so saveButton offers only TextView methods without
   * a cast.
   */
  public DialogEditDiyTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadiusEditText retUnitTitle, @NonNull TextView rtvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.titleInput = retUnitTitle;
    this.saveButton = rtvSave;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDiyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached, and its layout_ attributes are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDiyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_diy_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDiyTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error after the block names the id being searched when a
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.retUnitTitle;
      RadiusEditText retUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (retUnitTitle == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      TextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; a root that is not a FrameLayout fails here
      // with ClassCastException.
      return new DialogEditDiyTitleBinding((FrameLayout) rootView, ivClose, retUnitTitle, rtvSave,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
