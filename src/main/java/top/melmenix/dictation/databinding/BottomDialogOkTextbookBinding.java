/*
 * Inflates the bottom_dialog_ok_textbook layout and holds its root and seven required descendants
 * as final typed fields, among them a RecyclerView, a CardView and an image view. Creation runs
 * through bind, which resolves each id in order and stops with an exception at the first one
 * absent. llParent is the root itself, not a looked-up child.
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

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class BottomDialogOkTextbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final CardView cvCards;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Typed as RadiusTextView, unlike the plain TextView titles of the sibling bindings, so code
   * using it gets the RadiusTextView API.
   */
  @NonNull
  public final RadiusTextView tvTitle;

  /**
   * Assigns each argument unchecked; callers other than bind must pass non-null views in this
   * parameter order.
   */
  public BottomDialogOkTextbookBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clEmpty, @NonNull CardView cvCards,
      @NonNull AppCompatImageView ivEmpty, @NonNull ConstraintLayout llParent,
      @NonNull RecyclerView recyclerView, @NonNull RadiusFrameLayout rflCursor,
      @NonNull TextView tvEmpty, @NonNull RadiusTextView tvTitle) {
    this.root = root;
    this.clEmpty = clEmpty;
    this.cvCards = cvCards;
    this.ivEmpty = ivEmpty;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.rflCursor = rflCursor;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomDialogOkTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogOkTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching, when requested, happens on the
    // next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_ok_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogOkTextbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup: if clEmpty is missing, binding fails here before any other view is searched.
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cvCards;
      CardView cvCards = ViewBindings.findChildViewById(rootView, id);
      if (cvCards == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // Needs no null guard because the root is always present; only its type is tested, by the
      // cast.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Assigning to RadiusTextView casts the found view, so a layout whose tvTitle is a plain
      // TextView throws ClassCastException here rather than the missing-id error.
      RadiusTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. Argument order must follow the constructor,
      // where several views share a type.
      return new BottomDialogOkTextbookBinding((ConstraintLayout) rootView, clEmpty, cvCards, ivEmpty,
          llParent, recyclerView, rflCursor, tvEmpty, tvTitle);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
