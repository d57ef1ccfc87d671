/*
 * Wraps one inflated view tree in an object whose final fields give typed access to the root and
 * fifteen of its views. Both inflate methods build the tree from the bottom_dialog_share_hw layout
 * and pass it to bind. bind looks up each required child by ID in a fixed order and hands all of
 * them to the constructor. Code can also call bind directly on a tree it already holds. No field
 * changes after construction, so an instance stays tied to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;

import top.melmenix.common.widget.MsgView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class BottomDialogShareHwBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomButtons;

  @NonNull
  public final ConstraintLayout clDub;

  @NonNull
  public final RadiusEditText etTitle;

  /**
   * Not a separate child: bind fills this with the root itself, so llParent and rootView hold the
   * same object.
   */
  @NonNull
  public final RadiusConstraintLayout llParent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip0;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle0;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvUseDub;

  @NonNull
  public final View vSplit4;

  /**
   * Only stores references and checks nothing, so a caller other than bind must pass views that
   * really come from one tree.
   */
  public BottomDialogShareHwBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomButtons, @NonNull ConstraintLayout clDub,
      @NonNull RadiusEditText etTitle, @NonNull RadiusConstraintLayout llParent,
      @NonNull LinearLayout llTop, @NonNull MsgView rtvCount, @NonNull RecyclerView rv,
      @NonNull TextView tvShare, @NonNull TextView tvTip0, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle0, @NonNull TextView tvTitle4,
      @NonNull TextView tvUseDub, @NonNull View vSplit4) {
    this.rootView = rootView;
    this.clBottomButtons = clBottomButtons;
    this.clDub = clDub;
    this.etTitle = etTitle;
    this.llParent = llParent;
    this.llTop = llTop;
    this.rtvCount = rtvCount;
    this.rv = rv;
    this.tvShare = tvShare;
    this.tvTip0 = tvTip0;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTitle0 = tvTitle0;
    this.tvTitle4 = tvTitle4;
    this.tvUseDub = tvUseDub;
    this.vSplit4 = vSplit4;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root's layout_* attributes get no LayoutParams until the
   * caller adds the view to a container.
   */
  @NonNull
  public static BottomDialogShareHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogShareHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply the root's LayoutParams while the root
    // itself is still returned; attaching is then done by hand below. attachToParent may be true
    // only when parent is non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_dialog_share_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogShareHwBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID of the
    // lookup that just failed.
    int id;
    // A break leaves the block at the first missing view, and lookups run in the order written; if
    // both etTitle and rv are absent, the message names etTitle only.
    missingId: {
      id = R.id.clBottomButtons;
      ConstraintLayout clBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (clBottomButtons == null) {
        break missingId;
      }

      id = R.id.clDub;
      ConstraintLayout clDub = ViewBindings.findChildViewById(rootView, id);
      if (clDub == null) {
        break missingId;
      }

      id = R.id.etTitle;
      RadiusEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here instead of the exception at the end.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTip0;
      TextView tvTip0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip0 == null) {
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

      id = R.id.tvTitle0;
      TextView tvTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle0 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvUseDub;
      TextView tvUseDub = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDub == null) {
        break missingId;
      }

      id = R.id.vSplit4;
      View vSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit4 == null) {
        break missingId;
      }

      // Reached only after all fourteen child lookups returned non-null; the root is cast again
      // for the first argument, giving the same object as llParent.
      return new BottomDialogShareHwBinding((RadiusConstraintLayout) rootView, clBottomButtons,
          clDub, etTitle, llParent, llTop, rtvCount, rv, tvShare, tvTip0, tvTips, tvTitle, tvTitle0,
          tvTitle4, tvUseDub, vSplit4);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message. This local variable may share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
