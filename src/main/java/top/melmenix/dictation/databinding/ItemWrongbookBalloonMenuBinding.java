/*
 * Holds typed references to a LinearLayoutCompat root and six TextViews under it. Callers get an
 * instance from inflate, which inflates the layout resource and optionally adds it to a parent, or
 * from bind when they already have the root; both end in bind, which finds each child by id and
 * fails on the first absent one. Field names differ from the view ids, for example tvFilterAll is
 * stored as filterAllTab and tvPairGame as pairGameTab.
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

public final class ItemWrongbookBalloonMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView bingoTab;

  @NonNull
  public final TextView defaultTab;

  @NonNull
  public final TextView filterAllTab;

  @NonNull
  public final TextView handwriteTab;

  @NonNull
  public final TextView pairGameTab;

  @NonNull
  public final TextView pinziTab;

  /**
   * Arguments are stored as given; bind supplies them in the order the children are looked up,
   * from tvBingo through tvPinzi.
   */
  public ItemWrongbookBalloonMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvBingo, @NonNull TextView tvDefault, @NonNull TextView tvFilterAll,
      @NonNull TextView tvHandwrite, @NonNull TextView tvPairGame, @NonNull TextView tvPinzi) {
    this.rootView = rootView;
    this.bingoTab = tvBingo;
    this.defaultTab = tvDefault;
    this.filterAllTab = tvFilterAll;
    this.handwriteTab = tvHandwrite;
    this.pairGameTab = tvPairGame;
    this.pinziTab = tvPinzi;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongbookBalloonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongbookBalloonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets parent provide layout params without
    // attaching twice; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_wrongbook_balloon_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongbookBalloonMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break out of this block lands on the error code below with id set to the view that was
    // not found.
    missingId: {
      id = R.id.tvBingo;
      TextView tvBingo = ViewBindings.findChildViewById(rootView, id);
      if (tvBingo == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvFilterAll;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tvHandwrite;
      TextView tvHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwrite == null) {
        break missingId;
      }

      // Example: with tvBingo through tvHandwrite present and tvPairGame absent, id is
      // R.id.tvPairGame when the block exits, and tvPinzi is never looked up.
      id = R.id.tvPairGame;
      TextView tvPairGame = ViewBindings.findChildViewById(rootView, id);
      if (tvPairGame == null) {
        break missingId;
      }

      id = R.id.tvPinzi;
      TextView tvPinzi = ViewBindings.findChildViewById(rootView, id);
      if (tvPinzi == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ItemWrongbookBalloonMenuBinding((LinearLayoutCompat) rootView, tvBingo, tvDefault,
          tvFilterAll, tvHandwrite, tvPairGame, tvPinzi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
