/*
 * Binds the pronun_item_en_words_line layout to typed fields: an image, a linear container, three
 * text views and two plain views, with the root ConstraintLayout exposed as both rootView and rrl.
 * inflate builds the tree and passes it to bind, which finds the seven children by ID in
 * declaration order and then calls the constructor. A missing child makes bind throw with the ID
 * in its message.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class PronunItemEnWordsLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayoutCompat llWord;

  /**
   * Same object as rootView: bind takes it from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rrl;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvPh;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSpace;

  /**
   * Each field is set once here; a holder from bind has no null fields.
   */
  public PronunItemEnWordsLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVoice, @NonNull LinearLayoutCompat llWord, @NonNull ConstraintLayout rrl,
      @NonNull TextView tvEn, @NonNull TextView tvPh, @NonNull TextView tvScore,
      @NonNull View vLine, @NonNull View vSpace) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.llWord = llWord;
    this.rrl = rrl;
    this.tvEn = tvEn;
    this.tvPh = tvPh;
    this.tvScore = tvScore;
    this.vLine = vLine;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PronunItemEnWordsLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PronunItemEnWordsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for it; the explicit addView
    // performs any attach.
    View root = inflater.inflate(R.layout.pronun_item_en_words_line, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PronunItemEnWordsLineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves the first missing view's ID for
    // the message, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayoutCompat llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      // The cast sits between lookups: with a root that is not a ConstraintLayout, ivVoice and
      // llWord are found first, then ClassCastException is thrown before tvEn is searched.
      ConstraintLayout rrl = (ConstraintLayout) rootView;

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvPh;
      TextView tvPh = ViewBindings.findChildViewById(rootView, id);
      if (tvPh == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when all seven child lookups succeeded.
      return new PronunItemEnWordsLineBinding((ConstraintLayout) rootView, ivVoice, llWord, rrl,
          tvEn, tvPh, tvScore, vLine, vSpace);
    }
    // Uses the full package:type/entry resource name, e.g. a missing vSpace gives a message ending
    // in id/vSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
