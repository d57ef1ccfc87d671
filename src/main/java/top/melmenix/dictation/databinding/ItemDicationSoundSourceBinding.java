/*
 * Binds item_dication_sound_source into one holder of its LinearLayout root, an AppCompatImageView
 * under ivVip and a TextView under tv. bind checks ivVip first, then tv, and builds the holder
 * only when both are present. inflate always goes through bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemDicationSoundSourceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final TextView tv;

  public ItemDicationSoundSourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivVip, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDicationSoundSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDicationSoundSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned binding wraps the item, not the parent.
    View root = inflater.inflate(R.layout.item_dication_sound_source, parent, false);
    if (attachToParent) {
      // A non-null parent is needed here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDicationSoundSourceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDicationSoundSourceBinding((LinearLayout) rootView, ivVip, tv);
    }
    // For example, with ivVip present and tv absent, id holds R.id.tv and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
