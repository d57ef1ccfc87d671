/*
 * Gives typed access to the views of the act_select_words layout, so callers don't do their own id
 * lookups. The inflate methods build the view tree from that layout and pass its root to bind.
 * bind resolves each required child id in a fixed order. It either returns a binding whose fields
 * all point into that one tree, or throws naming the first id it could not find. Apart from those
 * view references the object holds no state, and getRoot returns the top ConstraintLayout for the
 * caller to attach or use as content.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class ActSelectWordsBinding implements ViewBinding {
  /**
   * This is the same object bind received, narrowed to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusConstraintLayout iconLayout;

  @NonNull
  public final RadiusConstraintLayout recentLayout;

  @NonNull
  public final TextView textbookTitle;

  @NonNull
  public final TextView challengeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerLine;

  public ActSelectWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backLayout, @NonNull FrameLayout adLayout,
      @NonNull FrameLayout topLayout, @NonNull ImageView backIcon,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
      @NonNull RadiusConstraintLayout iconLayout, @NonNull RadiusConstraintLayout recentLayout,
      @NonNull TextView textbookTitle, @NonNull TextView challengeText, @NonNull TextView titleText,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.adLayout = adLayout;
    this.topLayout = topLayout;
    this.backIcon = backIcon;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.iconLayout = iconLayout;
    this.recentLayout = recentLayout;
    this.textbookTitle = textbookTitle;
    this.challengeText = challengeText;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; they come when the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself rather than the parent,
    // while parent still shapes the root's layout params. When attachToParent is true, parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.act_select_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectWordsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the view that was missing. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.clBack;
      // findChildViewById searches the root's descendants, so each id must sit inside the tree
      // rather than on the root.
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rtvIcon;
      RadiusConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.rtvRecent;
      RadiusConstraintLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.textbookTitle;
      TextView textbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (textbookTitle == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView challengeText = ViewBindings.findChildViewById(rootView, id);
      if (challengeText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActSelectWordsBinding((ConstraintLayout) rootView, backLayout, adLayout, topLayout,
          backIcon, scrollView, recyclerView, iconLayout, recentLayout, textbookTitle,
          challengeText, titleText, dividerLine);
    }
    // Converts the numeric id to its resource name for the message, so a missing flTop gives text
    // ending in ":id/flTop". Lookups after the first failure never run, so only one id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
