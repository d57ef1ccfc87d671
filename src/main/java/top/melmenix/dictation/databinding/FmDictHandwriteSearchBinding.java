/*
 * Holds typed references into the fm_dict_handwrite_search layout. Its NestedScrollView root
 * contains a HandwritingImageView, a ChineseCharacterGridView, clear and undo text views, two
 * TagFlowLayouts, a title and a split view. Both inflate overloads inflate the layout and pass the
 * root to bind, which resolves each child once in a fixed order and throws on the first one that
 * is absent. The scrollView field is not looked up but taken from the root itself.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.HanziWriter.ChineseCharacterGridView;
import top.melmenix.common.handwriting.HandwritingImageView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmDictHandwriteSearchBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final HandwritingImageView handziView;

  @NonNull
  public final ChineseCharacterGridView miView;

  /**
   * Refers to the same object as rootView, since bind casts the root instead of searching for a
   * child. Changes made through either field affect one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadiusConstraintLayout rclContent;

  @NonNull
  public final TextView rtvClear;

  @NonNull
  public final TextView rtvUndo;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TagFlowLayout tagFlowSearch;

  @NonNull
  public final TextView tvTitle0;

  @NonNull
  public final View vSplit;

  public FmDictHandwriteSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull HandwritingImageView handziView, @NonNull ChineseCharacterGridView miView,
      @NonNull NestedScrollView scrollView, @NonNull RadiusConstraintLayout rclContent,
      @NonNull TextView rtvClear, @NonNull TextView rtvUndo, @NonNull TagFlowLayout tagFlow,
      @NonNull TagFlowLayout tagFlowSearch, @NonNull TextView tvTitle0, @NonNull View vSplit) {
    this.rootView = rootView;
    this.handziView = handziView;
    this.miView = miView;
    this.scrollView = scrollView;
    this.rclContent = rclContent;
    this.rtvClear = rtvClear;
    this.rtvUndo = rtvUndo;
    this.tagFlow = tagFlow;
    this.tagFlowSearch = tagFlowSearch;
    this.tvTitle0 = tvTitle0;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDictHandwriteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDictHandwriteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only shapes layout parameters. A true attachToParent
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fm_dict_handwrite_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDictHandwriteSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the throw after this block. The order is
    // handziView, miView, then the remaining children, so only the first absent one is reported.
    missingId: {
      HandwritingImageView handziView = ViewBindings.findChildViewById(rootView, R.id.handziView);
      if (handziView == null) {
        id = R.id.handziView;
        break missingId;
      }
      ChineseCharacterGridView miView = ViewBindings.findChildViewById(rootView, R.id.miView);
      if (miView == null) {
        id = R.id.miView;
        break missingId;
      }
      // No lookup is needed for the scroll view because it is the root. This cast throws
      // ClassCastException if the layout root is not a NestedScrollView, before any later child is
      // checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;
      RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, R.id.rclContent);
      if (rclContent == null) {
        id = R.id.rclContent;
        break missingId;
      }
      TextView rtvClear = ViewBindings.findChildViewById(rootView, R.id.rtvClear);
      if (rtvClear == null) {
        id = R.id.rtvClear;
        break missingId;
      }
      TextView rtvUndo = ViewBindings.findChildViewById(rootView, R.id.rtvUndo);
      if (rtvUndo == null) {
        id = R.id.rtvUndo;
        break missingId;
      }
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, R.id.tagFlow);
      if (tagFlow == null) {
        id = R.id.tagFlow;
        break missingId;
      }
      TagFlowLayout tagFlowSearch = ViewBindings.findChildViewById(rootView, R.id.tagFlowSearch);
      if (tagFlowSearch == null) {
        id = R.id.tagFlowSearch;
        break missingId;
      }
      TextView tvTitle0 = ViewBindings.findChildViewById(rootView, R.id.tvTitle0);
      if (tvTitle0 == null) {
        id = R.id.tvTitle0;
        break missingId;
      }
      View vSplit = ViewBindings.findChildViewById(rootView, R.id.vSplit);
      if (vSplit == null) {
        id = R.id.vSplit;
        break missingId;
      }
      // The root is in effect passed twice, once as rootView and once as scrollView, both pointing
      // at the same NestedScrollView.
      return new FmDictHandwriteSearchBinding((NestedScrollView) rootView, handziView, miView,
          scrollView, rclContent, rtvClear, rtvUndo, tagFlow, tagFlowSearch, tvTitle0, vSplit);
    }
    // The id is resolved to its resource name so the message identifies the absent view. The
    // thrown type is NullPointerException, not an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
