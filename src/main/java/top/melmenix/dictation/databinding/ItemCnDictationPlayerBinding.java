/*
 * Holds direct references to the three text views of the item_cn_dictation_player layout so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and then call bind.
 * bind finds each child by ID under the root and either returns a fully populated instance or
 * throws, so every field is non-null once an instance exists.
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

import top.melmenix.dictation.R;

public final class ItemCnDictationPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView school;

  /**
   * Stores the given views as they are and does no lookup or checking of its own. A caller that
   * bypasses bind must pass views that belong to the same tree.
   */
  public ItemCnDictationPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull TextView name, @NonNull TextView school) {
    this.root = rootView;
    this.desc = desc;
    this.name = name;
    this.school = school;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build layout
   * params from.
   */
  @NonNull
  public static ItemCnDictationPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDictationPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_cn_dictation_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDictationPlayerBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked. When a lookup fails and the block is left,
    // the message therefore names the first missing view in check order: desc, then name, then
    // school.
    int id;
    missingId: {
      id = R.id.tvDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvSchool;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      // The cast runs only after all three views are found, so a root of the wrong type raises
      // ClassCastException rather than a missing-view error.
      return new ItemCnDictationPlayerBinding((ConstraintLayout) rootView, desc, name, school);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
