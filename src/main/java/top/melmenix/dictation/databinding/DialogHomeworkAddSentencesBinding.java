/*
 * Gives typed access to the dialog_homework_add_sentences layout: the root ConstraintLayout, an
 * alias of it named clParent, and thirteen descendants that include two RecyclerViews, a
 * TagFlowLayout, a TitleBar and a MsgView. The inflate overloads produce the tree and call bind,
 * which resolves each descendant by ID in declaration order and returns a binding only once every
 * one is found; the first absent ID ends the process with a NullPointerException naming it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.toolbar.TitleBar;
import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class DialogHomeworkAddSentencesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Not a separate view: bind sets it to the root, so clParent == root holds for any binding bind
   * returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cv;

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

  /**
   * rv and rv0 have the same type; only their IDs in bind decide which RecyclerView each field
   * receives.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rv0;

  @NonNull
  public final TagFlowLayout tagFlow0;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip0;

  @NonNull
  public final View vLine;

  public DialogHomeworkAddSentencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CardView cv, @NonNull EditText etInput,
      @NonNull RelativeLayout flBottom, @NonNull RadiusTextView rtvAdd, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rv, @NonNull RecyclerView rv0,
      @NonNull TagFlowLayout tagFlow0, @NonNull TitleBar titleBar, @NonNull TextView tvTip,
      @NonNull TextView tvTip0, @NonNull View vLine) {
    // Plain assignments; nothing here checks that the views belong together or are non-null.
    this.root = rootView;
    this.clParent = clParent;
    this.cv = cv;
    this.etInput = etInput;
    this.flBottom = flBottom;
    this.rtvAdd = rtvAdd;
    this.rtvCount = rtvCount;
    this.rtvSave = rtvSave;
    this.rv = rv;
    this.rv0 = rv0;
    this.tagFlow0 = tagFlow0;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvTip0 = tvTip0;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHomeworkAddSentencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkAddSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is left to the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_homework_add_sentences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a bind failure throws while the root is already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkAddSentencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The root cast comes before the first lookup, so a wrong root type throws ClassCastException
    // even if every child exists.
    missingId: {
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cv;
      // The CardView target type comes from this declaration; a view of another class under this
      // ID fails the implicit cast with ClassCastException instead of reaching the break.
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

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
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv0;
      RecyclerView rv0 = ViewBindings.findChildViewById(rootView, id);
      if (rv0 == null) {
        break missingId;
      }

      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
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

      id = R.id.tvTip0;
      TextView tvTip0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip0 == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new DialogHomeworkAddSentencesBinding((ConstraintLayout) rootView, clParent, cv,
          etInput, flBottom, rtvAdd, rtvCount, rtvSave, rv, rv0, tagFlow0, titleBar, tvTip, tvTip0,
          vLine);
    }
    // For example, if only tvTip0 is missing, the eleven earlier lookups pass, id stays
    // R.id.tvTip0, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
