/*
 * Binds the item_pronun_result_en_block layout to typed fields: the rounded root, a result row, a
 * title, a RecyclerView, three score texts and a divider view. inflate builds the tree and passes
 * it to bind. bind looks up each required child by id in a fixed order and throws with the first
 * absent id's name. Only when all are found does it build the binding, in which rclParent and root
 * are the same root view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemPronunResultEnBlockBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusLinearLayout llResult;

  /**
   * Holds the same object as root, assigned from the cast root view in bind rather than found by
   * id.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView rtvTitle;

  /**
   * Only the RecyclerView reference is held here. Its adapter and contents are left for callers to
   * set up.
   */
  @NonNull
  public final RecyclerView rvLines;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final View vLine;

  public ItemPronunResultEnBlockBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusLinearLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView rtvTitle, @NonNull RecyclerView rvLines,
      @NonNull TextView tvScore1, @NonNull TextView tvScore2, @NonNull TextView tvScore3,
      @NonNull View vLine) {
    this.root = rootView;
    this.llResult = llResult;
    this.rclParent = rclParent;
    this.rtvTitle = rtvTitle;
    this.rvLines = rvLines;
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
  public static ItemPronunResultEnBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultEnBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent shape the layout
    // parameters. Attaching is then decided by attachToParent, which must not be true with a null
    // parent.
    View root = inflater.inflate(R.layout.item_pronun_result_en_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultEnBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run as llResult, rtvTitle, rvLines, tvScore1, tvScore2, tvScore3, vLine. Any null
    // stops the sequence and skips construction.
    missingId: {
      id = R.id.llResult;
      RadiusLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // The cast comes after the llResult check, so a missing llResult is reported by name before
      // a wrong root type can throw ClassCastException.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.rtvTitle;
      RadiusTextView rtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.rvLines;
      RecyclerView rvLines = ViewBindings.findChildViewById(rootView, id);
      if (rvLines == null) {
        break missingId;
      }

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
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reaching this line means all seven children were found. The root is cast again here for
      // the root field, giving the same object as rclParent.
      return new ItemPronunResultEnBlockBinding((RadiusConstraintLayout) rootView, llResult,
          rclParent, rtvTitle, rvLines, tvScore1, tvScore2, tvScore3, vLine);
    }
    // id holds the id of the first absent child, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
