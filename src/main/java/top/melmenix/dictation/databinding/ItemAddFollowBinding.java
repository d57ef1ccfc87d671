/*
 * Inflates the item_add_follow layout, or wraps one that is already inflated, and keeps direct
 * references to its image view and text view so callers do not repeat the lookups. Both inflate
 * overloads end in bind, which looks up each required child by id and either builds the holder or
 * throws, naming the first id it could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemAddFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final TextView tvInfo;

  public ItemAddFollowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFollow, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; callers that need
    // them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params and attaching is
    // done by hand below; the returned view therefore stays the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_add_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFollowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a failed lookup breaks out with it
    // pointing at the missing view; e.g. if ivFollow is found but tvInfo is not, the message names
    // tvInfo.
    missingId: {
      id = R.id.ivFollow;
      AppCompatImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemAddFollowBinding((LinearLayoutCompat) rootView, ivFollow, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
