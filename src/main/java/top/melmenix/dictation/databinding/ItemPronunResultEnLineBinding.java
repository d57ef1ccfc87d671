/*
 * Binds the item_pronun_result_en_line layout, a rounded root with a result row, a title, three
 * score texts and a divider view, to typed fields. inflate creates the views and hands the root to
 * bind. bind checks each child in a fixed order, throwing with the first absent id's resource
 * name. On success it returns a binding whose rclParent and root refer to the same view.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemPronunResultEnLineBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusLinearLayout llResult;

  /**
   * Not looked up by id: bind fills it by casting the root, so it aliases root.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  /**
   * A plain TextView here, where the block and promax layouts use a RadiusTextView title.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemPronunResultEnLineBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusLinearLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvScore1, @NonNull TextView tvScore2, @NonNull TextView tvScore3,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.root = rootView;
    this.llResult = llResult;
    this.rclParent = rclParent;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunResultEnLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultEnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards only when asked. Passing true with a
    // null parent makes addView fail.
    View root = inflater.inflate(R.layout.item_pronun_result_en_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultEnLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are checked in the order llResult, tvScore1, tvScore2, tvScore3, tvTitle, vLine, so
    // tvTitle is found after the score views.
    missingId: {
      id = R.id.llResult;
      RadiusLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // Placed after the llResult lookup, so a missing llResult is reported before any
      // ClassCastException from a mistyped root.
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
      TextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All six lookups have succeeded here. The second cast of rootView gives root the same
      // object as rclParent.
      return new ItemPronunResultEnLineBinding((RadiusConstraintLayout) rootView, llResult,
          rclParent, tvScore1, tvScore2, tvScore3, tvTitle, vLine);
    }
    // For example, if every score view exists but tvTitle does not, id equals R.id.tvTitle and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
