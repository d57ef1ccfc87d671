/*
 * Binds the item_word_game layout, rooted at a RadiusConstraintLayout, to one image view, three
 * text views and a parent field that is the root itself. The static inflate methods produce the
 * view tree and pass it to bind, which looks up four ids in a fixed order. bind throws a
 * NullPointerException with the first missing id's resource name, so no instance is built unless
 * all are found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemWordGameBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * Always the same object as rootView, taken from the root by cast in bind rather than found by
   * id.
   */
  @NonNull
  public final RadiusConstraintLayout parent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTitle;

  public ItemWordGameBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull RadiusConstraintLayout parent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitle2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.parent = parent;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null container means the root gets no layout params from a parent during inflation and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_word_game, parent, false);
    // Attaching by hand after inflating with false gives the same tree as inflating attached, but
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordGameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      RadiusConstraintLayout parent = (RadiusConstraintLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means no id was absent. If tvSubTitle2 were the only one missing,
      // control would break out after tvSubTitle succeeded and report tvSubTitle2.
      return new ItemWordGameBinding((RadiusConstraintLayout) rootView, ivBg, parent, tvSubTitle,
          tvSubTitle2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
