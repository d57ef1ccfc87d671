/*
 * Binds the views of the dialog_bottom_cn_wrongword_game layout to typed final fields, so callers
 * reach them without their own findViewById calls. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by id, throws with the resource
 * name of the first one that is absent, and otherwise passes all of them to the constructor. The
 * resulting object only holds references, and getRoot returns the same ConstraintLayout that was
 * inflated or passed to bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogBottomCnWrongwordGameBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy; bind stores this same object in llParent as well.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llBUttons;

  /**
   * Not looked up by id: bind casts the root itself, so this is the very object held in rootView.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RadiusFrameLayout rflCursor;

  @NonNull
  public final RadiusTextView rtvContent;

  @NonNull
  public final RadiusTextView rtvExit;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Only stores references and does no lookups or checks, so views passed here directly are not
   * verified against the layout.
   */
  public DialogBottomCnWrongwordGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llBUttons, @NonNull ConstraintLayout llParent,
      @NonNull LinearLayout llTitle, @NonNull RadiusFrameLayout rflCursor,
      @NonNull RadiusTextView rtvContent, @NonNull RadiusTextView rtvExit,
      @NonNull RecyclerView rvWords, @NonNull TextView tvErrorCount, @NonNull TextView tvRightCount,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.llBUttons = llBUttons;
    this.llParent = llParent;
    this.llTitle = llTitle;
    this.rflCursor = rflCursor;
    this.rtvContent = rtvContent;
    this.rtvExit = rtvExit;
    this.rvWords = rvWords;
    this.tvErrorCount = tvErrorCount;
    this.tvRightCount = tvRightCount;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCnWrongwordGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCnWrongwordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params; with true it would
    // return the parent, and bind would then be searching the wrong root.
    View root = inflater.inflate(R.layout.dialog_bottom_cn_wrongword_game, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCnWrongwordGameBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a check breaks out of the block it still holds the id of the
    // view that was not found; if several are missing, the first in this order is the one
    // reported.
    int id;
    missingId: {
      id = R.id.llBUttons;
      // findChildViewById searches the views under rootView, so each view is only found if it sits
      // inside the root's hierarchy.
      LinearLayoutCompat llBUttons = ViewBindings.findChildViewById(rootView, id);
      if (llBUttons == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout rflCursor = ViewBindings.findChildViewById(rootView, id);
      if (rflCursor == null) {
        break missingId;
      }

      id = R.id.rtvContent;
      RadiusTextView rtvContent = ViewBindings.findChildViewById(rootView, id);
      if (rtvContent == null) {
        break missingId;
      }

      id = R.id.rtvExit;
      RadiusTextView rtvExit = ViewBindings.findChildViewById(rootView, id);
      if (rtvExit == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvErrorCount;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tvRightCount;
      TextView tvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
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

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no field of the new binding is
      // null.
      return new DialogBottomCnWrongwordGameBinding((ConstraintLayout) rootView, llBUttons, llParent,
          llTitle, rflCursor, rtvContent, rtvExit, rvWords, tvErrorCount, tvRightCount, tvSubTitle,
          tvSubmit, tvTips, tvTitle, vLine);
    }
    // getResourceName turns the numeric id into its name in package:type/entry form, so the
    // message shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, before any caller could read a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
