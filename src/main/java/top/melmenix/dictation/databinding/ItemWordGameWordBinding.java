/*
 * Binds the item_word_game_word layout, rooted at a LinearLayoutCompat, to a RadiusTextView and a
 * TextView. The inflate overloads build the tree and pass it to bind, which resolves both ids in
 * order. bind throws a NullPointerException naming the first missing one, so fields are never null
 * on a returned instance.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemWordGameWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusTextView rtvMarkIndex;

  @NonNull
  public final TextView tvWord;

  public ItemWordGameWordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusTextView rtvMarkIndex, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.rtvMarkIndex = rtvMarkIndex;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordGameWordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null container means no parent supplies layout params during inflation and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordGameWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container is used only for layout params here, and addView below does the attaching. So
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_word_game_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordGameWordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rtvMarkIndex;
      RadiusTextView rtvMarkIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvMarkIndex == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new ItemWordGameWordBinding((LinearLayoutCompat) rootView, rtvMarkIndex, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
