/*
 * Binds the item_pronun_result_initial layout, a rounded root with a result row, three score views
 * and a divider view, to typed fields. inflate creates the view tree and delegates to bind. bind
 * looks up each required child in turn and throws with the first absent id's resource name. It
 * returns a binding only when all four children exist, and rclParent there is the root itself.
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

public final class ItemPronunResultInitialBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusLinearLayout llResult;

  /**
   * Aliases root: bind assigns it by casting the root view rather than by an id lookup.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  /**
   * The first score view is a RadiusTextView here, while tvScore2 and tvScore3 stay plain
   * TextViews. bind expects that type under R.id.tvScore1.
   */
  @NonNull
  public final RadiusTextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final View vLine;

  public ItemPronunResultInitialBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusLinearLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView tvScore1, @NonNull TextView tvScore2,
      @NonNull TextView tvScore3, @NonNull View vLine) {
    this.root = rootView;
    this.llResult = llResult;
    this.rclParent = rclParent;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunResultInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The attachToParent branch then adds the view, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_result_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultInitialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go llResult, tvScore1, tvScore2, tvScore3, vLine. This layout has no title lookup,
    // so a binding needs only these four children.
    missingId: {
      id = R.id.llResult;
      RadiusLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // Cast after the llResult check, so a missing llResult is named before a wrong root type
      // would cause ClassCastException.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvScore1;
      RadiusTextView tvScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvScore3;
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemPronunResultInitialBinding((RadiusConstraintLayout) rootView, llResult,
          rclParent, tvScore1, tvScore2, tvScore3, vLine);
    }
    // The id that triggered the break, for example R.id.tvScore3 when the first two scores exist,
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
