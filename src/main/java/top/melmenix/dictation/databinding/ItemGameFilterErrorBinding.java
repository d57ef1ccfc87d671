/*
 * Binds the game filter error item: a RadiusConstraintLayout root with a Chinese TextView and a
 * word TextView. inflate creates the views and hands them to bind. bind casts the root, finds both
 * texts by ID and builds the binding, or throws naming the first ID not found. rootView and
 * parentLayout are the same object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemGameFilterErrorBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final RadiusConstraintLayout parentLayout;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final TextView wordText;

  /**
   * Assigns as given with no checks; bind passes the root as both rootView and parentLayout.
   */
  public ItemGameFilterErrorBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout parentLayout, @NonNull TextView chineseText,
      @NonNull TextView wordText) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.chineseText = chineseText;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFilterErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFilterErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_filter_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFilterErrorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs first, so a root of any other type throws ClassCastException before the
      // children are checked.
      RadiusConstraintLayout parentLayout = (RadiusConstraintLayout) rootView;

      TextView chineseText = ViewBindings.findChildViewById(rootView, id = R.id.tvCn);
      if (chineseText == null) {
        break missingId;
      }

      // Checked after tvCn; if tvW is absent, id holds R.id.tvW and its resource name goes into
      // the exception message.
      TextView wordText = ViewBindings.findChildViewById(rootView, id = R.id.tvW);
      if (wordText == null) {
        break missingId;
      }

      return new ItemGameFilterErrorBinding((RadiusConstraintLayout) rootView, parentLayout,
          chineseText, wordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
