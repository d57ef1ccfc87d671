/*
 * Binds the item_pronun_score_cn layout to typed view references. inflate builds the tree and
 * passes it to bind, which treats the root as llWord and looks up the score and word texts by id.
 * If either text is missing, bind throws a NullPointerException naming its id.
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

public final class ItemPronunScoreCnBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * The root view itself, the same instance as root, not a separately found child.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  public ItemPronunScoreCnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull TextView tvScore, @NonNull TextView tvWord) {
    this.root = rootView;
    this.llWord = llWord;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunScoreCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunScoreCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_pronun_score_cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunScoreCnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayoutCompat fails with
      // ClassCastException before any id is checked.
      LinearLayoutCompat llWord = (LinearLayoutCompat) rootView;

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

      return new ItemPronunScoreCnBinding((LinearLayoutCompat) rootView, llWord, tvScore, tvWord);
    }
    // id is assigned before each lookup, so after a break it names the missing view, tvScore or
    // tvWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
