/*
 * Binds a sentence list item under a LinearLayoutCompat root, holding a RadiusRelativeLayout, a
 * RadiusTextView, a sentence TextView and a divider view. inflate creates the root and passes it
 * to bind, which resolves the four children in order and throws on the first one missing.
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

/**
 * A view binding class for the layout {@code item_cn_sentence.xml}.
 */
public final class ItemCnSentenceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayoutCompat, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusRelativeLayout rrl;

  @NonNull
  public final RadiusTextView rtvMark;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final View vLine;

  public ItemCnSentenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusRelativeLayout rrl, @NonNull RadiusTextView rtvMark,
      @NonNull TextView tvSentence, @NonNull View vLine) {
    this.rootView = rootView;
    this.rrl = rrl;
    this.rtvMark = rtvMark;
    this.tvSentence = tvSentence;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the item root for bind; when attachToParent is
    // true the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.item_cn_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSentenceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the missing view's ID, skipping the constructor and
    // reaching the throw.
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

      id = R.id.tvSentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.vLine;
      // Typed as View, so this lookup only needs the ID to exist, whatever widget carries it.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemCnSentenceBinding((LinearLayoutCompat) rootView, rrl, rtvMark, tvSentence,
          vLine);
    }
    // getResourceName turns id into package:type/entry, for example ending in id/rtvMark when that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
