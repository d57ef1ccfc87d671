/*
 * Binds the item_pronun_balloon_en layout. Either inflate overload inflates it and passes the root
 * to bind. bind resolves the four required children by id and wraps them together with the root.
 * If any child is absent, bind throws a NullPointerException naming it, so a returned binding
 * never holds a null view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunBalloonEnBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view given to bind, cast only after all four child lookups
   * succeed. A root that is not a LinearLayoutCompat throws ClassCastException at that point.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llWord;

  /**
   * Only located here; any adapter or layout manager has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvWordScore;

  public ItemPronunBalloonEnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull RecyclerView rvWords, @NonNull TextView tvWord,
      @NonNull TextView tvWordScore) {
    this.rootView = rootView;
    this.llWord = llWord;
    this.rvWords = rvWords;
    this.tvWord = tvWord;
    this.tvWordScore = tvWordScore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunBalloonEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunBalloonEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, comes back for bind.
    // Attaching then happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pronun_balloon_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunBalloonEnBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.llWord;
      // The lookup result is cast to LinearLayoutCompat, so a child with this id of another class
      // throws ClassCastException rather than reaching the missing-id report.
      LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordScore;
      TextView tvWordScore = ViewBindings.findChildViewById(rootView, id);
      if (tvWordScore == null) {
        break missingId;
      }

      return new ItemPronunBalloonEnBinding((LinearLayoutCompat) rootView, llWord, rvWords, tvWord,
          tvWordScore);
    }
    // Reached only through a break, with id left on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
