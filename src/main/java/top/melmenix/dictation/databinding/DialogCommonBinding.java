/*
 * Binds the common dialog layout. inflate turns the layout into views, and bind finds the six
 * child views by id in a fixed order and hands them to the private constructor. Any missing child
 * stops the lookups and ends in a NullPointerException naming its id. A top view that is not a
 * ConstraintLayout fails the cast in bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.dialog_common; bind either fills every field or throws.
 */
public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusTextView rtvClose;

  @NonNull
  public final RadiusTextView rtvDetermine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, once all six lookups have succeeded.
   */
  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull RadiusTextView rtvClose, @NonNull RadiusTextView rtvDetermine, @NonNull TextView tvContent, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rtvClose = rtvClose;
    this.rtvDetermine = rtvDetermine;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the error after a break can name it.
    int id;
    missingId: {
      // If ivClose and rtvClose are found but rtvDetermine is not, the block exits with id equal
      // to R.id.rtvDetermine, and the message ends with that id's resource name.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rtvClose;
      RadiusTextView rtvClose = ViewBindings.findChildViewById(rootView, id);
      if (rtvClose == null) {
        break missingId;
      }

      id = R.id.rtvDetermine;
      RadiusTextView rtvDetermine = ViewBindings.findChildViewById(rootView, id);
      if (rtvDetermine == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new DialogCommonBinding((ConstraintLayout) rootView, ivClose, rtvClose, rtvDetermine, tvContent, tvTips, tvTitle);
    }
    // Reached only through a break; the resource name turns the int id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
