/*
 * Gathers typed references to 19 views of the act_edit_en_custom_words layout, among them a
 * HandwritingImageView, an EnglishRuledPaperView, two RecyclerViews and a TagFlowLayout. inflate
 * builds the tree and passes its root to bind. bind fetches each view by id in a fixed order,
 * throws on the first one that is absent, and otherwise passes them all to the constructor. The
 * instance only stores these references, and getRoot returns the top-level ConstraintLayout for
 * the caller to display.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.view.EnglishRuledPaperView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Fields match bind's lookups one to one; each field's declared class is what the layout must
 * provide under that id.
 */
public final class ActEditEnCustomWordsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is the only field not found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchWords;

  @NonNull
  public final EnglishRuledPaperView enWriteView;

  @NonNull
  public final HandwritingImageView handziView;

  @NonNull
  public final ImageView ivArrowHide;

  @NonNull
  public final RadiusConstraintLayout rclBottom;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final RadiusTextView rtvAddByHand;

  /**
   * Declared as TextView, so any TextView subclass under this id binds, but callers see only
   * TextView methods.
   */
  @NonNull
  public final TextView rtvClear;

  @NonNull
  public final RadiusTextView rtvExport;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RadiusEditText rtvSearch;

  @NonNull
  public final TextView rtvSearchHand;

  @NonNull
  public final TextView rtvUndo;

  @NonNull
  public final MaxHeightRecyclerView rvSearchWords;

  @NonNull
  public final RecyclerView rvWord;

  @NonNull
  public final TagFlowLayout tagFlowSearch;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextView tvImport;

  /**
   * Declared as plain View, so a view of any class under R.id.vMask satisfies the lookup.
   */
  @NonNull
  public final View vMask;

  public ActEditEnCustomWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchWords, @NonNull EnglishRuledPaperView enWriteView,
      @NonNull HandwritingImageView handziView, @NonNull ImageView ivArrowHide,
      @NonNull RadiusConstraintLayout rclBottom, @NonNull RadiusEditText retSearch,
      @NonNull RadiusTextView rtvAddByHand, @NonNull TextView rtvClear,
      @NonNull RadiusTextView rtvExport, @NonNull RadiusTextView rtvSave,
      @NonNull RadiusEditText rtvSearch, @NonNull TextView rtvSearchHand, @NonNull TextView rtvUndo,
      @NonNull MaxHeightRecyclerView rvSearchWords, @NonNull RecyclerView rvWord,
      @NonNull TagFlowLayout tagFlowSearch, @NonNull TextView tvClearAll,
      @NonNull TextView tvImport, @NonNull View vMask) {
    this.rootView = rootView;
    this.clSearchWords = clSearchWords;
    this.enWriteView = enWriteView;
    this.handziView = handziView;
    this.ivArrowHide = ivArrowHide;
    this.rclBottom = rclBottom;
    this.retSearch = retSearch;
    this.rtvAddByHand = rtvAddByHand;
    this.rtvClear = rtvClear;
    this.rtvExport = rtvExport;
    this.rtvSave = rtvSave;
    this.rtvSearch = rtvSearch;
    this.rtvSearchHand = rtvSearchHand;
    this.rtvUndo = rtvUndo;
    this.rvSearchWords = rvSearchWords;
    this.rvWord = rvWord;
    this.tagFlowSearch = tagFlowSearch;
    this.tvClearAll = tvClearAll;
    this.tvImport = tvImport;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActEditEnCustomWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent set to true needs a non-null
   * parent.
   */
  @NonNull
  public static ActEditEnCustomWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.act_edit_en_custom_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same missingId pattern as the lookups above: id is updated before each lookup. If
   * rtvSave were absent, the first nine lookups would succeed and the tenth would break with id
   * equal to R.id.rtvSave. A view whose class differs from the local's type fails with
   * ClassCastException at assignment.
   */
  @NonNull
  public static ActEditEnCustomWordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clSearchWords;
      ConstraintLayout clSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (clSearchWords == null) {
        break missingId;
      }

      id = R.id.enWriteView;
      EnglishRuledPaperView enWriteView = ViewBindings.findChildViewById(rootView, id);
      if (enWriteView == null) {
        break missingId;
      }

      id = R.id.handziView;
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, id);
      if (handziView == null) {
        break missingId;
      }

      id = R.id.ivArrowHide;
      ImageView ivArrowHide = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHide == null) {
        break missingId;
      }

      id = R.id.rclBottom;
      RadiusConstraintLayout rclBottom = ViewBindings.findChildViewById(rootView, id);
      if (rclBottom == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RadiusEditText retSearch = ViewBindings.findChildViewById(rootView, id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rtvAddByHand;
      RadiusTextView rtvAddByHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvAddByHand == null) {
        break missingId;
      }

      id = R.id.rtvClear;
      TextView rtvClear = ViewBindings.findChildViewById(rootView, id);
      if (rtvClear == null) {
        break missingId;
      }

      id = R.id.rtvExport;
      RadiusTextView rtvExport = ViewBindings.findChildViewById(rootView, id);
      if (rtvExport == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rtvSearch;
      RadiusEditText rtvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rtvSearch == null) {
        break missingId;
      }

      id = R.id.rtvSearchHand;
      TextView rtvSearchHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvSearchHand == null) {
        break missingId;
      }

      id = R.id.rtvUndo;
      TextView rtvUndo = ViewBindings.findChildViewById(rootView, id);
      if (rtvUndo == null) {
        break missingId;
      }

      id = R.id.rvSearchWords;
      MaxHeightRecyclerView rvSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchWords == null) {
        break missingId;
      }

      id = R.id.rvWord;
      RecyclerView rvWord = ViewBindings.findChildViewById(rootView, id);
      if (rvWord == null) {
        break missingId;
      }

      id = R.id.tagFlowSearch;
      TagFlowLayout tagFlowSearch = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowSearch == null) {
        break missingId;
      }

      id = R.id.tvClearAll;
      TextView tvClearAll = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tvImport;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root is cast only after all 19 lookups have returned views, so a missing view is
      // reported before any type mismatch on the root.
      return new ActEditEnCustomWordsBinding((ConstraintLayout) rootView, clSearchWords,
          enWriteView, handziView, ivArrowHide, rclBottom, retSearch, rtvAddByHand, rtvClear,
          rtvExport, rtvSave, rtvSearch, rtvSearchHand, rtvUndo, rvSearchWords, rvWord, tagFlowSearch,
          tvClearAll, tvImport, vMask);
    }
    // Resolves the failing id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
