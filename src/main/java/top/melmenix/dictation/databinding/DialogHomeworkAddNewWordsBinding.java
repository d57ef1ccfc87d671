/*
 * Holds typed references to the root FrameLayout and ten descendant views of the
 * dialog_homework_add_new_words layout. inflate builds the tree from the layout resource and
 * delegates to bind, which finds every descendant by ID in a fixed order before constructing the
 * instance. No field aliases the root here: it is reachable only through root and getRoot.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class DialogHomeworkAddNewWordsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusTextView rtvAdd;

  @NonNull
  public final RadiusTextView rtvSave;

  /**
   * tagFlow0 and tagFlow1 share a type, so only their IDs keep them apart in bind; swapping the
   * IDs would still compile and would swap which view each field holds.
   */
  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TagFlowLayout tagFlow1;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSplitLine;

  public DialogHomeworkAddNewWordsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull RadiusTextView rtvAdd,
      @NonNull RadiusTextView rtvSave, @NonNull TagFlowLayout tagFlow0,
      @NonNull TagFlowLayout tagFlow1, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View vLine, @NonNull View vSplitLine) {
    // Stores the given references as they are; no lookup or null check happens here.
    this.root = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.rtvAdd = rtvAdd;
    this.rtvSave = rtvSave;
    this.tagFlow0 = tagFlow0;
    this.tagFlow1 = tagFlow1;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vSplitLine = vSplitLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, so a layout whose root is of another type makes the cast in bind throw
    // ClassCastException.
    return root;
  }

  @NonNull
  public static DialogHomeworkAddNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkAddNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding controls attachment; with attachToParent true a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_homework_add_new_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkAddNewWordsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every lookup sets id before searching, so at a break id names the view that was not found.
    // Lookups run in field order: with both tvTip and vLine missing, only tvTip is reported.
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.tagFlow1;
      TagFlowLayout tagFlow1 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow1 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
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

      id = R.id.vSplitLine;
      View vSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLine == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new DialogHomeworkAddNewWordsBinding((FrameLayout) rootView, etInput, ivClose, rtvAdd,
          rtvSave, tagFlow0, tagFlow1, tvTip, tvTitle, vLine, vSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
