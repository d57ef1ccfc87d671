/*
 * Binds the word_game_item_function layout, a LinearLayoutCompat root with a card, title and count
 * text, an icon in a rounded container, and three plain Views named as a dot and top and bottom
 * lines. inflate creates the tree, adds it to the parent only when asked and hands the root to
 * bind. bind checks eight IDs in a fixed order and stops at the first absent one, throwing
 * NullPointerException with that ID's resource name. Otherwise it passes every view to the
 * constructor, and the final fields keep the binding tied to that one tree.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class WordGameItemFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  /**
   * Typed only as View, so the lookup accepts any view class under this ID; the same holds for
   * itemLineBottom and itemLineTop.
   */
  @NonNull
  public final View itemDot;

  @NonNull
  public final View itemLineBottom;

  @NonNull
  public final View itemLineTop;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RadiusConstraintLayout rtvIcon;

  @NonNull
  public final TextView tvCount;

  /**
   * Assigns the nine views unchecked; bind is the path that ensures each is present and non-null.
   */
  public WordGameItemFunctionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull View itemDot,
      @NonNull View itemLineBottom, @NonNull View itemLineTop, @NonNull TextView itemTitle,
      @NonNull AppCompatImageView ivIcon, @NonNull RadiusConstraintLayout rtvIcon,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.itemDot = itemDot;
    this.itemLineBottom = itemLineBottom;
    this.itemLineTop = itemLineTop;
    this.itemTitle = itemTitle;
    this.ivIcon = ivIcon;
    this.rtvIcon = rtvIcon;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WordGameItemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordGameItemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so bind always gets the
    // LinearLayoutCompat root rather than the parent; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.word_game_item_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordGameItemFunctionBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still set to that ID. If both itemTitle and tvCount were
    // absent, the break happens at itemTitle and only its name is reported.
    missingId: {
      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.itemDot;
      View itemDot = ViewBindings.findChildViewById(rootView, id);
      if (itemDot == null) {
        break missingId;
      }

      id = R.id.itemLineBottom;
      View itemLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemLineBottom == null) {
        break missingId;
      }

      id = R.id.itemLineTop;
      View itemLineTop = ViewBindings.findChildViewById(rootView, id);
      if (itemLineTop == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rtvIcon;
      // Must be the RadiusConstraintLayout from top.melmenix.common.widget. Another class with
      // this ID throws ClassCastException rather than the missing-view error.
      RadiusConstraintLayout rtvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rtvIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayoutCompat.
      return new WordGameItemFunctionBinding((LinearLayoutCompat) rootView, cardContainer, itemDot,
          itemLineBottom, itemLineTop, itemTitle, ivIcon, rtvIcon, tvCount);
    }
    // Converts the failing numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
