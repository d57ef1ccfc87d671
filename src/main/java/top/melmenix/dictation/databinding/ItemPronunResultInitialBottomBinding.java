/*
 * Binds the item_pronun_result_initial_bottom layout to typed view references. inflate builds the
 * view tree and passes it to bind, which looks up llResult and the three score views by id and
 * stores them, with the root, in an immutable holder. The root is stored twice, as root and as
 * rclParent, so both fields point at one object. A missing child makes bind throw a
 * NullPointerException naming that id, so no partial binding is ever returned.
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

public final class ItemPronunResultInitialBottomBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final RadiusLinearLayout llResult;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, so it is the same
   * instance as root.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final RadiusTextView tvScore3;

  public ItemPronunResultInitialBottomBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusLinearLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull RadiusTextView tvScore1, @NonNull TextView tvScore2,
      @NonNull RadiusTextView tvScore3) {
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
  public static ItemPronunResultInitialBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation the parent, when given, only supplies layout parameters; the view is added to
   * it afterwards, and only when attachToParent is true, in which case parent must be non-null.
   */
  @NonNull
  public static ItemPronunResultInitialBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pronun_result_initial_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultInitialBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llResult;
      RadiusLinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // This cast runs after the llResult check, so a missing llResult is reported first; a root
      // that is not a RadiusConstraintLayout then fails here with ClassCastException.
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
      RadiusTextView tvScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvScore3 == null) {
        break missingId;
      }

      return new ItemPronunResultInitialBottomBinding((RadiusConstraintLayout) rootView, llResult,
          rclParent, tvScore1, tvScore2, tvScore3);
    }
    // id still holds the failed lookup: a missing tvScore2 leaves id equal to R.id.tvScore2, and
    // getResourceName expands it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
