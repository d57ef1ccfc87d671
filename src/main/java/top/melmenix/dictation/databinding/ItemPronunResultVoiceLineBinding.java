/*
 * Binds the item_pronun_result_voice_line layout to typed view references. inflate builds the tree
 * and passes it to bind, which resolves llResult, the score and word texts and a line view by id,
 * storing them with the root. rclParent is the root itself, so root and rclParent are one object.
 * If any child is missing, bind throws a NullPointerException naming it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemPronunResultVoiceLineBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  /**
   * A plain ConstraintLayout here, unlike the radius layouts used for the root, so the layout must
   * declare that class under llResult.
   */
  @NonNull
  public final ConstraintLayout llResult;

  /**
   * Same instance as root; bind assigns the cast root view to it.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View vLine;

  public ItemPronunResultVoiceLineBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ConstraintLayout llResult, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvScore, @NonNull TextView tvWord, @NonNull View vLine) {
    this.root = rootView;
    this.llResult = llResult;
    this.rclParent = rclParent;
    this.tvScore = tvScore;
    this.tvWord = tvWord;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPronunResultVoiceLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunResultVoiceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the binding's root is always the inflated item,
    // whether or not a parent is given.
    View root = inflater.inflate(R.layout.item_pronun_result_voice_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunResultVoiceLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llResult;
      ConstraintLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      // A root that is not a RadiusConstraintLayout throws ClassCastException here, after llResult
      // has been found.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // vLine is checked last, so it is named only when every earlier view exists.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemPronunResultVoiceLineBinding((RadiusConstraintLayout) rootView, llResult,
          rclParent, tvScore, tvWord, vLine);
    }
    // Reached only by a break, so id is the failed lookup, for example R.id.tvWord when that text
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
