/*
 * Binds the item_pronun_sentence layout: a LinearLayoutCompat root holding a TagFlowLayout and
 * five text views. All inflate paths end in bind. bind resolves the six children in a fixed order
 * and throws a NullPointerException naming the first missing ID, so a returned binding carries no
 * null field. The tag flow is held by its concrete TagFlowLayout type, so callers can use that
 * type's methods without a cast.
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

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemPronunSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvItemText;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvRemark;

  public ItemPronunSentenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull TagFlowLayout tagFlow, @NonNull TextView tvEn,
      @NonNull TextView tvExplain, @NonNull TextView tvItemText, @NonNull TextView tvNote,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tagFlow = tagFlow;
    this.tvEn = tvEn;
    this.tvExplain = tvExplain;
    this.tvItemText = tvItemText;
    this.tvNote = tvNote;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params match its type. Attaching happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pronun_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunSentenceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a LinearLayoutCompat fails here with
      // ClassCastException, before any ID is checked.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvItemText;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ItemPronunSentenceBinding((LinearLayoutCompat) rootView, llParent, tagFlow, tvEn,
          tvExplain, tvItemText, tvNote, tvRemark);
    }
    // id holds the ID of the failed lookup. For example, if tvNote is missing, the checks for
    // tagFlow through tvItemText have passed, tvRemark is never tried, and the message names
    // tvNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
