/*
 * Gives typed access to the views of the item_diy_export_menu layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads end in bind. bind looks up each required child by ID
 * and passes the references to the constructor, so the static methods return an instance only once
 * every child has been found. If any of the eight children is missing, bind fails with a
 * NullPointerException naming the first absent ID, rather than failing later when a field is used.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemDiyExportMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final RadiusTextView rtvMark;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final View vSplitLine;

  /**
   * Stores the references as given, without checking them; bind is the path that ensures each one
   * is non-null.
   */
  public ItemDiyExportMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusConstraintLayout rclParent, @NonNull RadiusTextView rtvMark,
      @NonNull TextView tvCopy, @NonNull TextView tvName, @NonNull TextView tvSave,
      @NonNull TextView tvShare, @NonNull TextView tvShareWx, @NonNull View vSplitLine) {
    this.rootView = rootView;
    this.rclParent = rclParent;
    this.rtvMark = rtvMark;
    this.tvCopy = tvCopy;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvShareWx = tvShareWx;
    this.vSplitLine = vSplitLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyExportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyExportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated layout root rather than
    // the parent. The parent still supplies the root's layout params, and attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.item_diy_export_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyExportMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the ID tried last, so when a lookup fails and control breaks out of this
    // block, the message below names that view. For example, if rclParent and rtvMark are found
    // but tvCopy is not, id is R.id.tvCopy and the later checks are skipped.
    missingId: {
      id = R.id.rclParent;
      RadiusConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      id = R.id.vSplitLine;
      View vSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLine == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayoutCompat; any other view type throws
      // ClassCastException here, even after all children were found.
      return new ItemDiyExportMenuBinding((LinearLayoutCompat) rootView, rclParent, rtvMark, tvCopy,
          tvName, tvSave, tvShare, tvShareWx, vSplitLine);
    }
    // getResourceName gives the full package:type/entry name of the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
