/*
 * Binds the dialog_homework_add_new_words2 layout: the inflate overloads build the view tree and
 * pass its root to bind, which looks up nine descendants by ID and hands them, with the root, to
 * the constructor. Fields are final and set once, so a binding keeps the views found when it was
 * bound. clParent is the root itself, cast to ConstraintLayout, not a separate child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.toolbar.TitleBar;
import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class DialogHomeworkAddNewWords2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; bind assigns it from the root cast instead of an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout flBottom;

  @NonNull
  public final RadiusTextView rtvAdd;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vLine;

  public DialogHomeworkAddNewWords2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull EditText etInput,
      @NonNull RelativeLayout flBottom, @NonNull RadiusTextView rtvAdd, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvSave, @NonNull TagFlowLayout tagFlow, @NonNull TitleBar titleBar,
      @NonNull TextView tvTip, @NonNull View vLine) {
    // Stores references only; the @NonNull marks are not checked at runtime.
    this.root = rootView;
    this.clParent = clParent;
    this.etInput = etInput;
    this.flBottom = flBottom;
    this.rtvAdd = rtvAdd;
    this.rtvCount = rtvCount;
    this.rtvSave = rtvSave;
    this.tagFlow = tagFlow;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHomeworkAddNewWords2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkAddNewWords2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; parent may be null only when attachToParent is
    // false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.dialog_homework_add_new_words2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkAddNewWords2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any missing view breaks out of this block with id set to that view's ID. The root is cast
    // first, so a root that is not a ConstraintLayout throws ClassCastException before any lookup
    // runs.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flBottom;
      RelativeLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      // findChildViewById takes its result type from this MsgView declaration, so a view of
      // another class under this ID fails the assignment with ClassCastException rather than
      // reaching the break.
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogHomeworkAddNewWords2Binding((ConstraintLayout) rootView, clParent, etInput,
          flBottom, rtvAdd, rtvCount, rtvSave, tagFlow, titleBar, tvTip, vLine);
    }
    // Reached only through a break; for example a layout lacking titleBar leaves id at
    // R.id.titleBar, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
