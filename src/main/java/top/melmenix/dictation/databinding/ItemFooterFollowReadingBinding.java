/*
 * Binds the footer layout of the follow-reading list, exposing its LinearLayout root and two
 * TextViews. inflate builds the views and delegates to bind, which looks up both texts by ID and
 * throws naming the first absent one, so every returned binding has both.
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

import top.melmenix.dictation.R;

public final class ItemFooterFollowReadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView followReadingText;

  /**
   * Stores the views unchecked; bind is the path that guarantees none are null.
   */
  public ItemFooterFollowReadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultText, @NonNull TextView followReadingText) {
    this.rootView = rootView;
    this.defaultText = defaultText;
    this.followReadingText = followReadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterFollowReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterFollowReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_footer_follow_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterFollowReadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id keeps the last ID tried, so after a break it names the view not found, for example
      // tvDefault when the first lookup fails.
      TextView defaultText = ViewBindings.findChildViewById(rootView, id = R.id.tvDefault);
      if (defaultText == null) {
        break missingId;
      }

      TextView followReadingText = ViewBindings.findChildViewById(rootView, id = R.id.tvFollowReading);
      if (followReadingText == null) {
        break missingId;
      }

      // The root is cast only once both children are found, so a non-LinearLayout root with both
      // children present throws ClassCastException here.
      return new ItemFooterFollowReadingBinding((LinearLayout) rootView, defaultText,
          followReadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
