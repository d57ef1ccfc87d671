/*
 * Binds the item_en_pair_game layout, whose root is a RadiusConstraintLayout, to typed fields for
 * two voice icons, their container and a word label. inflate builds the tree, and bind looks up
 * each child in a fixed order. bind either returns the populated instance or throws with the
 * resource name of the first id it did not find.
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

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemEnPairGameBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final AppCompatImageView ivVoice2;

  @NonNull
  public final LinearLayoutCompat llVoice;

  /**
   * When built through bind, this is rootView itself, cast rather than found by id, so both fields
   * point to one view.
   */
  @NonNull
  public final RadiusConstraintLayout rclParent;

  @NonNull
  public final TextView tvWord;

  public ItemEnPairGameBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivVoice, @NonNull AppCompatImageView ivVoice2,
      @NonNull LinearLayoutCompat llVoice, @NonNull RadiusConstraintLayout rclParent,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.ivVoice2 = ivVoice2;
    this.llVoice = llVoice;
    this.rclParent = rclParent;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnPairGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPairGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout params and is never attached here.
    // addView attaches it only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_en_pair_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPairGameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was missing. If
    // ivVoice and ivVoice2 exist but llVoice does not, the exception reports llVoice.
    missingId: {
      id = R.id.ivVoice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ivVoice2;
      AppCompatImageView ivVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice2 == null) {
        break missingId;
      }

      id = R.id.llVoice;
      LinearLayoutCompat llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      // The root cast comes after three lookups. A missing ivVoice, ivVoice2 or llVoice is
      // therefore reported before a wrong root type, while tvWord is checked only after the cast
      // succeeds.
      RadiusConstraintLayout rclParent = (RadiusConstraintLayout) rootView;

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemEnPairGameBinding((RadiusConstraintLayout) rootView, ivVoice, ivVoice2,
          llVoice, rclParent, tvWord);
    }
    // The int id is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
