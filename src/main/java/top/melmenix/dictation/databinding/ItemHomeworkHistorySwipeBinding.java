/*
 * Holds typed references to the four child views of the item_homework_history_swipe layout, whose
 * root is a FrameLayout. Either inflate method inflates that layout and passes the root to bind,
 * which finds each child by id and throws, naming the first one missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import top.melmenix.dictation.R;

public final class ItemHomeworkHistorySwipeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView position;

  @NonNull
  public final SwipeLayout swipe;

  /**
   * Bound from the id text_data, so the field name and the layout id are spelled differently.
   */
  @NonNull
  public final TextView textData;

  @NonNull
  public final ImageView trash;

  private ItemHomeworkHistorySwipeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView position, @NonNull SwipeLayout swipe, @NonNull TextView textData,
      @NonNull ImageView trash) {
    this.rootView = rootView;
    this.position = position;
    this.swipe = swipe;
    this.textData = textData;
    this.trash = trash;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkHistorySwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkHistorySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by inflate itself, so root
    // is the item view and not parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_homework_history_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if position is found but swipe is not, the block is left with id equal to R.id.swipe,
   * and text_data and trash are never looked up.
   */
  @NonNull
  public static ItemHomeworkHistorySwipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.text_data;
      TextView textData = ViewBindings.findChildViewById(rootView, id);
      if (textData == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other type throws ClassCastException here, after all
      // four lookups succeed.
      return new ItemHomeworkHistorySwipeBinding((FrameLayout) rootView, position, swipe, textData,
          trash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
