/*
 * Holds typed references to the views of the item_pronun_score_en layout: the root row and three
 * text views. Both inflate overloads end in bind, and a caller can also pass an already inflated
 * root to bind directly. bind looks up each child by ID in a fixed order and stops at the first
 * one it cannot find, so it either returns a binding with no null field or throws.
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

public final class ItemPronunScoreEnBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The same object as rootView. bind casts the root instead of searching for it, because the
   * child lookup only searches below the root and never matches the root's own ID.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  public ItemPronunScoreEnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull TextView tvCn, @NonNull TextView tvScore,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.llWord = llWord;
    this.tvCn = tvCn;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunScoreEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
    // and the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunScoreEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching happens in the next step, and it needs a non-null parent whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_pronun_score_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunScoreEnBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemPronunScoreEnBinding((LinearLayoutCompat) rootView, llWord, tvCn, tvScore,
          tvWord);
    }
    // id still holds the last ID that was tried. If tvScore and tvWord are both absent, the break
    // happens at tvScore and only that name is reported. getResourceName gives the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
