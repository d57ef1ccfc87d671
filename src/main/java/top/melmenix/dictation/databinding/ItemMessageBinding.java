/*
 * Gives typed access to the seven child views of the item_message layout: arrow, unread dot,
 * content, subtitle, time, title and divider. inflate creates the view tree and passes it to bind.
 * bind resolves the ids in declaration order, so a layout missing several of them reports the
 * first in that order, ivArrow before vLine.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.item_message; bind either fills every field or throws.
 */
public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RadiusFrameLayout rflUnreadDot;

  @NonNull
  public final RadiusTextView rtvContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so a binding exists only once bind has found every view; no field is ever left null.
   */
  private ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow, @NonNull RadiusFrameLayout rflUnreadDot, @NonNull RadiusTextView rtvContent, @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rflUnreadDot = rflUnreadDot;
    this.rtvContent = rtvContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent; callers such as list adapters add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then calls
    // addView; true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id; a null result breaks out of the block, leaving id on the
    // missing view for the error below.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rflUnreadDot;
      RadiusFrameLayout rflUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (rflUnreadDot == null) {
        break missingId;
      }

      id = R.id.rtvContent;
      RadiusTextView rtvContent = ViewBindings.findChildViewById(rootView, id);
      if (rtvContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the layout's root to be a
      // ConstraintLayout or it throws ClassCastException.
      return new ItemMessageBinding((ConstraintLayout) rootView, ivArrow, rflUnreadDot, rtvContent, tvSubTitle, tvTime, tvTitle, vLine);
    }
    // getResourceName yields the full "package:id/name" form, so the message names the missing
    // view, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
