/*
 * Binds the dialog_en_add_sentences layout to fourteen child views plus its ConstraintLayout root.
 * The children are a title bar, a left image, a card, a scroll view, two RecyclerViews, a
 * TagFlowLayout, add and save buttons, a MsgView badge, a bottom container and three texts. bind
 * resolves every child by id in a fixed order and builds the object only if none is missing; both
 * inflate overloads lead there. parentLayout is filled from the root, so it is the same object as
 * rootView.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class DialogEnAddSentencesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadiusTextView addButton;

  /**
   * Holds the view under id rtvCount. The layout must declare a MsgView, or a subclass of it, at
   * that id, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MsgView countBadge;

  @NonNull
  public final RadiusTextView saveButton;

  @NonNull
  public final RecyclerView sentenceList;

  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView secondaryTipText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes sixteen parameters, several of which share a type: two RecyclerViews, two
   * RadiusTextViews, three TextViews, and three ConstraintLayouts counting the root. A reordering
   * in the call at the end of bind would still compile but would bind the wrong views.
   */
  public DialogEnAddSentencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull CardView cv, @NonNull RelativeLayout flBottom,
      @NonNull ImageView ivLeft, @NonNull NestedScrollView nsv, @NonNull RadiusTextView rtvAdd,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvSave, @NonNull RecyclerView rv,
      @NonNull RecyclerView rv0, @NonNull TagFlowLayout tagFlow0, @NonNull ConstraintLayout titleBar,
      @NonNull TextView tvTip, @NonNull TextView tvTip0, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.cardView = cv;
    this.bottomLayout = flBottom;
    this.leftImage = ivLeft;
    this.scrollView = nsv;
    this.addButton = rtvAdd;
    this.countBadge = rtvCount;
    this.saveButton = rtvSave;
    this.sentenceList = rv;
    this.wordList = rv0;
    this.tagFlow = tagFlow0;
    this.titleBarLayout = titleBar;
    this.tipText = tvTip;
    this.secondaryTipText = tvTip0;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnAddSentencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnAddSentencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the addView call, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_en_add_sentences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnAddSentencesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message below names the first missing child.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Children are checked in order, from cv and flBottom through iv_left and onward to
      // tv_title. If both tvTip and tvTip0 are absent, only tvTip is reported, because the block
      // exits at the first null.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.flBottom;
      RelativeLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rtvAdd;
      RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rtvAdd == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv0;
      RecyclerView rv0 = ViewBindings.findChildViewById(rootView, id);
      if (rv0 == null) {
        break missingId;
      }

      id = R.id.tagFlow0;
      TagFlowLayout tagFlow0 = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow0 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTip0;
      TextView tvTip0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip0 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; this line is reached only
      // when all fourteen lookups returned non-null.
      return new DialogEnAddSentencesBinding((ConstraintLayout) rootView, clParent, cv, flBottom,
          ivLeft, nsv, rtvAdd, rtvCount, rtvSave, rv, rv0, tagFlow0, titleBar, tvTip, tvTip0,
          tvTitle);
    }
    // Only one missing id is reported per call, so fixing it may reveal the next missing child on
    // a later bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
