/*
 * Binds the item_en_special_subject_follow_reading_synonym_or_antony layout, a LinearLayoutCompat
 * with a FrameLayout called notes and four text views, to typed final fields. Callers go through
 * an inflate overload or call bind on an already inflated view. bind checks each required child in
 * a fixed order and returns a new instance only when all five are present; otherwise it throws an
 * exception naming the first absent one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemEnSpecialSubjectFollowReadingSynonymOrAntonyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final FrameLayout notes;

  @NonNull
  public final TextView tvSoACn;

  @NonNull
  public final TextView tvSoAPh;

  @NonNull
  public final TextView tvSoAWord;

  @NonNull
  public final TextView tvTypeTitle;

  public ItemEnSpecialSubjectFollowReadingSynonymOrAntonyBinding(@NonNull LinearLayoutCompat root,
      @NonNull FrameLayout notes, @NonNull TextView tvSoACn, @NonNull TextView tvSoAPh,
      @NonNull TextView tvSoAWord, @NonNull TextView tvTypeTitle) {
    this.root = root;
    this.notes = notes;
    this.tvSoACn = tvSoACn;
    this.tvSoAPh = tvSoAPh;
    this.tvSoAWord = tvSoAWord;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingSynonymOrAntonyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingSynonymOrAntonyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching yields layout params matching parent; a true
    // attachToParent then adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_special_subject_follow_reading_synonym_or_antony, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnSpecialSubjectFollowReadingSynonymOrAntonyBinding bind(@NonNull View rootView) {
    int id;
    // The order is notes, tvSoACn, tvSoAPh, tvSoAWord, tvTypeTitle. For example, if the first
    // three are found and tvSoAWord is not, the block exits with id equal to R.id.tvSoAWord, and
    // tvTypeTitle is never looked up.
    missingId: {
      id = R.id.notes;
      FrameLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.tvSoACn;
      TextView tvSoACn = ViewBindings.findChildViewById(rootView, id);
      if (tvSoACn == null) {
        break missingId;
      }

      id = R.id.tvSoAPh;
      TextView tvSoAPh = ViewBindings.findChildViewById(rootView, id);
      if (tvSoAPh == null) {
        break missingId;
      }

      id = R.id.tvSoAWord;
      TextView tvSoAWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSoAWord == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      return new ItemEnSpecialSubjectFollowReadingSynonymOrAntonyBinding(
          (LinearLayoutCompat) rootView, notes, tvSoACn, tvSoAPh, tvSoAWord, tvTypeTitle);
    }
    // The ID left in id is turned into its package:type/entry resource name, so the exception
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
