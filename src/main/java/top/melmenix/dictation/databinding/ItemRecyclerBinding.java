/*
 * Binds the item_recycler layout, whose CardView root wraps one RecyclerView. bind casts the root,
 * looks up the single child and throws, naming its id, if the child is absent. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemRecyclerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The same CardView as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final CardView balloon;

  @NonNull
  public final RecyclerView recycler;

  public ItemRecyclerBinding(@NonNull CardView rootView, @NonNull CardView balloon,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.balloon = balloon;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerBinding bind(@NonNull View rootView) {
    // The cast is done outside the labeled block, so a root that is not a CardView fails with
    // ClassCastException before the child lookup runs.
    CardView balloon = (CardView) rootView;

    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ItemRecyclerBinding((CardView) rootView, balloon, rv);
    }
    // Only reached when the lookup of R.id.rv returned null, so the reported name is always that
    // id's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
