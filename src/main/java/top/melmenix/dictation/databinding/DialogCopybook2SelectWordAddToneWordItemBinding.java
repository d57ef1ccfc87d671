/*
 * Gives typed access to the views of layout dialog_copybook2_select_word_add_tone_word_item.
 * inflate creates the tree and delegates to bind, which looks up eleven children in field order
 * and builds the binding only when all exist; otherwise it throws, naming the first missing id.
 * The root, which must be a NestedScrollView, serves as both root and contentScroll. For the three
 * EditTexts the field names differ from the ids: et0, et1 and et2 fill etTone0, etTone1 and
 * etTone2.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogCopybook2SelectWordAddToneWordItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Bound from id et0, not from an id named etTone0. In the same way, etTone1 comes from et1 and
   * etTone2 from et2.
   */
  @NonNull
  public final EditText etTone0;

  @NonNull
  public final EditText etTone1;

  @NonNull
  public final EditText etTone2;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llEt;

  /**
   * Same object as root; bind assigns the root view here rather than finding it by id.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RadiusTextView rtvQuery;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns fields. bind supplies arguments that all come from one tree, with rootView passed
   * again as contentScroll.
   */
  public DialogCopybook2SelectWordAddToneWordItemBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etTone0, @NonNull EditText etTone1, @NonNull EditText etTone2,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llEt,
      @NonNull NestedScrollView contentScroll, @NonNull RadiusTextView rtvQuery,
      @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rv, @NonNull TextView tvPy,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.etTone0 = etTone0;
    this.etTone1 = etTone1;
    this.etTone2 = etTone2;
    this.ivClose = ivClose;
    this.llEt = llEt;
    this.contentScroll = contentScroll;
    this.rtvQuery = rtvQuery;
    this.rtvSave = rtvSave;
    this.rv = rv;
    this.tvPy = tvPy;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogCopybook2SelectWordAddToneWordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddToneWordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root rather than the
    // parent. Attaching happens by hand below, and it needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_copybook2_select_word_add_tone_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddToneWordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each lookup stores its id before searching, so a break to the code after this block reports
    // exactly the id that failed. Later ids are not checked.
    missingId: {
      // If this view is missing, the message names et0, the resource id, not the field name
      // etTone0.
      id = R.id.et0;
      EditText etTone0 = ViewBindings.findChildViewById(rootView, id);
      if (etTone0 == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText etTone1 = ViewBindings.findChildViewById(rootView, id);
      if (etTone1 == null) {
        break missingId;
      }

      id = R.id.et2;
      EditText etTone2 = ViewBindings.findChildViewById(rootView, id);
      if (etTone2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llEt;
      LinearLayout llEt = ViewBindings.findChildViewById(rootView, id);
      if (llEt == null) {
        break missingId;
      }

      // No lookup; the cast throws ClassCastException when the layout's root is not a
      // NestedScrollView.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and contentScroll are one view.
      return new DialogCopybook2SelectWordAddToneWordItemBinding((NestedScrollView) rootView,
          etTone0, etTone1, etTone2, ivClose, llEt, contentScroll, rtvQuery, rtvSave, rv, tvPy,
          tvTips, tvTitle);
    }
    // Example: if tvPy is absent, id holds R.id.tvPy when the break runs, so the message ends with
    // tvPy's full package:type/entry name, and tvTips and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
