/*
 * Binds the item_pronun_result_line_bottom layout to typed view references. inflate builds the
 * tree and hands it to bind, which resolves llResult and three score views by id and stores them
 * with the root, also exposed as rclParent. The first score views are plain TextViews and the
 * third a RadiusTextView, so the layout must supply those classes under those ids. A missing child
 * makes bind throw a NullPointerException naming its id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemPronunResultLineBottomBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusLinearLayout llResult;

  /**
   * Holds the root view, so it and root are the same instance.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final RadiusTextView tvScore3;

  public ItemPronunResultLineBottomBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusLinearLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvScore1, @NonNull TextView tvScore2, @NonNull RadiusTextView tvScore3) {
    this.root = rootView;
    this.llResult = llResult;
    this.rclParent = rclParent;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunResultLineBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultLineBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only shapes layout parameters; the view is attached only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_result_line_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultLineBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llResult;
      RadiusLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // A root that is not a RadiusConstraintLayout fails here with ClassCastException rather than
      // with the missing-view message.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvScore1;
      TextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      // findChildViewById returns a generic type, so a view of a different class under tvScore3
      // throws ClassCastException at this assignment instead of yielding null.
      RadiusTextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      return new ItemPronunResultLineBottomBinding((RadiusConstraintLayout) rootView, llResult,
          rclParent, tvScore1, tvScore2, tvScore3);
    }
    // Reached only by a break, so id is always the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
