/*
 * Binds the seven named children of the dialog_new_version layout to final fields. A caller either
 * inflates the layout through one of the inflate overloads or passes an existing root to bind
 * directly. Both paths end in bind, which looks up ivBg through vLine by ID in that order and
 * throws a NullPointerException naming the first absent one. The root must be a FrameLayout, which
 * getRoot then returns.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class DialogNewVersionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateMarket;

  @NonNull
  public final View vLine;

  /**
   * tvDesc, tvUpdate and tvUpdateMarket share a type and sit side by side, so passing them out of
   * order compiles yet mixes up which field holds which view.
   */
  public DialogNewVersionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llButtons,
      @NonNull TextView tvDesc, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateMarket,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.tvDesc = tvDesc;
    this.tvUpdate = tvUpdate;
    this.tvUpdateMarket = tvUpdateMarket;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false because with true it would return parent,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_new_version, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // The labeled block is left only by break, so falling out of it always means id names a view
    // that was not found.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateMarket;
      TextView tvUpdateMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMarket == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the FrameLayout cast then throws
      // ClassCastException if the root is another type.
      return new DialogNewVersionBinding((FrameLayout) rootView, ivBg, ivClose, llButtons, tvDesc,
          tvUpdate, tvUpdateMarket, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing tvDesc is reported only after ivBg, ivClose and llButtons were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
