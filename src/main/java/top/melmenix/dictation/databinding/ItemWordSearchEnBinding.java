/*
 * Holds the views of the item_word_search_en layout, a ConstraintLayout root with a single
 * RadiusTextView exposed as rtvWord. Inflating and binding run in that order: inflate creates the
 * tree, then bind looks up the child and either returns the holder or throws, naming the id it
 * could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemWordSearchEnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvWord;

  public ItemWordSearchEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvWord) {
    this.rootView = rootView;
    this.rtvWord = rtvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordSearchEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordSearchEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the root is added to it separately and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_word_search_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordSearchEnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block keeps one exit for failure: a null lookup stores its id and breaks to the
    // throw below, and success returns from inside the block.
    missingId: {
      RadiusTextView rtvWord = ViewBindings.findChildViewById(rootView, R.id.rtvWord);
      if (rtvWord == null) {
        id = R.id.rtvWord;
        break missingId;
      }

      return new ItemWordSearchEnBinding((ConstraintLayout) rootView, rtvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
