/*
 * Binds the item_voice_list layout, rooted at a ConstraintLayout, to typed fields for an icon, a
 * RadiusLinearLayout, a RadiusTextView and two text views. The inflate overloads create the view
 * tree and delegate to bind, which searches the root's descendants for five ids in order. bind
 * throws a NullPointerException naming the first missing id, so a returned instance has all fields
 * non-null.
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

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemVoiceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RadiusLinearLayout rllUsing;

  @NonNull
  public final RadiusTextView rtvSelect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserInfo;

  public ItemVoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RadiusLinearLayout rllUsing,
      @NonNull RadiusTextView rtvSelect, @NonNull TextView tvName, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rllUsing = rllUsing;
    this.rtvSelect = rtvSelect;
    this.tvName = tvName;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null container, so the root's layout_ attributes get no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view only when asked. parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // findChildViewById searches only below rootView, so an id on the root element itself would
      // not match.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rllUsing;
      RadiusLinearLayout rllUsing = ViewBindings.findChildViewById(rootView, id);
      if (rllUsing == null) {
        break missingId;
      }

      id = R.id.rtvSelect;
      RadiusTextView rtvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rtvSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // All five lookups succeeded here. The cast fails with ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new ItemVoiceListBinding((ConstraintLayout) rootView, ivIcon, rllUsing, rtvSelect,
          tvName, tvUserInfo);
    }
    // getResourceName yields the full package:type/entry name, so a missing tvName reports a name
    // ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
