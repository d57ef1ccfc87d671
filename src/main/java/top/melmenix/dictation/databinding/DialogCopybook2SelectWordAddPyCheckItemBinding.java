/*
 * Holds typed references to the views of layout dialog_copybook2_select_word_add_py_check_item.
 * Both inflate overloads lead to the three-argument one, which inflates the layout and hands the
 * tree to bind. bind resolves thirteen children by id and calls the constructor only after every
 * lookup succeeds, so an instance never holds a null view. The root must be a NestedScrollView,
 * and that one object is exposed twice, as root and as rlContainer. All fields are final, so an
 * instance never changes after construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogCopybook2SelectWordAddPyCheckItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final EditText etInterferePronunciation;

  @NonNull
  public final EditText etWord;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same object as root and
   * as the result of getRoot().
   */
  @NonNull
  public final NestedScrollView rlContainer;

  @NonNull
  public final RadiusTextView rtvAdd;

  @NonNull
  public final RadiusTextView rtvQueryInterferePronunciation;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RecyclerView rvInterferePronunciation;

  @NonNull
  public final RecyclerView rvTone;

  @NonNull
  public final RecyclerView rvWord;

  @NonNull
  public final TextView tvInterferePronunciation;

  @NonNull
  public final TextView tvSelectInterferePronunciation;

  @NonNull
  public final TextView tvSelectQuestionWord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references and checks nothing. bind is the path that guarantees every argument
   * came from one inflated tree and that rootView is the NestedScrollView also passed as
   * rlContainer.
   */
  public DialogCopybook2SelectWordAddPyCheckItemBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etInterferePronunciation, @NonNull EditText etWord,
      @NonNull AppCompatImageView ivClose, @NonNull NestedScrollView rlContainer,
      @NonNull RadiusTextView rtvAdd, @NonNull RadiusTextView rtvQueryInterferePronunciation,
      @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rvInterferePronunciation,
      @NonNull RecyclerView rvTone, @NonNull RecyclerView rvWord,
      @NonNull TextView tvInterferePronunciation,
      @NonNull TextView tvSelectInterferePronunciation, @NonNull TextView tvSelectQuestionWord,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.etInterferePronunciation = etInterferePronunciation;
    this.etWord = etWord;
    this.ivClose = ivClose;
    this.rlContainer = rlContainer;
    this.rtvAdd = rtvAdd;
    this.rtvQueryInterferePronunciation = rtvQueryInterferePronunciation;
    this.rtvSave = rtvSave;
    this.rvInterferePronunciation = rvInterferePronunciation;
    this.rvTone = rvTone;
    this.rvWord = rvWord;
    this.tvInterferePronunciation = tvInterferePronunciation;
    this.tvSelectInterferePronunciation = tvSelectInterferePronunciation;
    this.tvSelectQuestionWord = tvSelectQuestionWord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DialogCopybook2SelectWordAddPyCheckItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout parameters from XML are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddPyCheckItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters can be generated, while the inflater is always
    // told not to attach. That way the inflater returns the layout's own root; with attaching on,
    // it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_copybook2_select_word_add_py_check_item, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2SelectWordAddPyCheckItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the resource id that
    // was not found. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.etInterferePronunciation;
      EditText etInterferePronunciation = ViewBindings.findChildViewById(rootView, id);
      if (etInterferePronunciation == null) {
        break missingId;
      }

      id = R.id.etWord;
      EditText etWord = ViewBindings.findChildViewById(rootView, id);
      if (etWord == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup here; the root fills rlContainer. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      NestedScrollView rlContainer = (NestedScrollView) rootView;

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.rtvQueryInterferePronunciation;
      RadiusTextView rtvQueryInterferePronunciation = ViewBindings.findChildViewById(rootView, id);
      if (rtvQueryInterferePronunciation == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rvInterferePronunciation;
      RecyclerView rvInterferePronunciation = ViewBindings.findChildViewById(rootView, id);
      if (rvInterferePronunciation == null) {
        break missingId;
      }

      id = R.id.rvTone;
      RecyclerView rvTone = ViewBindings.findChildViewById(rootView, id);
      if (rvTone == null) {
        break missingId;
      }

      id = R.id.rvWord;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      id = R.id.tvInterferePronunciation;
      TextView tvInterferePronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvInterferePronunciation == null) {
        break missingId;
      }

      id = R.id.tvSelectInterferePronunciation;
      TextView tvSelectInterferePronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectInterferePronunciation == null) {
        break missingId;
      }

      id = R.id.tvSelectQuestionWord;
      TextView tvSelectQuestionWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQuestionWord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and rlContainer end up as the same
      // view.
      return new DialogCopybook2SelectWordAddPyCheckItemBinding((NestedScrollView) rootView,
          etInterferePronunciation, etWord, ivClose, rlContainer, rtvAdd,
          rtvQueryInterferePronunciation, rtvSave, rvInterferePronunciation, rvTone, rvWord,
          tvInterferePronunciation, tvSelectInterferePronunciation, tvSelectQuestionWord, tvTitle);
    }
    // Runs only after a break. For example, if rvTone is absent, id equals R.id.rvTone and
    // getResourceName returns its full name in package:type/entry form, which ends the message.
    // rvWord and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
