/*
 * Binds one reward goal item layout. inflate loads the layout, and bind looks up the four child
 * views by id and wraps them with the ConstraintLayout root in one immutable holder. Lookups run
 * in the order rclLine, rtvExchange, tvSubTitle, tvTitle. The first one that comes back null stops
 * the search, and its id is turned into a resource name for the exception message. Callers read
 * views through the public final fields, and getRoot returns the same root the holder was built
 * from.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemRewardGoalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadiusConstraintLayout rclLine;

  @NonNull
  public final TextView rtvExchange;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemRewardGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusConstraintLayout rclLine, @NonNull TextView rtvExchange,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.rclLine = rclLine;
    this.rtvExchange = rtvExchange;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRewardGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast at the end throws ClassCastException
   * after all four lookups succeed. Example: if rtvExchange is absent, id holds R.id.rtvExchange
   * at the break and the rclLine already found is discarded.
   */
  @NonNull
  public static ItemRewardGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rclLine;
      RadiusConstraintLayout rclLine = ViewBindings.findChildViewById(rootView, id);
      if (rclLine == null) {
        break missingId;
      }

      id = R.id.rtvExchange;
      TextView rtvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rtvExchange == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRewardGoalBinding((ConstraintLayout) rootView, rclLine, rtvExchange,
          tvSubTitle, tvTitle);
    }
    // id is always assigned before any break, so it names exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
