/*
 * Binds the dialog_add_sub_account layout into one object that exposes its FrameLayout root and
 * twelve child views: an EditText, two ImageViews, two RadiusFrameLayouts, two RadiusTextViews and
 * five TextViews. Callers either inflate the layout, which hands the new tree to bind, or bind an
 * existing tree directly. bind resolves the children in declaration order and throws
 * NullPointerException naming the first one absent, so a binding it returns has every field set.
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

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogAddSubAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, not a child found by lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RadiusFrameLayout rflPhoneNumber;

  @NonNull
  public final RadiusFrameLayout rflRole;

  @NonNull
  public final RadiusTextView rtvBind;

  @NonNull
  public final RadiusTextView rtvQuery;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSelectRole;

  @NonNull
  public final TextView tvTips;

  /**
   * Views are stored exactly as passed and the constructor checks nothing, so only bind makes sure
   * each one is present.
   */
  public DialogAddSubAccountBinding(@NonNull FrameLayout rootView, @NonNull EditText etKey,
      @NonNull ImageView ivClose, @NonNull ImageView ivFilter,
      @NonNull RadiusFrameLayout rflPhoneNumber, @NonNull RadiusFrameLayout rflRole,
      @NonNull RadiusTextView rtvBind, @NonNull RadiusTextView rtvQuery, @NonNull TextView tvInfo,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRole, @NonNull TextView tvSelectRole,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.rflPhoneNumber = rflPhoneNumber;
    this.rflRole = rflRole;
    this.rtvBind = rtvBind;
    this.rtvQuery = rtvQuery;
    this.tvInfo = tvInfo;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRole = tvRole;
    this.tvSelectRole = tvSelectRole;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSubAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which leaves the root
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSubAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than through the inflater, because attaching there
    // would make inflate return parent instead of this layout's root. With a null parent and
    // attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_sub_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSubAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails stores its id and breaks out, so later ids are never searched. With
    // only tvRole and tvTips absent, tvRole is reported and the remaining lookups are skipped.
    missingId: {
      EditText etKey = ViewBindings.findChildViewById(rootView, R.id.etKey);
      if (etKey == null) {
        id = R.id.etKey;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }

      ImageView ivFilter = ViewBindings.findChildViewById(rootView, R.id.ivFilter);
      if (ivFilter == null) {
        id = R.id.ivFilter;
        break missingId;
      }

      RadiusFrameLayout rflPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.rflPhoneNumber);
      if (rflPhoneNumber == null) {
        id = R.id.rflPhoneNumber;
        break missingId;
      }

      RadiusFrameLayout rflRole = ViewBindings.findChildViewById(rootView, R.id.rflRole);
      if (rflRole == null) {
        id = R.id.rflRole;
        break missingId;
      }

      RadiusTextView rtvBind = ViewBindings.findChildViewById(rootView, R.id.rtvBind);
      if (rtvBind == null) {
        id = R.id.rtvBind;
        break missingId;
      }

      RadiusTextView rtvQuery = ViewBindings.findChildViewById(rootView, R.id.rtvQuery);
      if (rtvQuery == null) {
        id = R.id.rtvQuery;
        break missingId;
      }

      TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        id = R.id.tvInfo;
        break missingId;
      }

      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.tvPhoneNumber);
      if (tvPhoneNumber == null) {
        id = R.id.tvPhoneNumber;
        break missingId;
      }

      TextView tvRole = ViewBindings.findChildViewById(rootView, R.id.tvRole);
      if (tvRole == null) {
        id = R.id.tvRole;
        break missingId;
      }

      TextView tvSelectRole = ViewBindings.findChildViewById(rootView, R.id.tvSelectRole);
      if (tvSelectRole == null) {
        id = R.id.tvSelectRole;
        break missingId;
      }

      TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tvTips);
      if (tvTips == null) {
        id = R.id.tvTips;
        break missingId;
      }

      // The root cast comes after all twelve lookups, so a missing child is reported before a
      // wrong root type can raise ClassCastException.
      return new DialogAddSubAccountBinding((FrameLayout) rootView, etKey, ivClose, ivFilter,
          rflPhoneNumber, rflRole, rtvBind, rtvQuery, tvInfo, tvPhoneNumber, tvRole, tvSelectRole,
          tvTips);
    }
    // Resolved as package:type/entry, e.g. "top.melmenix.dictation:id/tvSelectRole".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though the cause is a layout that lacks the id, not
    // a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
