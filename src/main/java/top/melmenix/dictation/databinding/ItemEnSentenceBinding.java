/*
 * Binds the item_en_sentence layout, rooted in a LinearLayoutCompat, to typed final fields for its
 * rounded container, rounded mark text, two sentence text views and divider line. Inflation goes
 * through the overloads into bind, which callers may also use on a view they inflated themselves.
 * bind checks each required child in turn and builds the instance only when all are present;
 * otherwise it throws.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RadiusRelativeLayout rrl;

  @NonNull
  public final RadiusTextView rtvMark;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final View vLine;

  public ItemEnSentenceBinding(@NonNull LinearLayoutCompat root,
      @NonNull RadiusRelativeLayout rrl, @NonNull RadiusTextView rtvMark, @NonNull TextView tvCn,
      @NonNull TextView tvEn, @NonNull View vLine) {
    this.root = root;
    this.rrl = rrl;
    this.rtvMark = rtvMark;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params suited to
    // that parent; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.item_en_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnSentenceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out after a null lookup leaves the absent
    // ID there. For example, if rrl and rtvMark are found but tvCn is absent, the message names
    // tvCn.
    missingId: {
      id = R.id.rrl;
      RadiusRelativeLayout rrl = ViewBindings.findChildViewById(rootView, id);
      if (rrl == null) {
        break missingId;
      }

      id = R.id.rtvMark;
      RadiusTextView rtvMark = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a different root type makes this cast throw
      // ClassCastException.
      return new ItemEnSentenceBinding((LinearLayoutCompat) rootView, rrl, rtvMark, tvCn, tvEn,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
