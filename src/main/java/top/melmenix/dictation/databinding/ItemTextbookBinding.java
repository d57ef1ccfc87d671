/*
 * Binds the item_textbook layout, whose root is a RadiusConstraintLayout that also acts as the
 * clTextbookParent view. bind needs four children found by id, an icon, an expand icon, a name and
 * a word count, and throws on the first one that is absent. The inflate overloads build this tree
 * and then pass its root to bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemTextbookBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes this field from the root itself and does
   * not look it up by id.
   */
  @NonNull
  public final RadiusConstraintLayout clTextbookParent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView textbookExpandIcon;

  @NonNull
  public final TextView textbookName;

  @NonNull
  public final TextView tvWordCount;

  public ItemTextbookBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout clTextbookParent, @NonNull ImageView ivIcon,
      @NonNull ImageView textbookExpandIcon, @NonNull TextView textbookName,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.clTextbookParent = clTextbookParent;
    this.ivIcon = ivIcon;
    this.textbookExpandIcon = textbookExpandIcon;
    this.textbookName = textbookName;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id lookup. A root of another type therefore throws
      // ClassCastException at once, instead of the missing-view exception.
      RadiusConstraintLayout clTextbookParent = (RadiusConstraintLayout) rootView;

      // id is first assigned here, and this is before any break can run, so the error path below
      // always has a real id to report.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // These ids are in underscore form, unlike the field names; the error message reports the id
      // form, for example textbook_expand_icon.
      id = R.id.textbook_expand_icon;
      ImageView textbookExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (textbookExpandIcon == null) {
        break missingId;
      }

      id = R.id.textbook_name;
      TextView textbookName = ViewBindings.findChildViewById(rootView, id);
      if (textbookName == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Repeats the root cast, and it cannot fail because the same cast already succeeded at the
      // top of the block.
      return new ItemTextbookBinding((RadiusConstraintLayout) rootView, clTextbookParent, ivIcon,
          textbookExpandIcon, textbookName, tvWordCount);
    }
    // Runs only after a break. Example: with ivIcon present but textbook_name absent, id is
    // R.id.textbook_name, and its resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the optional addView below is the only place the item joins
    // its parent.
    View root = inflater.inflate(R.layout.item_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
