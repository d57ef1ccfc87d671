/*
 * Binds the notes item layout, a LinearLayoutCompat holding one text view. bind requires the
 * tvNotes id and throws naming it if absent.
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

public final class ItemAdamNotesBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvNotes;

  /**
   * Both references are stored as given; only bind ensures tvNotes lies inside rootView.
   */
  public ItemAdamNotesBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdamNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdamNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item root for bind; a requested attach needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_adam_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdamNotesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error path can report is tvNotes.
    missingId: {
      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails this cast with ClassCastException.
      return new ItemAdamNotesBinding((LinearLayoutCompat) rootView, tvNotes);
    }
    // Reached only when tvNotes is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
