/*
 * Binds the handwriting word item: a ConstraintLayout root holding two MsgView views, a TextView
 * and a TianZiGeView. The inflate methods inflate the layout and pass its root to bind. bind looks
 * up rtvCount, rtvCount2, tvWord4 and tzg in that order. It stops at the first ID that is not
 * found and throws a NullPointerException naming it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemGameHandwriteWordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final MsgView rtvCount2;

  @NonNull
  public final TextView tvWord4;

  @NonNull
  public final TianZiGeView tzg;

  public ItemGameHandwriteWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MsgView rtvCount, @NonNull MsgView rtvCount2, @NonNull TextView tvWord4,
      @NonNull TianZiGeView tzg) {
    this.rootView = rootView;
    this.rtvCount = rtvCount;
    this.rtvCount2 = rtvCount2;
    this.tvWord4 = tvWord4;
    this.tzg = tzg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root carries no parent-derived layout
   * params.
   */
  @NonNull
  public static ItemGameHandwriteWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameHandwriteWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, so the value returned here is always the layout
    // root.
    View root = inflater.inflate(R.layout.item_game_handwrite_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameHandwriteWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rtvCount;
      // The result is assigned to a MsgView variable, so a view found under this ID but of another
      // class fails with ClassCastException, not with the missing-view exception.
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.tvWord4;
      TextView tvWord4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord4 == null) {
        break missingId;
      }

      id = R.id.tzg;
      TianZiGeView tzg = ViewBindings.findChildViewById(rootView, id);
      if (tzg == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type is
      // reported only when every lookup succeeds.
      return new ItemGameHandwriteWordBinding((ConstraintLayout) rootView, rtvCount, rtvCount2,
          tvWord4, tzg);
    }
    // Example: with rtvCount and rtvCount2 present but tvWord4 absent, id is R.id.tvWord4 here,
    // and tzg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
