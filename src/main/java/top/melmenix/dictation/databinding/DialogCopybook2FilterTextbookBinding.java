/*
 * Wraps the textbook filter dialog layout behind typed fields; its three children are two
 * RadiusTextView buttons and a RecyclerView. inflate produces the view tree and delegates to bind.
 * bind looks each child up by id, stops at the first missing one and throws, and otherwise builds
 * the binding around a ConstraintLayout root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.dialog_copybook2_filter_textbook; bind either fills every field or throws.
 */
public final class DialogCopybook2FilterTextbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvDetermine;

  @NonNull
  public final RadiusTextView rtvReset;

  /**
   * Only the view reference is held; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTextbook;

  private DialogCopybook2FilterTextbookBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusTextView rtvDetermine, @NonNull RadiusTextView rtvReset, @NonNull RecyclerView rvTextbook) {
    this.rootView = rootView;
    this.rtvDetermine = rtvDetermine;
    this.rtvReset = rtvReset;
    this.rvTextbook = rvTextbook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopybook2FilterTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopybook2FilterTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_copybook2_filter_textbook, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopybook2FilterTextbookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rtvDetermine, then rtvReset, then rvTextbook. The first null jumps past the
    // return with id still holding that view's id.
    missingId: {
      id = R.id.rtvDetermine;
      RadiusTextView rtvDetermine = ViewBindings.findChildViewById(rootView, id);
      if (rtvDetermine == null) {
        break missingId;
      }

      id = R.id.rtvReset;
      RadiusTextView rtvReset = ViewBindings.findChildViewById(rootView, id);
      if (rtvReset == null) {
        break missingId;
      }

      id = R.id.rvTextbook;
      RecyclerView rvTextbook = ViewBindings.findChildViewById(rootView, id);
      if (rvTextbook == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new DialogCopybook2FilterTextbookBinding((ConstraintLayout) rootView, rtvDetermine, rtvReset, rvTextbook);
    }
    // The id is turned into its package:id/name form so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
