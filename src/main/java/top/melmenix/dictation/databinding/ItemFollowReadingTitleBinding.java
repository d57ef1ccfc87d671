/*
 * Binds the title item layout, giving typed access to its RelativeLayout root and its Chinese and
 * English TextViews. inflate creates the view tree and hands it to bind, which finds both texts by
 * ID and either returns the binding or throws naming the first absent one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowReadingTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final TextView englishText;

  /**
   * bind passes the root twice, so rootView and parentLayout are the same view.
   */
  public ItemFollowReadingTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView chineseText,
      @NonNull TextView englishText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.chineseText = chineseText;
    this.englishText = englishText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowReadingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowReadingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added to parent afterwards only when attachToParent
    // is true, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_reading_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowReadingTitleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      // Order matters for the error: tvCn is tried first, so when both texts are missing the
      // message names tvCn.
      TextView chineseText = ViewBindings.findChildViewById(rootView, id = R.id.tvCn);
      if (chineseText == null) {
        break missingId;
      }

      TextView englishText = ViewBindings.findChildViewById(rootView, id = R.id.tvEn);
      if (englishText == null) {
        break missingId;
      }

      return new ItemFollowReadingTitleBinding((RelativeLayout) rootView, parentLayout, chineseText,
          englishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
