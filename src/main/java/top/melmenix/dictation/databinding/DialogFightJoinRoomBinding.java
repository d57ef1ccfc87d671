/*
 * Inflates the dialog_fight_join_room layout and keeps typed references to its FrameLayout root
 * and five child views, so callers use fields such as ivClose and retRoomId instead of searching
 * by id. Both inflate overloads end in bind, which finds every child and throws if one is absent,
 * so any instance built that way has every field set.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogFightJoinRoomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadiusEditText retRoomId;

  @NonNull
  public final RadiusTextView rtvCancel;

  @NonNull
  public final RadiusTextView rtvSubmit;

  @NonNull
  public final TextView tvTitle;

  public DialogFightJoinRoomBinding(@NonNull FrameLayout root, @NonNull ImageView ivClose,
      @NonNull RadiusEditText retRoomId, @NonNull RadiusTextView rtvCancel,
      @NonNull RadiusTextView rtvSubmit, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.retRoomId = retRoomId;
    this.rtvCancel = rtvCancel;
    this.rtvSubmit = rtvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFightJoinRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout without parent layout params and
    // adds it nowhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFightJoinRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // is done separately through addView. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_fight_join_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFightJoinRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first null breaks out with id naming
    // exactly that view and skips the later checks. If both rtvCancel and tvTitle are absent, only
    // rtvCancel is reported, because it is checked first.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.retRoomId;
      RadiusEditText retRoomId = ViewBindings.findChildViewById(rootView, id);
      if (retRoomId == null) {
        break missingId;
      }

      id = R.id.rtvCancel;
      RadiusTextView rtvCancel = ViewBindings.findChildViewById(rootView, id);
      if (rtvCancel == null) {
        break missingId;
      }

      id = R.id.rtvSubmit;
      RadiusTextView rtvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a FrameLayout fails here with
      // ClassCastException after all children were found.
      return new DialogFightJoinRoomBinding((FrameLayout) rootView, ivClose, retRoomId, rtvCancel,
          rtvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
