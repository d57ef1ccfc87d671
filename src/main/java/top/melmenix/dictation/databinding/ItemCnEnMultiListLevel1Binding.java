/*
 * Binds the item_cn_en_multi_list_level1 layout, a row with an expand image and a title label,
 * whose ConstraintLayout root is also exposed as parent. Both inflate overloads inflate the layout
 * and call bind. bind casts the root first, then finds the two children by ID. It returns only
 * when both exist and otherwise throws with the resource name of the first missing one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnEnMultiListLevel1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatImageView expend;

  @NonNull
  public final TextView title;

  /**
   * bind passes the same object as rootView and as parent, so the root and parent fields are
   * aliases.
   */
  public ItemCnEnMultiListLevel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull AppCompatImageView expend,
      @NonNull TextView title) {
    this.root = rootView;
    this.parent = parent;
    this.expend = expend;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnEnMultiListLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the caller handles attaching the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnEnMultiListLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent is used only for layout params unless attachToParent triggers
    // the addView below.
    View root = inflater.inflate(R.layout.item_cn_en_multi_list_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnEnMultiListLevel1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before any missing-view check can report.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Checks go ivExpend, then tvTitle, and id keeps the ID of the first lookup that fails.
      id = R.id.ivExpend;
      AppCompatImageView expend = ViewBindings.findChildViewById(rootView, id);
      if (expend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children are confirmed non-null here, which keeps the @NonNull guarantee on every
      // field.
      return new ItemCnEnMultiListLevel1Binding((ConstraintLayout) rootView, parent, expend, title);
    }
    // Converts the failing ID into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
