/*
 * Binds the dialog_dubbing_all layout to typed fields: a close image, a content container, back
 * and submit buttons, and a content text. Inflating and binding follow the same two steps as the
 * other dialog bindings, and bind returns only once all five children are found under the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogDubbingAllBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RadiusLinearLayout contentLayout;

  @NonNull
  public final RadiusTextView backButton;

  @NonNull
  public final RadiusTextView submitButton;

  @NonNull
  public final TextView contentText;

  /**
   * Stores the found views unchanged. The arguments must match the order of the call at the end of
   * bind, because the two button parameters share a type and a swap would still compile.
   */
  public DialogDubbingAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadiusLinearLayout rllContent, @NonNull RadiusTextView rtvBack,
      @NonNull RadiusTextView rtvSubmit, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.closeImage = ivClose;
    this.contentLayout = rllContent;
    this.backButton = rtvBack;
    this.submitButton = rtvSubmit;
    this.contentText = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDubbingAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDubbingAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params from it, and the later
    // addView does the attaching, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dubbing_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDubbingAllBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to the failing view's id; for example, a
    // missing rtvSubmit reports rtvSubmit, and tvContent is never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RadiusLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.rtvBack;
      RadiusTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new DialogDubbingAllBinding((RelativeLayout) rootView, ivClose, rllContent, rtvBack,
          rtvSubmit, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
