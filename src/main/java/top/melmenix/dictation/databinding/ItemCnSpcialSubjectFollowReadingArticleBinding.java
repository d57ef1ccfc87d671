/*
 * Binds an article item layout under a LinearLayoutCompat root, holding a sentence container, a
 * RecyclerView and six text views. The two inflate methods create the root view and always finish
 * in bind. bind uses the root itself as llParent and looks up the other eight views by ID in a
 * fixed order, throwing a NullPointerException that names the first missing one.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * A view binding class for the layout {@code item_cn_spcial_subject_follow_reading_article.xml}.
 */
public final class ItemCnSpcialSubjectFollowReadingArticleBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as llParent; both fields hold the same view, not a
   * separate child.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llParent;

  /**
   * Typed as the platform LinearLayout, unlike the LinearLayoutCompat root, so the view with this
   * ID must be that class or a subclass.
   */
  @NonNull
  public final LinearLayout llSentence;

  @NonNull
  public final RecyclerView rvSentence;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  public ItemCnSpcialSubjectFollowReadingArticleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull LinearLayout llSentence,
      @NonNull RecyclerView rvSentence, @NonNull TextView tvExplain,
      @NonNull TextView tvExplainTitle, @NonNull TextView tvNotes, @NonNull TextView tvNotesTitle,
      @NonNull TextView tvRemark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.llSentence = llSentence;
    this.rvSentence = rvSentence;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnSpcialSubjectFollowReadingArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSpcialSubjectFollowReadingArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind casts; the parent, if
    // given, contributes layout parameters, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.item_cn_spcial_subject_follow_reading_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSpcialSubjectFollowReadingArticleBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id naming the view that was not found, sending control to the throw
    // after the block.
    missingId: {
      // The root is cast rather than searched because findChildViewById only walks the root's
      // children; if the root is not a LinearLayoutCompat this throws ClassCastException before
      // any lookup.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.llSentence;
      LinearLayout llSentence = ViewBindings.findChildViewById(rootView, id);
      if (llSentence == null) {
        break missingId;
      }

      id = R.id.rvSentence;
      // Only located here; this binding sets no adapter or layout manager on it.
      RecyclerView rvSentence = ViewBindings.findChildViewById(rootView, id);
      if (rvSentence == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainTitle;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root again and passes it as both rootView and llParent.
      return new ItemCnSpcialSubjectFollowReadingArticleBinding((LinearLayoutCompat) rootView,
          llParent, llSentence, rvSentence, tvExplain, tvExplainTitle, tvNotes, tvNotesTitle,
          tvRemark, tvTitle);
    }
    // The missing ID becomes its package:type/entry resource name, for example ending in
    // id/tvNotes when that view is absent, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
