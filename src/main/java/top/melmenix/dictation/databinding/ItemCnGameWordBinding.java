/*
 * Binds a word-game item layout: a RelativeLayout root holding nine children built from
 * RadiusLinearLayout, RadiusRelativeLayout, RadiusTextView and TextView widgets. inflate builds
 * the tree without attaching it, optionally adds it to a parent, and hands the root to bind. bind
 * resolves all nine children in field order and builds the instance only when each one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * The fields come in numbered pairs, each resolved from its own id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCnGameWordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusLinearLayout rllWords;

  @NonNull
  public final RadiusRelativeLayout rrlSentence1;

  @NonNull
  public final RadiusRelativeLayout rrlSentence2;

  @NonNull
  public final RadiusTextView rtvMark1;

  @NonNull
  public final RadiusTextView rtvMark2;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvEn1;

  @NonNull
  public final TextView tvEn2;

  /**
   * Stores the ten references exactly as given. The argument order must match the call at the end
   * of bind, because several parameters share a type and a swap would compile silently.
   */
  public ItemCnGameWordBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusLinearLayout rllWords, @NonNull RadiusRelativeLayout rrlSentence1,
      @NonNull RadiusRelativeLayout rrlSentence2, @NonNull RadiusTextView rtvMark1,
      @NonNull RadiusTextView rtvMark2, @NonNull TextView tvCn, @NonNull TextView tvEn,
      @NonNull TextView tvEn1, @NonNull TextView tvEn2) {
    this.rootView = rootView;
    this.rllWords = rllWords;
    this.rrlSentence1 = rrlSentence1;
    this.rrlSentence2 = rrlSentence2;
    this.rtvMark1 = rtvMark1;
    this.rtvMark2 = rtvMark2;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvEn1 = tvEn1;
    this.tvEn2 = tvEn2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnGameWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnGameWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not the parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_cn_game_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnGameWordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Nine lookups run in a fixed order, each overwriting id first, so id always names the view
    // being searched when a break fires.
    missingId: {
      id = R.id.rllWords;
      RadiusLinearLayout rllWords = ViewBindings.findChildViewById(rootView, id);
      if (rllWords == null) {
        break missingId;
      }

      id = R.id.rrlSentence1;
      RadiusRelativeLayout rrlSentence1 = ViewBindings.findChildViewById(rootView, id);
      if (rrlSentence1 == null) {
        break missingId;
      }

      id = R.id.rrlSentence2;
      RadiusRelativeLayout rrlSentence2 = ViewBindings.findChildViewById(rootView, id);
      if (rrlSentence2 == null) {
        break missingId;
      }

      // The two RadiusTextView lookups rely on generic inference. A view of another type under
      // these ids throws a ClassCastException here instead of reporting it as missing.
      id = R.id.rtvMark1;
      RadiusTextView rtvMark1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark1 == null) {
        break missingId;
      }

      id = R.id.rtvMark2;
      RadiusTextView rtvMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark2 == null) {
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

      // Example: if tvEn1 is absent, the first seven checks pass and this one breaks with id equal
      // to R.id.tvEn1. tvEn2 is then never searched.
      id = R.id.tvEn1;
      TextView tvEn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEn1 == null) {
        break missingId;
      }

      id = R.id.tvEn2;
      TextView tvEn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEn2 == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of the wrong type fails
      // last.
      return new ItemCnGameWordBinding((RelativeLayout) rootView, rllWords, rrlSentence1,
          rrlSentence2, rtvMark1, rtvMark2, tvCn, tvEn, tvEn1, tvEn2);
    }
    // Reached only through a break. A complete layout returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
