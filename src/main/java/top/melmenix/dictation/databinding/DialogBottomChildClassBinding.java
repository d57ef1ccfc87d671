/*
 * Gives typed access to the views of the dialog_bottom_child_class layout, whose root is a
 * RadiusConstraintLayout from the common widget package. The inflate methods build the tree and
 * pass its root to bind. bind finds nine children by id and also exposes the root a second time as
 * llParent; if any child is absent it throws, naming the first one missing. The two RecyclerViews
 * are only found: no adapter or layout manager is set here.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogBottomChildClassBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHelpChild;

  @NonNull
  public final AppCompatImageView ivHelpClass;

  /**
   * Set from the root by bind, so llParent and rootView are then the same view.
   */
  @NonNull
  public final RadiusConstraintLayout llParent;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final TextView tvChild;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public DialogBottomChildClassBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivHelpChild, @NonNull AppCompatImageView ivHelpClass,
      @NonNull RadiusConstraintLayout llParent, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RecyclerView rvChild, @NonNull RecyclerView rvClass, @NonNull TextView tvChild,
      @NonNull TextView tvClass, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivHelpChild = ivHelpChild;
    this.ivHelpClass = ivHelpClass;
    this.llParent = llParent;
    this.rflCursor = rflCursor;
    this.rvChild = rvChild;
    this.rvClass = rvClass;
    this.tvChild = tvChild;
    this.tvClass = tvClass;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomChildClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomChildClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned root is this layout's own root, which bind
    // needs; attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_bottom_child_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomChildClassBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ivHelpChild;
      AppCompatImageView ivHelpChild = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpChild == null) {
        break missingId;
      }

      id = R.id.ivHelpClass;
      AppCompatImageView ivHelpClass = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpClass == null) {
        break missingId;
      }

      // llParent is the root, cast instead of searched for. The cast sits between lookups, so with
      // a root of the wrong type a missing ivHelpChild or ivHelpClass is reported first; otherwise
      // ClassCastException is thrown before rflCursor is searched.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      // rvChild and rvClass are checked separately; a layout with one list but not the other still
      // fails, naming the missing one.
      id = R.id.rvChild;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.rvClass;
      RecyclerView rvClass = ViewBindings.findChildViewById(rootView, id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.tvChild;
      TextView tvChild = ViewBindings.findChildViewById(rootView, id);
      if (tvChild == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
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

      // This cast repeats the llParent one and cannot fail once that one has passed.
      return new DialogBottomChildClassBinding((RadiusConstraintLayout) rootView, ivHelpChild,
          ivHelpClass, llParent, rflCursor, rvChild, rvClass, tvChild, tvClass, tvTitle, vLine);
    }
    // For example, if every view up to tvClass is found but tvTitle is not, id holds R.id.tvTitle
    // and the message names it; vLine is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
