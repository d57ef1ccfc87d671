/*
 * Binds the dialog_add_follow layout into one object that exposes its FrameLayout root together
 * with an EditText, two image views, a ProgressBar, a RadiusFrameLayout, a RadiusTextView, a
 * RecyclerView and a TextView. inflate builds the tree and passes it to bind, which checks each
 * required child in order and throws NullPointerException with the resource name of the first
 * missing one. frameContainer is the root itself rather than a child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogAddFollowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etID;

  /**
   * Holds the same FrameLayout as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RadiusFrameLayout rflPhoneNumber;

  @NonNull
  public final RadiusTextView rtvQuery;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvID;

  /**
   * Parameter order must match the call in bind, because several arguments share types and a swap
   * between them would still compile.
   */
  public DialogAddFollowBinding(@NonNull FrameLayout rootView, @NonNull EditText etID,
      @NonNull FrameLayout frameContainer, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivScan, @NonNull ProgressBar loading,
      @NonNull RadiusFrameLayout rflPhoneNumber, @NonNull RadiusTextView rtvQuery,
      @NonNull RecyclerView rv, @NonNull TextView tvID) {
    this.rootView = rootView;
    this.etID = etID;
    this.frameContainer = frameContainer;
    this.ivClose = ivClose;
    this.ivScan = ivScan;
    this.loading = loading;
    this.rflPhoneNumber = rflPhoneNumber;
    this.rtvQuery = rtvQuery;
    this.rv = rv;
    this.tvID = tvID;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the dialog's root, which bind needs.
    // Attaching afterwards gives the same placement, but it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // etID is checked before the root cast, so a missing etID is reported even when the root is
      // not a FrameLayout.
      EditText etID = ViewBindings.findChildViewById(rootView, R.id.etID);
      if (etID == null) {
        id = R.id.etID;
        break missingId;
      }

      // This is a cast, not a search. The root is never null here and is stored twice, once as
      // frameContainer and once as rootView.
      FrameLayout frameContainer = (FrameLayout) rootView;

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }

      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, R.id.ivScan);
      if (ivScan == null) {
        id = R.id.ivScan;
        break missingId;
      }

      ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }

      RadiusFrameLayout rflPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.rflPhoneNumber);
      if (rflPhoneNumber == null) {
        id = R.id.rflPhoneNumber;
        break missingId;
      }

      RadiusTextView rtvQuery = ViewBindings.findChildViewById(rootView, R.id.rtvQuery);
      if (rtvQuery == null) {
        id = R.id.rtvQuery;
        break missingId;
      }

      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        id = R.id.rv;
        break missingId;
      }

      // tvID is the last lookup, so reaching the return means all eight children were present.
      TextView tvID = ViewBindings.findChildViewById(rootView, R.id.tvID);
      if (tvID == null) {
        id = R.id.tvID;
        break missingId;
      }

      return new DialogAddFollowBinding((FrameLayout) rootView, etID, frameContainer, ivClose,
          ivScan, loading, rflPhoneNumber, rtvQuery, rv, tvID);
    }
    // Reported as package:type/entry, e.g. "top.melmenix.dictation:id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
