/*
 * Binds a LinearLayoutCompat-rooted item with two TextViews, tvScore and tvTime. Both inflate
 * overloads lead to bind, which looks up tvScore and then tvTime under the root. If either is
 * absent, bind throws a NullPointerException carrying that id's resource name. Only when both
 * exist does it cast the root and build the binding.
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

public final class ItemPronounceBalloonScoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  public ItemPronounceBalloonScoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvScore, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronounceBalloonScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronounceBalloonScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the new LinearLayoutCompat, not parent.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_pronounce_balloon_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronounceBalloonScoreBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a miss can report it.
    int id;
    missingId: {
      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Reached only when tvScore was found, so if both views are missing the message names
      // tvScore.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, otherwise the cast throws ClassCastException.
      return new ItemPronounceBalloonScoreBinding((LinearLayoutCompat) rootView, tvScore, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
