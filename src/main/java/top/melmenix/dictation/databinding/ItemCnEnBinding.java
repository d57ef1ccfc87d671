/*
 * Binds the item_cn_en layout, a card with a cover image, a free-flag image, a title label and a
 * count label on a RadiusConstraintLayout root. The two inflate overloads inflate and then call
 * bind. bind resolves the four children by ID and constructs the instance only when all are
 * present. Otherwise it throws an exception naming the first missing ID.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemCnEnBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView count;

  @NonNull
  public final AppCompatImageView freeFlag;

  @NonNull
  public final TextView title;

  /**
   * The parameter order (cover, freeFlag, title, count) differs from the field declaration order,
   * and bind passes its arguments in this parameter order. cover and freeFlag are both images, and
   * title and count are both text views, so reordering one side without the other still compiles
   * but silently swaps the views.
   */
  public ItemCnEnBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull AppCompatImageView freeFlag,
      @NonNull TextView title, @NonNull TextView count) {
    this.root = rootView;
    this.cover = cover;
    this.count = count;
    this.freeFlag = freeFlag;
    this.title = title;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnEnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the conditional addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_cn_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnEnBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the thrown message names the first failure. With ivFreeFlag
    // and tvCount both missing, for example, it names ivFreeFlag.
    int id;
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivFreeFlag;
      AppCompatImageView freeFlag = ViewBindings.findChildViewById(rootView, id);
      if (freeFlag == null) {
        break missingId;
      }

      // The title uses the ID tvCnEnTitle, not a generic title ID, so the layout must declare
      // exactly this ID.
      id = R.id.tvCnEnTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root is cast to RadiusConstraintLayout only after all four children are found, so a
      // wrong root type fails with ClassCastException at this point.
      return new ItemCnEnBinding((RadiusConstraintLayout) rootView, cover, freeFlag, title, count);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
