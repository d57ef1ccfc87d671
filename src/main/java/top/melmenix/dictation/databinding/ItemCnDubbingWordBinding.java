/*
 * Binds the item_cn_dubbing_word layout, whose root view is itself the word label, a
 * RadiusTextView. inflate builds the view and passes it to bind. bind casts that root once and
 * stores it in both fields, so there is no child lookup and no missing-view error path.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCnDubbingWordBinding implements ViewBinding {
  @NonNull
  public final RadiusTextView root;

  @NonNull
  public final RadiusTextView word;

  /**
   * bind supplies the same view for rootView and word, so the two fields are aliases.
   */
  public ItemCnDubbingWordBinding(@NonNull RadiusTextView rootView, @NonNull RadiusTextView word) {
    this.root = rootView;
    this.word = word;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnDubbingWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDubbingWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the addView below attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cn_dubbing_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDubbingWordBinding bind(@NonNull View rootView) {
    // With no child lookup to catch a null root, the argument is checked here. A null root throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the word view itself. If the layout's root is not a RadiusTextView, this cast
    // throws ClassCastException.
    RadiusTextView word = (RadiusTextView) rootView;

    return new ItemCnDubbingWordBinding((RadiusTextView) rootView, word);
  }
}
