/*
 * Binds the ppw_sns_select_emoji layout: a RadiusFrameLayout root wrapping one required
 * RecyclerView. inflate creates the tree and passes it to bind, which finds the list by ID, then
 * casts the root and constructs the holder, or throws if the list is missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class PpwSnsSelectEmojiBinding implements ViewBinding {
  @NonNull
  public final RadiusFrameLayout rootView;

  @NonNull
  public final RecyclerView rvEmoji;

  /**
   * Stores the root and list once; neither field is reassigned.
   */
  public PpwSnsSelectEmojiBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public RadiusFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwSnsSelectEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwSnsSelectEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.ppw_sns_select_emoji, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwSnsSelectEmojiBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before the lookup lets a miss break out with the failing ID still in id.
    missingId: {
      id = R.id.rvEmoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // A root that is not a RadiusFrameLayout fails this cast with ClassCastException, after the
      // list lookup succeeds.
      return new PpwSnsSelectEmojiBinding((RadiusFrameLayout) rootView, rvEmoji);
    }
    // The message carries the full package:type/entry resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
