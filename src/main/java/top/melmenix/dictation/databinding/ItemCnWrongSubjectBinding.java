/*
 * Binds the wrong-subject item layout, a RadiusConstraintLayout root with one image view and two
 * text views. inflate builds the item detached, adds it to parent when asked and delegates to
 * bind. bind looks up ivFree, tvCount and tvTitle in that order and throws at the first one
 * missing.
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

public final class ItemCnWrongSubjectBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout root;

  @NonNull
  public final AppCompatImageView freeIcon;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  public ItemCnWrongSubjectBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull AppCompatImageView freeIcon, @NonNull TextView count, @NonNull TextView title) {
    this.root = rootView;
    this.freeIcon = freeIcon;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnWrongSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnWrongSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The actual attach, when requested, is the
    // addView call below, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_cn_wrong_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnWrongSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go image first, then count, then title. After a break, id names the first of these
    // that was absent, for example R.id.tvCount if the icon exists but the count view does not.
    missingId: {
      id = R.id.ivFree;
      AppCompatImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root has to be a RadiusConstraintLayout for this cast to succeed; any other
      // type throws ClassCastException.
      return new ItemCnWrongSubjectBinding((RadiusConstraintLayout) rootView, freeIcon, count,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
