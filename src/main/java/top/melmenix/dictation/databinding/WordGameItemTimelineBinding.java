/*
 * Binds the word_game_item_timeline layout. It inflates the layout, or takes a root that is
 * already inflated, and finds twelve required child views by id. The result is an object whose
 * final fields hold the root LinearLayoutCompat and those children. Both inflate overloads end in
 * bind, which is the only place where lookups and checks happen. bind checks the children in a
 * fixed order and stops at the first missing one, so a binding returned by bind has no null field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class WordGameItemTimelineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final View itemDot;

  @NonNull
  public final View itemLineBottom;

  @NonNull
  public final View itemLineTop;

  @NonNull
  public final ImageView itemLock;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RadiusConstraintLayout rtvIcon;

  @NonNull
  public final RadiusTextView rtvWrong;

  @NonNull
  public final RecyclerView rvSub;

  /**
   * Does no lookup or checking and only stores the references, so code that calls it directly must
   * pass non-null views itself.
   */
  public WordGameItemTimelineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageView itemArrow,
      @NonNull TextView itemDesc, @NonNull View itemDot, @NonNull View itemLineBottom,
      @NonNull View itemLineTop, @NonNull ImageView itemLock, @NonNull ImageView itemRight,
      @NonNull TextView itemTitle, @NonNull RadiusConstraintLayout rtvIcon,
      @NonNull RadiusTextView rtvWrong, @NonNull RecyclerView rvSub) {
    this.root = rootView;
    this.cardContainer = cardContainer;
    this.itemArrow = itemArrow;
    this.itemDesc = itemDesc;
    this.itemDot = itemDot;
    this.itemLineBottom = itemLineBottom;
    this.itemLineTop = itemLineTop;
    this.itemLock = itemLock;
    this.itemRight = itemRight;
    this.itemTitle = itemTitle;
    this.rtvIcon = rtvIcon;
    this.rtvWrong = rtvWrong;
    this.rvSub = rvSub;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static WordGameItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordGameItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. A given parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.word_game_item_timeline, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordGameItemTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    // Lookups run in field order and only the first missing view is reported: with both itemLock
    // and rvSub absent, the message names itemLock.
    missingId: {
      id = R.id.cardContainer;
      // findChildViewById returns null when no match is found. Its result is cast to the
      // variable's type at assignment, so a view of the wrong class throws ClassCastException
      // here, not the missing-view error.
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.itemArrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.itemDesc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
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

      id = R.id.itemLock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.itemRight;
      ImageView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.rtvIcon;
      RadiusConstraintLayout rtvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rtvIcon == null) {
        break missingId;
      }

      id = R.id.rtvWrong;
      RadiusTextView rtvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rtvWrong == null) {
        break missingId;
      }

      id = R.id.rvSub;
      RecyclerView rvSub = ViewBindings.findChildViewById(rootView, id);
      if (rvSub == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayoutCompat
      // fails with ClassCastException, not the NullPointerException below.
      return new WordGameItemTimelineBinding((LinearLayoutCompat) rootView, cardContainer,
          itemArrow, itemDesc, itemDot, itemLineBottom, itemLineTop, itemLock, itemRight,
          itemTitle, rtvIcon, rtvWrong, rvSub);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
