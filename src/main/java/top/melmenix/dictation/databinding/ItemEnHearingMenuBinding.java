/*
 * Gives typed handles to the views of the item_en_hearing_menu layout, so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child in turn, stops at the first one that is missing, and otherwise wraps them in a
 * new instance. The root also serves as the parent field, so rootView and parent always refer to
 * the same RadiusConstraintLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.view.auto_size_text_view.AutoSizeTextView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemEnHearingMenuBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RadiusConstraintLayout parent;

  @NonNull
  public final TextView count;

  @NonNull
  public final AutoSizeTextView title;

  /**
   * The layout ids map to shorter field names: ivIcon becomes icon, rclParent becomes parent,
   * tvCount becomes count and tvTitle becomes title. Nothing is checked here, so bind is what
   * guarantees the views are non-null.
   */
  public ItemEnHearingMenuBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvCount, @NonNull AutoSizeTextView tvTitle) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.parent = rclParent;
    this.count = tvCount;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnHearingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent build the root's layout
    // params, while attaching is left to the explicit addView below. If attachToParent is true and
    // parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_en_hearing_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The parent view needs no lookup because it is the root itself. The cast throws
      // ClassCastException if the layout's root has another type.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoSizeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEnHearingMenuBinding((RadiusConstraintLayout) rootView, ivIcon, rclParent,
          tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ivIcon exists but tvCount does not, id still holds R.id.tvCount here, so the
    // message ends with a resource name of the form package:id/tvCount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
