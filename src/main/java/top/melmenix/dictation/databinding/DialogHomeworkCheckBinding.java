/*
 * Holds typed references to the views of the homework-check dialog layout so callers can reach
 * them without repeated lookups. Either inflate variant reads R.layout.dialog_homework_check and
 * passes the resulting root to bind. bind looks up ten required child views by ID and builds the
 * binding from them. bind can also be called directly on a view that was inflated elsewhere. Once
 * built, the binding only stores the references, so it stays usable for as long as that view tree
 * is.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * Every field is final and set once by the constructor; the root must be a FrameLayout because
 * bind casts it to one.
 */
public final class DialogHomeworkCheckBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusTextView rtvSubmit;

  /**
   * rvNewError and rvNewRight are two distinct RecyclerViews, and bind fails if either is absent,
   * so an adapter can be attached to each without null checks.
   */
  @NonNull
  public final RecyclerView rvNewError;

  @NonNull
  public final RecyclerView rvNewRight;

  @NonNull
  public final TextView tvNewErrorTitle;

  @NonNull
  public final TextView tvNewRightTitle;

  @NonNull
  public final TextView tvSame;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references exactly as given without checking them; bind is the path that guarantees
   * none of them is null.
   */
  public DialogHomeworkCheckBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivClose, @NonNull NestedScrollView nsv,
      @NonNull RadiusTextView rtvSubmit, @NonNull RecyclerView rvNewError,
      @NonNull RecyclerView rvNewRight, @NonNull TextView tvNewErrorTitle,
      @NonNull TextView tvNewRightTitle, @NonNull TextView tvSame, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.rtvSubmit = rtvSubmit;
    this.rvNewError = rvNewError;
    this.rvNewRight = rvNewRight;
    this.tvNewErrorTitle = tvNewErrorTitle;
    this.tvNewRightTitle = tvNewRightTitle;
    this.tvSame = tvSame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // for that parent without adding the view, so attachment stays under the explicit check below.
    View root = inflater.inflate(R.layout.dialog_homework_check, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path, and id is set before each
    // lookup so that after a break it still names the view that was not found. Lookups run in the
    // order listed, so only the first missing view is reported: if both ivClose and tvTitle are
    // absent, the message names ivClose.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.rvNewError;
      RecyclerView rvNewError = ViewBindings.findChildViewById(rootView, id);
      if (rvNewError == null) {
        break missingId;
      }

      id = R.id.rvNewRight;
      RecyclerView rvNewRight = ViewBindings.findChildViewById(rootView, id);
      if (rvNewRight == null) {
        break missingId;
      }

      id = R.id.tvNewErrorTitle;
      TextView tvNewErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvNewRightTitle;
      TextView tvNewRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRightTitle == null) {
        break missingId;
      }

      id = R.id.tvSame;
      TextView tvSame = ViewBindings.findChildViewById(rootView, id);
      if (tvSame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root view passed in is not a FrameLayout.
      return new DialogHomeworkCheckBinding((FrameLayout) rootView, flContent, ivClose, nsv,
          rtvSubmit, rvNewError, rvNewRight, tvNewErrorTitle, tvNewRightTitle, tvSame, tvTitle);
    }
    // Converts the numeric ID of the failed lookup into its resource name for a readable message;
    // this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
