/*
 * Wraps the item_copybooke2_py_check layout: a ConstraintLayout root holding a FrameLayout, an
 * AppCompatImageView and two RecyclerViews. inflate builds the tree and passes it to bind. bind
 * first casts the root to fill clParent, then finds the four children by ID in order. It
 * constructs the holder only when none is missing; otherwise it throws NullPointerException naming
 * the first absent child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCopybooke2PyCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, since bind fills it by casting the root rather
   * than by looking up a child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final AppCompatImageView ivPyCheckSelect;

  @NonNull
  public final RecyclerView rvPy;

  @NonNull
  public final RecyclerView rvWord;

  public ItemCopybooke2PyCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flSelect,
      @NonNull AppCompatImageView ivPyCheckSelect, @NonNull RecyclerView rvPy,
      @NonNull RecyclerView rvWord) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flSelect = flSelect;
    this.ivPyCheckSelect = ivPyCheckSelect;
    this.rvPy = rvPy;
    this.rvWord = rvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopybooke2PyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated detached and the caller is responsible for
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopybooke2PyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's root, not the parent, so bind
    // receives the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.item_copybooke2_py_check, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this addView call, so callers must pair
      // them.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopybooke2PyCheckBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before running, which lets the error path name the exact failing
    // child.
    int id;
    missingId: {
      // This cast happens before any lookup. A wrong root type therefore throws ClassCastException
      // even if children are missing too.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flSelect;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivPyCheckSelect;
      AppCompatImageView ivPyCheckSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPyCheckSelect == null) {
        break missingId;
      }

      id = R.id.rvPy;
      RecyclerView rvPy = ViewBindings.findChildViewById(rootView, id);
      if (rvPy == null) {
        break missingId;
      }

      // If rvWord alone is missing, the three earlier lookups have succeeded and id holds
      // R.id.rvWord when the break runs.
      id = R.id.rvWord;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      // Only reachable when flSelect, ivPyCheckSelect, rvPy and rvWord were all found.
      return new ItemCopybooke2PyCheckBinding((ConstraintLayout) rootView, clParent, flSelect,
          ivPyCheckSelect, rvPy, rvWord);
    }
    // Reached only through a break. The message carries the full resource name of the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
