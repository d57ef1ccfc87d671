/*
 * Binds the dialog_bottom_custom layout, whose root is a RadiusFrameLayout, to typed fields: the
 * root, kept twice, and two child views found by id. inflate creates the tree and passes its root
 * to bind, which checks both children and throws naming the first one that is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class DialogBottomCustomBinding implements ViewBinding {
  @NonNull
  public final RadiusFrameLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than by id.
   */
  @NonNull
  public final RadiusFrameLayout dialogContent;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvContinue;

  public DialogBottomCustomBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull RadiusFrameLayout dialogContent, @NonNull LinearLayout llBg,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.llBg = llBg;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public RadiusFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind receives the layout root; when attachToParent is
    // true the root is added through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a RadiusFrameLayout fails with ClassCastException
      // before any id check runs.
      RadiusFrameLayout dialogContent = (RadiusFrameLayout) rootView;

      id = R.id.llBg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      return new DialogBottomCustomBinding((RadiusFrameLayout) rootView, dialogContent, llBg,
          tvContinue);
    }
    // Only reached through a break, with id holding llBg or tvContinue, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
