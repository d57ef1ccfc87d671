/*
 * Holds typed references to the views of the item_fight_pronun layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind. A
 * caller may also pass an existing root straight to bind. bind finds each required child by id and
 * builds the object. Every field is final and set once, so the object stays tied to the one tree
 * it was bound from.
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

public final class ItemFightPronunBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up, so
   * a change made through one shows through the other.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final LinearLayoutCompat llWords;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvLeftScore;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvRightScore;

  public ItemFightPronunBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull LinearLayoutCompat llWords,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvLeftScore,
      @NonNull TextView tvPy, @NonNull TextView tvRightScore) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.llWords = llWords;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvLeftScore = tvLeftScore;
    this.tvPy = tvPy;
    this.tvRightScore = tvRightScore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFightPronunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFightPronunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards if asked, so the returned
    // root is the item view rather than the parent. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_fight_pronun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFightPronunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException rather than the missing-view error below.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.llWords;
      LinearLayoutCompat llWords = ViewBindings.findChildViewById(rootView, id);
      if (llWords == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvLeftScore;
      TextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvRightScore;
      TextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      return new ItemFightPronunBinding((LinearLayoutCompat) rootView, llParent, llWords, tv1, tv2,
          tvLeftScore, tvPy, tvRightScore);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view. For example, a missing tvPy reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
