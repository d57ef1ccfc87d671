/*
 * Holds typed references to the views of the item_copybook2_poly_phone_or_tone_word layout: a
 * select frame and icon, a RecyclerView and a TextView under a ConstraintLayout root. inflate
 * builds the tree and bind fills the fields, throwing NullPointerException that names the first
 * required child it cannot find. The binding keeps the root twice, as rootView and as
 * parentLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybook2PolyPhoneOrToneWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and rootView always refer to the same object, because bind passes the same cast
   * root for both.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final TextView wordText;

  public ItemCopybook2PolyPhoneOrToneWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout selectLayout,
      @NonNull AppCompatImageView selectIcon, @NonNull RecyclerView wordList,
      @NonNull TextView wordText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.selectLayout = selectLayout;
    this.selectIcon = selectIcon;
    this.wordList = wordList;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybook2PolyPhoneOrToneWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybook2PolyPhoneOrToneWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives suitable layout params; attaching is left to the line
    // below so that the returned view is the item root.
    View root = inflater.inflate(R.layout.item_copybook2_poly_phone_or_tone_word, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybook2PolyPhoneOrToneWordBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before a missing child is ever reported.
    missingId: {
      // The root view doubles as the parent layout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.flSelect;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.ivPolyWordsSelect;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // Layout ids and field names differ: flSelect fills selectLayout, ivPolyWordsSelect fills
      // selectIcon, rv fills wordList and tv fills wordText.
      id = R.id.rv;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      return new ItemCopybook2PolyPhoneOrToneWordBinding((ConstraintLayout) rootView, parentLayout,
          selectLayout, selectIcon, wordList, wordText);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
