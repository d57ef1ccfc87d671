/*
 * Binds the views of layout dialog_copybook2_select_word_add_xiehouyu_item to typed final fields.
 * inflate produces the tree and calls bind, which checks ten child ids in field order and
 * constructs the object only if all are present. The root must be a NestedScrollView and is stored
 * as both root and contentScroll. The two EditTexts are found through the ids et0 and et1, not
 * through their field names.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogCopybook2SelectWordAddXiehouyuItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Comes from R.id.et0, the same constant the tone-word binding uses for etTone0. Each binding
   * searches only its own tree, so sharing the id name causes no clash.
   */
  @NonNull
  public final EditText etXiehouyu0;

  @NonNull
  public final EditText etXiehouyu1;

  @NonNull
  public final FrameLayout flSelect0;

  @NonNull
  public final FrameLayout flSelect1;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSelect0;

  @NonNull
  public final AppCompatImageView ivSelect1;

  /**
   * Same object as root; bind fills it from the root view instead of an id lookup.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchecked. Going through bind ensures all of them belong to one inflated
   * tree.
   */
  public DialogCopybook2SelectWordAddXiehouyuItemBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etXiehouyu0, @NonNull EditText etXiehouyu1,
      @NonNull FrameLayout flSelect0, @NonNull FrameLayout flSelect1,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSelect0,
      @NonNull AppCompatImageView ivSelect1, @NonNull NestedScrollView contentScroll,
      @NonNull RadiusTextView rtvSave, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.etXiehouyu0 = etXiehouyu0;
    this.etXiehouyu1 = etXiehouyu1;
    this.flSelect0 = flSelect0;
    this.flSelect1 = flSelect1;
    this.ivClose = ivClose;
    this.ivSelect0 = ivSelect0;
    this.ivSelect1 = ivSelect1;
    this.contentScroll = contentScroll;
    this.rtvSave = rtvSave;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogCopybook2SelectWordAddXiehouyuItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddXiehouyuItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off here so that the layout's own root reaches bind; with attaching on,
    // the inflater would return the parent instead. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_copybook2_select_word_add_xiehouyu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddXiehouyuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The lookup order is et0, et1, flSelect0, flSelect1, ivClose, ivSelect0, ivSelect1, rtvSave,
    // tvTips, tvTitle. The first null breaks out with id still set to that lookup's resource id.
    missingId: {
      id = R.id.et0;
      EditText etXiehouyu0 = ViewBindings.findChildViewById(rootView, id);
      if (etXiehouyu0 == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText etXiehouyu1 = ViewBindings.findChildViewById(rootView, id);
      if (etXiehouyu1 == null) {
        break missingId;
      }

      id = R.id.flSelect0;
      FrameLayout flSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (flSelect0 == null) {
        break missingId;
      }

      id = R.id.flSelect1;
      FrameLayout flSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (flSelect1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelect0;
      AppCompatImageView ivSelect0 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect0 == null) {
        break missingId;
      }

      id = R.id.ivSelect1;
      AppCompatImageView ivSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a NestedScrollView.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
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

      // The root is cast again for the root field, so root and contentScroll are the same view.
      return new DialogCopybook2SelectWordAddXiehouyuItemBinding((NestedScrollView) rootView,
          etXiehouyu0, etXiehouyu1, flSelect0, flSelect1, ivClose, ivSelect0, ivSelect1,
          contentScroll, rtvSave, tvTips, tvTitle);
    }
    // Example: if flSelect1 is missing but et0, et1 and flSelect0 exist, id holds R.id.flSelect1,
    // the message ends with its full resource name, and ivClose and the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
