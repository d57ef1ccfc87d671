/*
 * Binds the item_recite_words layout, a LinearLayoutCompat holding two TextViews found under the
 * ids tv1 and tv2. Both inflate overloads end in bind. bind either returns a binding with both
 * text views set or throws, naming the first missing id, and never returns a partial binding.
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

public final class ItemReciteWordsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * An alias of rootView. bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ItemReciteWordsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat parent, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.parent = parent;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReciteWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReciteWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recite_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReciteWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting the root first means a root of another class throws ClassCastException before
      // either text view is checked.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      // tv1 is checked before tv2, so when both are absent only tv1 appears in the message.
      id = R.id.tv1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemReciteWordsBinding((LinearLayoutCompat) rootView, parent, firstText,
          secondText);
    }
    // Turns the id left by the break into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
