/*
 * Binds the item_pronun_py_word_fixed layout, whose root row doubles as llWord and whose pinyin
 * view is an AutoSizeTextView, to typed fields. inflate creates the view tree and delegates to
 * bind. bind looks up each child by id and returns a binding only when all are present; otherwise
 * it throws naming the first absent id.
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

import top.melmenix.common.view.auto_size_text_view.AutoSizeTextView;
import top.melmenix.dictation.R;

public final class ItemPronunPyWordFixedBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final AutoSizeTextView tvPy;

  @NonNull
  public final TextView tvWord;

  public ItemPronunPyWordFixedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull AutoSizeTextView tvPy,
      @NonNull TextView tvWord) {
    this.root = rootView;
    this.llWord = llWord;
    this.tvPy = tvPy;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunPyWordFixedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunPyWordFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that any parent only contributes layout parameters.
    // Attaching happens just below when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_pronun_py_word_fixed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunPyWordFixedBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayoutCompat fails here with ClassCastException, before either
    // child is searched for.
    LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in a fixed order, tvPy then tvWord. Leaving the block early skips the
    // constructor and falls through to the throw.
    missingId: {
      id = R.id.tvPy;
      AutoSizeTextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemPronunPyWordFixedBinding((LinearLayoutCompat) rootView, llWord, tvPy, tvWord);
    }
    // Turns the numeric id left in id into its resource name, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
