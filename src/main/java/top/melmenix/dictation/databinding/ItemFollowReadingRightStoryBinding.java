/*
 * Binds the right-hand story item layout: a RelativeLayout root holding a LinearLayoutCompat
 * container, Chinese and English TextViews, and a shade view. inflate builds the view tree from
 * the layout and passes it to bind. bind finds the four children by ID in a fixed order and
 * returns a binding, or stops at the first absent one and throws naming it. rootView and
 * parentLayout end up as the same object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowReadingRightStoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final View shade;

  /**
   * Fields are assigned as passed and nothing is checked here, so the non-null guarantee comes
   * from bind.
   */
  public ItemFollowReadingRightStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat rightContainer, @NonNull RelativeLayout parentLayout,
      @NonNull TextView chineseText, @NonNull TextView englishText, @NonNull View shade) {
    this.rootView = rootView;
    this.rightContainer = rightContainer;
    this.parentLayout = parentLayout;
    this.chineseText = chineseText;
    this.englishText = englishText;
    this.shade = shade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowReadingRightStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowReadingRightStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request, so attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_follow_reading_right_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowReadingRightStoryBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned on every lookup, so after a break it holds the ID of the child that was
      // not found. For example, a missing tvEn skips the vRightShade lookup and the message names
      // tvEn.
      LinearLayoutCompat rightContainer = ViewBindings.findChildViewById(rootView, id = R.id.llRight);
      if (rightContainer == null) {
        break missingId;
      }

      // The root is cast only after llRight is found, so a wrong root type throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      TextView chineseText = ViewBindings.findChildViewById(rootView, id = R.id.tvCn);
      if (chineseText == null) {
        break missingId;
      }

      TextView englishText = ViewBindings.findChildViewById(rootView, id = R.id.tvEn);
      if (englishText == null) {
        break missingId;
      }

      View shade = ViewBindings.findChildViewById(rootView, id = R.id.vRightShade);
      if (shade == null) {
        break missingId;
      }

      return new ItemFollowReadingRightStoryBinding((RelativeLayout) rootView, rightContainer,
          parentLayout, chineseText, englishText, shade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
