/*
 * Holds typed references to a LinearLayoutCompat root and ten TextViews under it, so callers can
 * reach those views without repeated id lookups. Both inflate overloads inflate one layout
 * resource, optionally add the result to a parent, and pass the root to bind, which finds every
 * child by id and builds the object only when all ten exist. The children come in five pairs, each
 * id and its 0-suffixed twin stored as a Tab and a TabExtra field. All fields are final and set
 * once in the constructor, so one binding always points at the views of a single root.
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

public final class ItemWrongbookBalloonMenuBakBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Set from the view with id tvAll; allTabExtra below takes tvAll0, and the bingo, default,
   * handwrite and pinzi pairs follow the same Tab and TabExtra scheme.
   */
  @NonNull
  public final TextView allTab;

  @NonNull
  public final TextView allTabExtra;

  @NonNull
  public final TextView bingoTab;

  @NonNull
  public final TextView bingoTabExtra;

  @NonNull
  public final TextView defaultTab;

  @NonNull
  public final TextView defaultTabExtra;

  @NonNull
  public final TextView handwriteTab;

  @NonNull
  public final TextView handwriteTabExtra;

  @NonNull
  public final TextView pinziTab;

  @NonNull
  public final TextView pinziTabExtra;

  /**
   * Stores the arguments without checks; bind passes them in id order tvAll, tvAll0, tvBingo and
   * so on, so swapping two arguments would cross the fields silently.
   */
  public ItemWrongbookBalloonMenuBakBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvAll, @NonNull TextView tvAll0, @NonNull TextView tvBingo,
      @NonNull TextView tvBingo0, @NonNull TextView tvDefault, @NonNull TextView tvDefault0,
      @NonNull TextView tvHandwrite, @NonNull TextView tvHandwrite0, @NonNull TextView tvPinzi,
      @NonNull TextView tvPinzi0) {
    this.rootView = rootView;
    this.allTab = tvAll;
    this.allTabExtra = tvAll0;
    this.bingoTab = tvBingo;
    this.bingoTabExtra = tvBingo0;
    this.defaultTab = tvDefault;
    this.defaultTabExtra = tvDefault0;
    this.handwriteTab = tvHandwrite;
    this.handwriteTabExtra = tvHandwrite0;
    this.pinziTab = tvPinzi;
    this.pinziTabExtra = tvPinzi0;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWrongbookBalloonMenuBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWrongbookBalloonMenuBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params and the addView below does the attaching; attachToParent true with a null
    // parent fails on that call.
    View root = inflater.inflate(R.layout.item_wrongbook_balloon_menu_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWrongbookBalloonMenuBakBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the return and falls through to the error code, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAll0;
      TextView tvAll0 = ViewBindings.findChildViewById(rootView, id);
      // Example: if tvAll is found but tvAll0 is not, the block exits here with id equal to
      // R.id.tvAll0, so the message names tvAll0 and no later id is tried.
      if (tvAll0 == null) {
        break missingId;
      }

      id = R.id.tvBingo;
      TextView tvBingo = ViewBindings.findChildViewById(rootView, id);
      if (tvBingo == null) {
        break missingId;
      }

      id = R.id.tvBingo0;
      TextView tvBingo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvBingo0 == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvDefault0;
      TextView tvDefault0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault0 == null) {
        break missingId;
      }

      id = R.id.tvHandwrite;
      TextView tvHandwrite = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwrite == null) {
        break missingId;
      }

      id = R.id.tvHandwrite0;
      TextView tvHandwrite0 = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwrite0 == null) {
        break missingId;
      }

      id = R.id.tvPinzi;
      TextView tvPinzi = ViewBindings.findChildViewById(rootView, id);
      if (tvPinzi == null) {
        break missingId;
      }

      id = R.id.tvPinzi0;
      TextView tvPinzi0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPinzi0 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ItemWrongbookBalloonMenuBakBinding((LinearLayoutCompat) rootView, tvAll, tvAll0,
          tvBingo, tvBingo0, tvDefault, tvDefault0, tvHandwrite, tvHandwrite0, tvPinzi, tvPinzi0);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
