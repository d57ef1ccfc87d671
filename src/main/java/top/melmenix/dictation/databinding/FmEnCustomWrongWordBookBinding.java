/*
 * Wraps the view tree of the fm_en_custom_wrong_word_book layout in an object with one typed final
 * field per required view, so callers skip repeated id lookups. Both inflate overloads build the
 * tree and pass it to bind. bind checks that the root is a ConstraintLayout, resolves six child
 * views by id in a fixed order, and either returns a new binding or throws naming the first view
 * it could not find. getRoot returns the same root view that bind received.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.DragView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class FmEnCustomWrongWordBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so this
   * field needs no id and can never be missing.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvFolder;

  @NonNull
  public final DragView dv;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final MaxHeightRecyclerView rvFolder;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvFolder;

  public FmEnCustomWrongWordBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvFolder, @NonNull DragView dv,
      @NonNull AppCompatImageView ivArrow, @NonNull MaxHeightRecyclerView rvFolder,
      @NonNull RecyclerView rvWords, @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cvFolder = cvFolder;
    this.dv = dv;
    this.ivArrow = ivArrow;
    this.rvFolder = rvFolder;
    this.rvWords = rvWords;
    this.tvFolder = tvFolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEnCustomWrongWordBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from XML have no container to be built
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmEnCustomWrongWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. The parent is still
    // passed so the inflater can build layout params for the root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fm_en_custom_wrong_word_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEnCustomWrongWordBookBinding bind(@NonNull View rootView) {
    int id;
    // The root cast comes first, so a root that is not a ConstraintLayout throws
    // ClassCastException before any lookup. Each later step stores its id before searching, and a
    // null result breaks out with id still holding that id.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvFolder;
      CardView cvFolder = ViewBindings.findChildViewById(rootView, id);
      if (cvFolder == null) {
        break missingId;
      }

      id = R.id.dv;
      DragView dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rvFolder;
      MaxHeightRecyclerView rvFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFolder == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvFolder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      return new FmEnCustomWrongWordBookBinding((ConstraintLayout) rootView, clParent, cvFolder, dv,
          ivArrow, rvFolder, rvWords, tvFolder);
    }
    // Reached only through a break. For example, if cvFolder is found but dv is not, id holds
    // R.id.dv, and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
