/*
 * Holds direct references to the views of the item_pronun_article layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind casts the root, finds each required child by id and passes them all to the
 * constructor, which only stores them. If a child is absent, bind throws a NullPointerException
 * naming it, so a returned binding has every field set.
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

public final class ItemPronunArticleBinding implements ViewBinding {
  /**
   * The same object as llParent, because bind passes the one root view into both places.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llParent;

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
  public final View vDialogTextLine;

  /**
   * Stores the views exactly as given and checks nothing; only bind ensures they are present and
   * of the declared types.
   */
  public ItemPronunArticleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llParent, @NonNull LinearLayout llSentence,
      @NonNull RecyclerView rvSentence, @NonNull TextView tvExplain,
      @NonNull TextView tvExplainTitle, @NonNull TextView tvNotes,
      @NonNull TextView tvNotesTitle, @NonNull TextView tvRemark, @NonNull View vDialogTextLine) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.llSentence = llSentence;
    this.rvSentence = rvSentence;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvRemark = tvRemark;
    this.vDialogTextLine = vDialogTextLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPronunArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPronunArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout's own root rather than parent,
    // and bind needs that root; parent still supplies layout params. Attaching is then done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pronun_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPronunArticleBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root of another type therefore fails here with
      // ClassCastException, not through the missing-id path.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.llSentence;
      // The found view is cast to the declared type. A child that has this id but is of another
      // class throws ClassCastException instead of being reported as missing.
      LinearLayout llSentence = ViewBindings.findChildViewById(rootView, id);
      if (llSentence == null) {
        break missingId;
      }

      id = R.id.rvSentence;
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

      id = R.id.vDialogTextLine;
      View vDialogTextLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogTextLine == null) {
        break missingId;
      }

      return new ItemPronunArticleBinding((LinearLayoutCompat) rootView, llParent, llSentence,
          rvSentence, tvExplain, tvExplainTitle, tvNotes, tvNotesTitle, tvRemark, vDialogTextLine);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. If both tvNotes and tvRemark are absent, only tvNotes is reported, as a name of the
    // form package:id/tvNotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
