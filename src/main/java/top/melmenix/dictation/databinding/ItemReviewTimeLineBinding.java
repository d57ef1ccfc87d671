/*
 * Holds direct references to the two text views of one review timeline row, so row code reads them
 * as fields. Either inflate creates the layout and hands it to bind, or a caller passes an
 * existing view to bind. bind finds each child by id, casts the root to LinearLayoutCompat and
 * builds the holder, or throws naming the first id it could not find. The fields are final and set
 * once, so a holder always matches the view tree it was built from.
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

public final class ItemReviewTimeLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvResult;

  public ItemReviewTimeLineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDayTime, @NonNull TextView tvResult) {
    this.root = rootView;
    this.tvDayTime = tvDayTime;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemReviewTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so parent only supplies layout
    // parameters here. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_review_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewTimeLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvDayTime;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ItemReviewTimeLineBinding((LinearLayoutCompat) rootView, tvDayTime, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
