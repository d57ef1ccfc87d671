/*
 * Binds a bottom dialog layout with a RadiusConstraintLayout root, a title, and three action
 * TextViews: tvCopy, tvShare and tvShareWx. inflate builds the tree and calls bind. bind checks
 * the four TextViews in a fixed order and throws NullPointerException naming the first one that is
 * missing. The root is exposed twice, as rootView and as llParent; both point at one view, so a
 * change made through either shows in both.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class BottomDialogDiyExportBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final RadiusConstraintLayout llParent;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final TextView tvTitle;

  public BottomDialogDiyExportBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout llParent, @NonNull TextView tvCopy,
      @NonNull TextView tvShare, @NonNull TextView tvShareWx, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvCopy = tvCopy;
    this.tvShare = tvShare;
    this.tvShareWx = tvShareWx;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogDiyExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogDiyExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_diy_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogDiyExportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // llParent is taken by casting the root rather than by a search, because findChildViewById
      // looks only at views below rootView. The cast runs before any lookup, so a root of another
      // type fails with ClassCastException first.
      RadiusConstraintLayout llParent = (RadiusConstraintLayout) rootView;

      // Lookups run in the order tvCopy, tvShare, tvShareWx, tvTitle. Example: if only tvTitle is
      // absent, the first three succeed, id ends as R.id.tvTitle, and the message names it.
      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareWx;
      TextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This repeats the cast done for llParent, so it cannot fail once that earlier cast has
      // succeeded.
      return new BottomDialogDiyExportBinding((RadiusConstraintLayout) rootView, llParent, tvCopy,
          tvShare, tvShareWx, tvTitle);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
