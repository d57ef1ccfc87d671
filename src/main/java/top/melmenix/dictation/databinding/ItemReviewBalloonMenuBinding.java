/*
 * Binds the item_review_balloon_menu layout, a LinearLayoutCompat holding eight TextViews that
 * bind resolves by id. Either inflate overload inflates the layout and hands its root to bind.
 * bind checks the children in a fixed order and throws on the first missing one, so a returned
 * binding never has an absent field. Several field names differ from their ids, so the lookups in
 * bind are where a field is matched to its view.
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

public final class ItemReviewBalloonMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Found under rtvCopybook. reciteWords likewise comes from rtvReciteWords.
   */
  @NonNull
  public final TextView copybook;

  @NonNull
  public final TextView reciteWords;

  @NonNull
  public final TextView bingo;

  /**
   * Found under the id tvDefault.
   */
  @NonNull
  public final TextView defaultItem;

  @NonNull
  public final TextView handwrite;

  @NonNull
  public final TextView pairGame;

  @NonNull
  public final TextView pinzi;

  @NonNull
  public final TextView pronun;

  public ItemReviewBalloonMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView copybook, @NonNull TextView reciteWords, @NonNull TextView bingo,
      @NonNull TextView defaultItem, @NonNull TextView handwrite, @NonNull TextView pairGame,
      @NonNull TextView pinzi, @NonNull TextView pronun) {
    this.rootView = rootView;
    this.copybook = copybook;
    this.reciteWords = reciteWords;
    this.bingo = bingo;
    this.defaultItem = defaultItem;
    this.handwrite = handwrite;
    this.pairGame = pairGame;
    this.pinzi = pinzi;
    this.pronun = pronun;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBalloonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBalloonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_review_balloon_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBalloonMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The two rtv ids are checked first and the tv ids after them. This order fixes which id the
      // exception reports when several are missing.
      id = R.id.rtvCopybook;
      // A child with this id that is not a TextView fails with ClassCastException, because the
      // generic result is cast to the variable's type.
      TextView copybook = ViewBindings.findChildViewById(rootView, id);
      if (copybook == null) {
        break missingId;
      }

      id = R.id.rtvReciteWords;
      TextView reciteWords = ViewBindings.findChildViewById(rootView, id);
      if (reciteWords == null) {
        break missingId;
      }

      id = R.id.tvBingo;
      TextView bingo = ViewBindings.findChildViewById(rootView, id);
      if (bingo == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView defaultItem = ViewBindings.findChildViewById(rootView, id);
      if (defaultItem == null) {
        break missingId;
      }

      id = R.id.tvHandwrite;
      TextView handwrite = ViewBindings.findChildViewById(rootView, id);
      if (handwrite == null) {
        break missingId;
      }

      id = R.id.tvPairGame;
      TextView pairGame = ViewBindings.findChildViewById(rootView, id);
      if (pairGame == null) {
        break missingId;
      }

      id = R.id.tvPinzi;
      TextView pinzi = ViewBindings.findChildViewById(rootView, id);
      if (pinzi == null) {
        break missingId;
      }

      id = R.id.tvPronun;
      TextView pronun = ViewBindings.findChildViewById(rootView, id);
      if (pronun == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ItemReviewBalloonMenuBinding((LinearLayoutCompat) rootView, copybook, reciteWords,
          bingo, defaultItem, handwrite, pairGame, pinzi, pronun);
    }
    // Example: if only tvPinzi is absent, the loop of checks stops there, and the message names
    // that id while tvPronun is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
