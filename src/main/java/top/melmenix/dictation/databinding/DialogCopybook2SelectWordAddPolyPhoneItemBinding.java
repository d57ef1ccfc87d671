/*
 * Binds a dialog layout under a ConstraintLayout root holding an EditText, a close icon, a
 * NestedScrollView, two RadiusTextView buttons and a RecyclerView. inflate builds the view tree
 * and calls bind. bind finds the six children by id in order and constructs the binding only when
 * none is missing. A missing child ends in a NullPointerException naming its resource id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.dialog_copybook2_select_word_add_poly_phone_item; bind either fills every field or throws.
 */
public final class DialogCopybook2SelectWordAddPolyPhoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held here; nothing in this class reads or watches its text.
   */
  @NonNull
  public final EditText etWord;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusTextView rtvQuery;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RecyclerView rvWord;

  /**
   * Private, so a binding exists only after bind has found all six children.
   */
  private DialogCopybook2SelectWordAddPolyPhoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etWord, @NonNull ImageView ivClose, @NonNull NestedScrollView nsv, @NonNull RadiusTextView rtvQuery, @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rvWord) {
    this.rootView = rootView;
    this.etWord = etWord;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.rtvQuery = rtvQuery;
    this.rtvSave = rtvSave;
    this.rvWord = rvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopybook2SelectWordAddPolyPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddPolyPhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_copybook2_select_word_add_poly_phone_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddPolyPhoneItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw can name the view that was missing.
    int id;
    missingId: {
      // Checked in the order etWord, ivClose, nsv, rtvQuery, rtvSave, rvWord. For example, a
      // layout lacking both rtvSave and rvWord reports only rtvSave, because the block exits at
      // the first miss.
      id = R.id.etWord;
      EditText etWord = ViewBindings.findChildViewById(rootView, id);
      if (etWord == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rtvQuery;
      RadiusTextView rtvQuery = ViewBindings.findChildViewById(rootView, id);
      if (rtvQuery == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rvWord;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new DialogCopybook2SelectWordAddPolyPhoneItemBinding((ConstraintLayout) rootView, etWord, ivClose, nsv, rtvQuery, rtvSave, rvWord);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
