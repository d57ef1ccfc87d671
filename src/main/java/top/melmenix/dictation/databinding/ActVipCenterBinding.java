/*
 * Holds typed references to the six required children of the act_vip_center layout plus its
 * ConstraintLayout root. Inflation creates the tree, optionally adds it to a parent, and delegates
 * to bind. Bind checks each id in turn and either returns the holder or throws a
 * NullPointerException naming the first missing view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActVipCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final RadiusTextView rtvOpenVip;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipExpireAt;

  /**
   * Plain assignment with no validation; bind is the path that guarantees each argument came from
   * the layout.
   */
  public ActVipCenterBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout llHeader,
      @NonNull RadiusTextView rtvOpenVip, @NonNull RecyclerView rv, @NonNull TextView tvAppName,
      @NonNull TextView tvTitle, @NonNull TextView tvVipExpireAt) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.rtvOpenVip = rtvOpenVip;
    this.rv = rv;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
    this.tvVipExpireAt = tvVipExpireAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so whoever later adds
    // it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_vip_center, parent, false);
    // Attachment is done here rather than by the inflater, so the root is added exactly once when
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; id still holds that lookup's resource id
    // for the message below.
    missingId: {
      id = R.id.llHeader;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rtvOpenVip;
      RadiusTextView rtvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (rtvOpenVip == null) {
        break missingId;
      }

      id = R.id.rv;
      // The declared type is checked when the result is assigned, so a non-RecyclerView carrying
      // this id throws ClassCastException instead of breaking out.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipExpireAt;
      TextView tvVipExpireAt = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireAt == null) {
        break missingId;
      }

      return new ActVipCenterBinding((ConstraintLayout) rootView, llHeader, rtvOpenVip, rv,
          tvAppName, tvTitle, tvVipExpireAt);
    }
    // Example message: "Missing required view with ID: top.melmenix.dictation:id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
