/*
 * Binds the item_cn_diy_words layout: a status image, an editable word field, a mark label and a
 * divider view. The root is also exposed as parent. Both inflate overloads inflate and then call
 * bind. bind casts the root up front and then resolves the four children by ID in a fixed order.
 * It returns a complete instance or throws an exception that names the first ID it could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCnDiyWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView status;

  @NonNull
  public final RadiusEditText word;

  @NonNull
  public final RadiusTextView mark;

  @NonNull
  public final View split;

  /**
   * The arguments are stored as given. bind passes the root twice, as rootView and as parent, so
   * both fields reference the same layout.
   */
  public ItemCnDiyWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull ImageView status, @NonNull RadiusEditText word,
      @NonNull RadiusTextView mark, @NonNull View split) {
    this.root = rootView;
    this.parent = parent;
    this.status = status;
    this.word = word;
    this.mark = mark;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnDiyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDiyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here, since attachToRoot is false. The
    // addView below performs the attach when attachToParent is set.
    View root = inflater.inflate(R.layout.item_cn_diy_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDiyWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any child lookup. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException rather than a missing-view error.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Checks run status, word, mark, split. With both word and split absent, the message names
      // the word ID, because id still holds the first failure.
      id = R.id.ivStatus;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.retWord;
      RadiusEditText word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // split is typed as a plain View, so any view type with this ID satisfies the lookup.
      id = R.id.vSplit;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      return new ItemCnDiyWordsBinding((ConstraintLayout) rootView, parent, status, word, mark,
          split);
    }
    // Reached only when a lookup returned null. The numeric ID is resolved to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
