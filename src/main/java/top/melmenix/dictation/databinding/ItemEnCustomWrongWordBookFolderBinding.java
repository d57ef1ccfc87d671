/*
 * Binds item_en_custom_wrong_word_book_folder: inflate makes the view tree, and bind resolves a
 * FrameLayout, an image view, a RadiusTextView and a text view by ID beneath the root. The root
 * ConstraintLayout is stored twice, as rootView and as parentLayout. Binding stops with a
 * NullPointerException naming the first ID it cannot find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnCustomWrongWordBookFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * deleteLayout is bound from flDel and deleteIcon from ivDel; each is found by its own lookup.
   */
  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final RadiusTextView markView;

  @NonNull
  public final TextView nameText;

  public ItemEnCustomWrongWordBookFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flDel,
      @NonNull AppCompatImageView ivDel, @NonNull RadiusTextView rtvMark,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.deleteLayout = flDel;
    this.deleteIcon = ivDel;
    this.markView = rtvMark;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnCustomWrongWordBookFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCustomWrongWordBookFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so attachToRoot stays false and any
    // attaching is done with addView, which leaves bind with the item's own root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_en_custom_wrong_word_book_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCustomWrongWordBookFolderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so when a lookup breaks out, the message below reports
    // exactly that view.
    missingId: {
      // A root of any other type fails this cast with ClassCastException before any child lookup.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.flDel;
      FrameLayout flDel = ViewBindings.findChildViewById(rootView, id);
      if (flDel == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEnCustomWrongWordBookFolderBinding((ConstraintLayout) rootView, clParent,
          flDel, ivDel, rtvMark, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
