/*
 * Gathers the views of the fm_homepage_flash layout: a card, two RecyclerViews, a group title and
 * a page title, a NestedScrollView, and two network-error containers, one of which is wrapped in a
 * nested CommonNetErrorBinding. inflate creates the layout and passes its root to bind; bind finds
 * each required child by id in order and either returns the filled binding or throws, naming the
 * first missing id. The root is stored twice, as rootView and as parentLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmHomepageFlashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Looked up under R.id.cvCards.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Built by CommonNetErrorBinding.bind from the child with id flNetError; that container view
   * itself is not kept as a field.
   */
  @NonNull
  public final CommonNetErrorBinding netError;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView cardsRecycler;

  @NonNull
  public final RecyclerView groupRecycler;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView title;

  /**
   * Looked up under vNetError, a different child from flNetError, which backs netError.
   */
  @NonNull
  public final FrameLayout netErrorView;

  public FmHomepageFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull CardView cardView,
      @NonNull CommonNetErrorBinding netError, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView cardsRecycler, @NonNull RecyclerView groupRecycler,
      @NonNull TextView groupTitle, @NonNull TextView title, @NonNull FrameLayout netErrorView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.cardView = cardView;
    this.netError = netError;
    this.scrollView = scrollView;
    this.cardsRecycler = cardsRecycler;
    this.groupRecycler = groupRecycler;
    this.groupTitle = groupTitle;
    this.title = title;
    this.netErrorView = netErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomepageFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomepageFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching is done below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_homepage_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomepageFlashBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException rather than with the missing-id message.
    ConstraintLayout parentLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.cvCards;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flNetError;
      // Held as a plain View because it is only handed on to the nested binding.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // Runs only after flNetError is confirmed non-null; any exception thrown by the nested bind
      // leaves this method directly, not through the missing-id path.
      CommonNetErrorBinding netError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecycler == null) {
        break missingId;
      }

      id = R.id.rvGroup;
      RecyclerView groupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (groupRecycler == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vNetError;
      FrameLayout netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      return new FmHomepageFlashBinding((ConstraintLayout) rootView, parentLayout, cardView,
          netError, scrollView, cardsRecycler, groupRecycler, groupTitle, title, netErrorView);
    }
    // For example, if cvCards, flNetError and nsv are found but rvCards is not, id is R.id.rvCards
    // here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
