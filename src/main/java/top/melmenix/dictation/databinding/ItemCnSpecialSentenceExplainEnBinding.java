/*
 * Binds the sentence-explain item layout to five typed text views under a LinearLayoutCompat root.
 * inflate creates the tree detached, adds it to parent only when asked, and then defers to bind,
 * the one place where views are looked up. bind checks tvEn, tvExplain, tvItemText, tvNote and
 * tvRemark in that order and builds the binding only if all five exist. The first one missing
 * aborts with an exception.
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

import top.melmenix.dictation.R;

public final class ItemCnSpecialSentenceExplainEnBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView en;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView remark;

  public ItemCnSpecialSentenceExplainEnBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView en, @NonNull TextView explain, @NonNull TextView itemText,
      @NonNull TextView note, @NonNull TextView remark) {
    this.rootView = rootView;
    this.en = en;
    this.explain = explain;
    this.itemText = itemText;
    this.note = note;
    this.remark = remark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnSpecialSentenceExplainEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSpecialSentenceExplainEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the layout root itself rather than the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_cn_special_sentence_explain_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSpecialSentenceExplainEnBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every lookup succeeded, and any null jumps past the
    // return to the error path. For example, if tvItemText is missing, en and explain were already
    // found, id equals R.id.tvItemText and the message names that view.
    missingId: {
      id = R.id.tvEn;
      TextView en = ViewBindings.findChildViewById(rootView, id);
      if (en == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.tvItemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat; another root type fails here with a
      // ClassCastException.
      return new ItemCnSpecialSentenceExplainEnBinding((LinearLayoutCompat) rootView, en, explain,
          itemText, note, remark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
