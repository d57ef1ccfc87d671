/*
 * Binds the item_pronun_score_en2 layout to typed view references. inflate creates the tree and
 * passes it to bind, which treats the root as llWord and looks up three texts by id: tvCn, tvScore
 * and tvWord. bind fails with a NullPointerException naming the first missing id, checked in that
 * order.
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

public final class ItemPronunScoreEn2Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * Holds the root view, so it and root are the same instance.
   */
  @NonNull
  public final LinearLayoutCompat llWord;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  public ItemPronunScoreEn2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull TextView tvCn, @NonNull TextView tvScore,
      @NonNull TextView tvWord) {
    this.root = rootView;
    this.llWord = llWord;
    this.tvCn = tvCn;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunScoreEn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunScoreEn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout parameters; the view is attached only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_score_en2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunScoreEn2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting the root comes first, so a root of another type throws ClassCastException before
      // any child is looked up.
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

      // tvWord is checked last; if tvCn and tvWord are both absent, only tvCn is reported.
      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemPronunScoreEn2Binding((LinearLayoutCompat) rootView, llWord, tvCn, tvScore,
          tvWord);
    }
    // id holds the failed lookup, which getResourceName turns into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
