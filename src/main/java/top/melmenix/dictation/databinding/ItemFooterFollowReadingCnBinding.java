/*
 * Binds a footer layout holding a default, a follow-reading and a recite TextView under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which looks up the three
 * texts by ID in that order. bind builds the binding when all three are present and otherwise
 * throws naming the first missing ID.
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

public final class ItemFooterFollowReadingCnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView followReadingText;

  @NonNull
  public final TextView reciteText;

  public ItemFooterFollowReadingCnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultText, @NonNull TextView followReadingText,
      @NonNull TextView reciteText) {
    this.rootView = rootView;
    this.defaultText = defaultText;
    this.followReadingText = followReadingText;
    this.reciteText = reciteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterFollowReadingCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterFollowReadingCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added to it after being
    // inflated detached.
    View root = inflater.inflate(R.layout.item_footer_follow_reading_cn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterFollowReadingCnBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView defaultText = ViewBindings.findChildViewById(rootView, id = R.id.tvDefault);
      if (defaultText == null) {
        break missingId;
      }

      TextView followReadingText = ViewBindings.findChildViewById(rootView, id = R.id.tvFollowReading);
      if (followReadingText == null) {
        break missingId;
      }

      // Reached only when the first two lookups succeeded; if tvRecite alone is missing, the
      // message names tvRecite.
      TextView reciteText = ViewBindings.findChildViewById(rootView, id = R.id.tvRecite);
      if (reciteText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of the wrong type with all
      // children present throws ClassCastException here.
      return new ItemFooterFollowReadingCnBinding((LinearLayout) rootView, defaultText,
          followReadingText, reciteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
