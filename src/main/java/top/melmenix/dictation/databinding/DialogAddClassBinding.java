/*
 * Binds the dialog_add_class layout, a FrameLayout holding an EditText, an ImageView, two
 * RadiusTextView buttons and four text views, into one object with a typed field for each. Views
 * are either created through inflate or wrapped through bind, and both paths end in bind. bind
 * resolves the eight children in a fixed order and aborts with NullPointerException at the first
 * absent one, so an instance it returns never has a null field.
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

import top.melmenix.dictation.R;

public final class DialogAddClassBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusTextView rtvClose;

  @NonNull
  public final RadiusTextView rtvJoin;

  @NonNull
  public final TextView tvClassInfo;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvOldClassInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set once here, so the binding keeps the same views for its lifetime.
   * A new view tree needs a fresh inflate or bind.
   */
  public DialogAddClassBinding(@NonNull FrameLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivClose, @NonNull RadiusTextView rtvClose,
      @NonNull RadiusTextView rtvJoin, @NonNull TextView tvClassInfo,
      @NonNull TextView tvNameTitle, @NonNull TextView tvOldClassInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClose = ivClose;
    this.rtvClose = rtvClose;
    this.rtvJoin = rtvJoin;
    this.tvClassInfo = tvClassInfo;
    this.tvNameTitle = tvNameTitle;
    this.tvOldClassInfo = tvOldClassInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container;
    // adding it to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind below receives the dialog's own FrameLayout root rather
    // than parent. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddClassBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and each one sets id before breaking, so the message
    // names only the first gap. If both tvClassInfo and tvTitle are absent, tvClassInfo is
    // reported and tvTitle is never searched.
    missingId: {
      EditText etName = ViewBindings.findChildViewById(rootView, R.id.etName);
      if (etName == null) {
        id = R.id.etName;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }

      RadiusTextView rtvClose = ViewBindings.findChildViewById(rootView, R.id.rtvClose);
      if (rtvClose == null) {
        id = R.id.rtvClose;
        break missingId;
      }

      RadiusTextView rtvJoin = ViewBindings.findChildViewById(rootView, R.id.rtvJoin);
      if (rtvJoin == null) {
        id = R.id.rtvJoin;
        break missingId;
      }

      TextView tvClassInfo = ViewBindings.findChildViewById(rootView, R.id.tvClassInfo);
      if (tvClassInfo == null) {
        id = R.id.tvClassInfo;
        break missingId;
      }

      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, R.id.tvNameTitle);
      if (tvNameTitle == null) {
        id = R.id.tvNameTitle;
        break missingId;
      }

      TextView tvOldClassInfo = ViewBindings.findChildViewById(rootView, R.id.tvOldClassInfo);
      if (tvOldClassInfo == null) {
        id = R.id.tvOldClassInfo;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // The root is not looked up by id. A root that is not a FrameLayout fails here with
      // ClassCastException, after all eight children were found.
      return new DialogAddClassBinding((FrameLayout) rootView, etName, ivClose, rtvClose, rtvJoin,
          tvClassInfo, tvNameTitle, tvOldClassInfo, tvTitle);
    }
    // Resolved as package:type/entry, e.g. "top.melmenix.dictation:id/etName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
