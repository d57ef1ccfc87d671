/*
 * Binds the item_pronun_history_line layout, whose root is a ConstraintLayout exposed both as
 * rootView and as rclParent. inflate produces the view tree and passes its root to bind. bind
 * resolves llWord, the four text views and vLine by id, and throws a NullPointerException naming
 * the first one that is absent. A binding is returned only when all of them were found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemPronunHistoryLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llWord;

  /**
   * Not a separate child: bind casts the root view itself into this field, so rclParent and
   * rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout rclParent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vLine;

  public ItemPronunHistoryLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llWord, @NonNull ConstraintLayout rclParent,
      @NonNull TextView tvNumber, @NonNull TextView tvPinyin, @NonNull TextView tvScore,
      @NonNull TextView tvWord, @NonNull View vLine) {
    this.rootView = rootView;
    this.llWord = llWord;
    this.rclParent = rclParent;
    this.tvNumber = tvNumber;
    this.tvPinyin = tvPinyin;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunHistoryLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunHistoryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind. The optional attach
    // goes through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_history_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunHistoryLineBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.llWord;
      // The found view is cast to LinearLayoutCompat; a child with this id of another class throws
      // ClassCastException rather than counting as missing.
      LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      // This cast sits after the llWord lookup, so a missing llWord is reported before a wrongly
      // typed root would be. After this point, a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout rclParent = (ConstraintLayout) rootView;

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemPronunHistoryLineBinding((ConstraintLayout) rootView, llWord, rclParent,
          tvNumber, tvPinyin, tvScore, tvWord, vLine);
    }
    // id holds the id whose lookup returned null, for example tvScore when tvNumber and tvPinyin
    // were found but tvScore was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
