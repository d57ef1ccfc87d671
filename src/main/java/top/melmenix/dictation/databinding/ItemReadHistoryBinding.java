/*
 * Binds the item_read_history layout: a RadiusConstraintLayout root holding a nested
 * ConstraintLayout, a pause ImageView, an audio ProgressBar and two TextViews. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each required child in
 * order and either builds the binding or throws, naming the first missing id. The root itself is
 * exposed twice, as rootView and as clParentHistory.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemReadHistoryBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  /**
   * The same object as rootView. bind casts the root itself into this field rather than looking it
   * up as a child, so it can never be reported missing.
   */
  @NonNull
  public final RadiusConstraintLayout clParentHistory;

  @NonNull
  public final ConstraintLayout clparent;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ProgressBar pbAudio;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTimeRight;

  public ItemReadHistoryBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout clParentHistory, @NonNull ConstraintLayout clparent,
      @NonNull ImageView ivPause, @NonNull ProgressBar pbAudio, @NonNull TextView tvScore,
      @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.clParentHistory = clParentHistory;
    this.clparent = clparent;
    this.ivPause = ivPause;
    this.pbAudio = pbAudio;
    this.tvScore = tvScore;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_read_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class fails with
      // ClassCastException before any missing child is reported.
      RadiusConstraintLayout clParentHistory = (RadiusConstraintLayout) rootView;

      // The order of these lookups decides which id is reported. If both pbAudio and tvScore are
      // absent, the break happens at pbAudio and only that name reaches the message.
      id = R.id.clparent;
      ConstraintLayout clparent = ViewBindings.findChildViewById(rootView, id);
      if (clparent == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar pbAudio = ViewBindings.findChildViewById(rootView, id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTimeRight;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both fields end up pointing at one view.
      return new ItemReadHistoryBinding((RadiusConstraintLayout) rootView, clParentHistory, clparent,
          ivPause, pbAudio, tvScore, tvTimeRight);
    }
    // Turns the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
