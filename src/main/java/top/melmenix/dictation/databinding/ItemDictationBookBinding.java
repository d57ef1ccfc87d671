/*
 * Binds item_dictation_book, whose root is a RadiusRelativeLayout, into one holder. It holds the
 * root, one ImageView, two RadiusTextViews and three TextViews. bind finds ivBg, takes the root
 * itself as parentLayout, then finds rtvChangeBook, rtvSetHomework, tvMasterTitle, tvPress and
 * tvWordsCount. It stops at the first missing id. Both inflate overloads route through bind, so
 * every holder they return has all of these views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemDictationBookBinding implements ViewBinding {
  @NonNull
  public final RadiusRelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final RadiusRelativeLayout parentLayout;

  @NonNull
  public final RadiusTextView changeBookButton;

  @NonNull
  public final RadiusTextView setHomeworkButton;

  @NonNull
  public final TextView masterTitleText;

  @NonNull
  public final TextView pressText;

  @NonNull
  public final TextView wordsCountText;

  public ItemDictationBookBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull ImageView bgImage, @NonNull RadiusRelativeLayout parentLayout,
      @NonNull RadiusTextView changeBookButton, @NonNull RadiusTextView setHomeworkButton,
      @NonNull TextView masterTitleText, @NonNull TextView pressText,
      @NonNull TextView wordsCountText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.parentLayout = parentLayout;
    this.changeBookButton = changeBookButton;
    this.setHomeworkButton = setHomeworkButton;
    this.masterTitleText = masterTitleText;
    this.pressText = pressText;
    this.wordsCountText = wordsCountText;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictationBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictationBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the binding wraps the inflated item even when it is attached
    // below.
    View root = inflater.inflate(R.layout.item_dictation_book, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictationBookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      // The root view itself is the parent layout.
      RadiusRelativeLayout parentLayout = (RadiusRelativeLayout) rootView;

      // Lookup order decides the reported id. If rtvChangeBook and tvPress are both missing, the
      // error names rtvChangeBook.
      id = R.id.rtvChangeBook;
      RadiusTextView changeBookButton = ViewBindings.findChildViewById(rootView, id);
      if (changeBookButton == null) {
        break missingId;
      }

      id = R.id.rtvSetHomework;
      RadiusTextView setHomeworkButton = ViewBindings.findChildViewById(rootView, id);
      if (setHomeworkButton == null) {
        break missingId;
      }

      id = R.id.tvMasterTitle;
      TextView masterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (masterTitleText == null) {
        break missingId;
      }

      id = R.id.tvPress;
      TextView pressText = ViewBindings.findChildViewById(rootView, id);
      if (pressText == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      TextView wordsCountText = ViewBindings.findChildViewById(rootView, id);
      if (wordsCountText == null) {
        break missingId;
      }

      // Repeats the cast made for parentLayout, so both fields hold the same root.
      return new ItemDictationBookBinding((RadiusRelativeLayout) rootView, bgImage, parentLayout,
          changeBookButton, setHomeworkButton, masterTitleText, pressText, wordsCountText);
    }
    // id holds the last value set before the break. The cast step never sets id, so the message
    // always names a looked-up child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
