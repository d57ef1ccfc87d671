/*
 * Turns the dialog_recent_books layout into typed, non-null references to its root and seven
 * descendant views, and adds a second field that points at the root. The inflate overloads create
 * the tree and pass it to bind. bind looks up each child by ID, reuses the root for parentLayout,
 * and either builds the binding or throws an exception that names the first child it could not
 * find.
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

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

public final class DialogRecentBooksBinding implements ViewBinding {
  /**
   * This is the root ConstraintLayout passed to bind, and it is returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatImageView helpImage;

  /**
   * When built by bind, this is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RadiusFrameLayout cursorLayout;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadiusTextView titleText;

  /**
   * Stores the arguments as given; only bind guarantees that they are non-null and that llParent
   * is the root.
   */
  public DialogRecentBooksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMiddle, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivHelp, @NonNull ConstraintLayout llParent,
      @NonNull RadiusFrameLayout rflCursor, @NonNull MaxHeightRecyclerView rv,
      @NonNull TextView tvEmpty, @NonNull RadiusTextView tvTitle) {
    this.rootView = rootView;
    this.middleLayout = clMiddle;
    this.emptyImage = ivEmpty;
    this.helpImage = ivHelp;
    this.parentLayout = llParent;
    this.cursorLayout = rflCursor;
    this.recyclerView = rv;
    this.emptyText = tvEmpty;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecentBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecentBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only helps build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_recent_books, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecentBooksBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups go clMiddle, ivEmpty, ivHelp, rflCursor, rv, tvEmpty, tvTitle; the first miss breaks
    // out with its ID kept in id.
    missingId: {
      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      // The found view is cast to the declared type, so a mismatched class under this ID throws
      // ClassCastException.
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, and id is left unchanged, so this step can never
      // be the one reported as missing. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before any later lookup runs.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rv;
      MaxHeightRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // This view is declared as a RadiusTextView, so a plain TextView under tvTitle fails with
      // ClassCastException.
      RadiusTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after the seven lookups succeed. rootView and llParent are passed as the same
      // object.
      return new DialogRecentBooksBinding((ConstraintLayout) rootView, clMiddle, ivEmpty, ivHelp,
          llParent, rflCursor, rv, tvEmpty, tvTitle);
    }
    // Names only the first missing view. For example, with rv and tvEmpty both absent, rv is
    // checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
