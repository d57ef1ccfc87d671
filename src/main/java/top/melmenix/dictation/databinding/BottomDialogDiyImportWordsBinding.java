/*
 * Binds the word-import bottom dialog. Its RadiusConstraintLayout root holds a bottom bar, a
 * button row, a scroll view, the rclWords panel, a MsgView counter, two RadiusTextView import
 * actions, a RecyclerView, and save, tips and title TextViews. inflate builds the tree and hands
 * it to bind. bind resolves each child in a fixed order and throws NullPointerException for the
 * first absent one, so every field of a binding built by bind is non-null. llParent is the root
 * itself rather than a separate child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class BottomDialogDiyImportWordsBinding implements ViewBinding {
  /**
   * Same instance as llParent; both come from the one root passed to bind.
   */
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RadiusConstraintLayout llParent;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusConstraintLayout rclWords;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvImportClipBoard;

  @NonNull
  public final RadiusTextView rtvImportTxt;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogDiyImportWordsBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ConstraintLayout llBottom, @NonNull LinearLayout llButtons,
      @NonNull RadiusConstraintLayout llParent, @NonNull NestedScrollView nsv,
      @NonNull RadiusConstraintLayout rclWords, @NonNull MsgView rtvCount,
      @NonNull RadiusTextView rtvImportClipBoard, @NonNull RadiusTextView rtvImportTxt,
      @NonNull RecyclerView rv, @NonNull TextView tvSave, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llButtons = llButtons;
    this.llParent = llParent;
    this.nsv = nsv;
    this.rclWords = rclWords;
    this.rtvCount = rtvCount;
    this.rtvImportClipBoard = rtvImportClipBoard;
    this.rtvImportTxt = rtvImportTxt;
    this.rv = rv;
    this.tvSave = tvSave;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogDiyImportWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogDiyImportWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params, and attached afterwards
    // on request, so the result wraps the new root.
    View root = inflater.inflate(R.layout.bottom_dialog_diy_import_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogDiyImportWordsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The order here is llBottom, then llButtons, then the root cast, then the rest. A root of
      // the wrong type therefore surfaces only after both bottom views are found, unlike the other
      // dialog bindings, which cast first.
      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // No id is set for this step, and a failed cast escapes as ClassCastException instead of the
      // missing-view error below.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rclWords;
      // findChildViewById returns a generic type, so a view with this id but a different class
      // does not return null. It fails with ClassCastException at this assignment instead. The
      // same holds for the MsgView and RadiusTextView lookups.
      RadiusConstraintLayout rclWords = ViewBindings.findChildViewById(rootView, id);
      if (rclWords == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvImportClipBoard;
      RadiusTextView rtvImportClipBoard = ViewBindings.findChildViewById(rootView, id);
      if (rtvImportClipBoard == null) {
        break missingId;
      }

      id = R.id.rtvImportTxt;
      RadiusTextView rtvImportTxt = ViewBindings.findChildViewById(rootView, id);
      if (rtvImportTxt == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // This is a second cast of the same root, and it cannot fail once the llParent cast has
      // succeeded.
      return new BottomDialogDiyImportWordsBinding((RadiusConstraintLayout) rootView, llBottom,
          llButtons, llParent, nsv, rclWords, rtvCount, rtvImportClipBoard, rtvImportTxt, rv, tvSave,
          tvTips, tvTitle);
    }
    // Example: every view through rv is found but tvSave is absent. id is R.id.tvSave, tvTips and
    // tvTitle are never searched, and the message names tvSave's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
