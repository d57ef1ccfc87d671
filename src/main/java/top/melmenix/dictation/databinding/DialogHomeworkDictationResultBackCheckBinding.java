/*
 * Binds the views of R.layout.dialog_homework_dictation_result_back_check, a FrameLayout-rooted
 * layout with a close icon, two RadiusTextView buttons, a title, body text and a plain divider
 * view. inflate builds the view tree and hands its root to bind, which resolves six required
 * children by ID and stores them in final fields. A missing child stops binding with a
 * NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogHomeworkDictationResultBackCheckBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusTextView rtvBack;

  @NonNull
  public final RadiusTextView rtvGoOn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; bind fills it from the
   * child whose ID is v.
   */
  @NonNull
  public final View divider;

  public DialogHomeworkDictationResultBackCheckBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull RadiusTextView rtvBack,
      @NonNull RadiusTextView rtvGoOn, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rtvBack = rtvBack;
    this.rtvGoOn = rtvGoOn;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkDictationResultBackCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the new root detached; add it to a container yourself, or pass attachToParent true to
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkDictationResultBackCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it just below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_homework_dictation_result_back_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkDictationResultBackCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before its lookup, so a break leaves id pointing at the first view,
    // in this order, that could not be found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rtvBack;
      RadiusTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      id = R.id.rtvGoOn;
      RadiusTextView rtvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (rtvGoOn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookup uses ID v rather than a name matching the field, so the layout must keep that
      // ID for the divider field to be filled.
      id = R.id.v;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Needs the root itself to be a FrameLayout; any other root type fails the cast even after
      // all six lookups have passed.
      return new DialogHomeworkDictationResultBackCheckBinding((FrameLayout) rootView, ivClose,
          rtvBack, rtvGoOn, tvContent, tvTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
