/*
 * Binds the dialog_start_homework layout, a FrameLayout root with five required children, to final
 * typed fields. inflate builds the view tree and hands it to bind. bind checks each child in turn
 * and either returns a new binding or throws a NullPointerException naming the first absent id.
 * Nothing is held in static state, so a binding lasts only as long as its caller keeps a reference
 * to it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class DialogStartHomeworkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvReady;

  @NonNull
  public final TextView tvTip;

  public DialogStartHomeworkBinding(@NonNull FrameLayout root, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull ProgressBar pb, @NonNull TextView tvReady,
      @NonNull TextView tvTip) {
    this.root = root;
    this.iv = iv;
    this.ivClose = ivClose;
    this.pb = pb;
    this.tvReady = tvReady;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStartHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the attach step below is separate. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_start_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the labeled block with id still set to the view that was not found, and
    // the code after the block turns that id into the error message.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvReady;
      TextView tvReady = ViewBindings.findChildViewById(rootView, id);
      if (tvReady == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new DialogStartHomeworkBinding((FrameLayout) rootView, iv, ivClose, pb, tvReady,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
