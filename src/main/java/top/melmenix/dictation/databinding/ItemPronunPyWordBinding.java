/*
 * Wraps the item_pronun_py_word layout so callers reach its root row and its two text views as
 * typed fields instead of repeated id lookups. Both inflate methods end in bind, and a view that
 * is already inflated can be handed straight to bind. bind checks every required child before it
 * builds the object, so a returned binding always holds non-null views.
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

public final class ItemPronunPyWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvWord;

  public ItemPronunPyWordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull TextView tvPy, @NonNull TextView tvWord) {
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
  public static ItemPronunPyWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunPyWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done by hand below. The parent can still supply
    // layout parameters while the view is attached only on request. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_pronun_py_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunPyWordBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view error.
    LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemPronunPyWordBinding((LinearLayoutCompat) rootView, llWord, tvPy, tvWord);
    }
    // id still holds the first absent id, for example R.id.tvWord when tvPy was found but tvWord
    // was not. Its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
