/*
 * Binds the common_net_error layout into one object that exposes its ConstraintLayout root, a
 * background image, two RadiusTextView buttons and two text views. inflate creates the view tree
 * and passes it to bind, which looks up the five children in order and throws NullPointerException
 * naming the first one missing. clParent and rootView hold the same view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class CommonNetErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is not a separate child; bind assigns the cast root here as well as to rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivBgError;

  @NonNull
  public final RadiusTextView rtvCS;

  @NonNull
  public final RadiusTextView rtvRefresh;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTips;

  /**
   * The constructor takes the views as given and checks none of them; bind is the path that makes
   * sure none is null.
   */
  public CommonNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivBgError,
      @NonNull RadiusTextView rtvCS, @NonNull RadiusTextView rtvRefresh, @NonNull TextView tvMessage,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivBgError = ivBgError;
    this.rtvCS = rtvCS;
    this.rtvRefresh = rtvRefresh;
    this.tvMessage = tvMessage;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static CommonNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the root's layout params from parent without attaching it.
    // Attaching is done explicitly so that bind always receives the inflated root itself, since
    // inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.common_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNetErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is searched. The searches then cover only the root's descendants.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      AppCompatImageView ivBgError = ViewBindings.findChildViewById(rootView, R.id.ivBgError);
      if (ivBgError == null) {
        id = R.id.ivBgError;
        break missingId;
      }

      RadiusTextView rtvCS = ViewBindings.findChildViewById(rootView, R.id.rtvCS);
      if (rtvCS == null) {
        id = R.id.rtvCS;
        break missingId;
      }

      RadiusTextView rtvRefresh = ViewBindings.findChildViewById(rootView, R.id.rtvRefresh);
      if (rtvRefresh == null) {
        id = R.id.rtvRefresh;
        break missingId;
      }

      TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
      if (tvMessage == null) {
        id = R.id.tvMessage;
        break missingId;
      }

      TextView tvTips = ViewBindings.findChildViewById(rootView, R.id.tvTips);
      if (tvTips == null) {
        id = R.id.tvTips;
        break missingId;
      }

      return new CommonNetErrorBinding((ConstraintLayout) rootView, clParent, ivBgError, rtvCS,
          rtvRefresh, tvMessage, tvTips);
    }
    // Reported as package:type/entry, e.g. "top.melmenix.dictation:id/tvTips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
