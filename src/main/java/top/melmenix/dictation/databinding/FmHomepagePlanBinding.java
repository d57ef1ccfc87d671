/*
 * Gathers the views of the fm_homepage_plan layout: four CardViews, five RecyclerViews, two
 * TextViews, a NestedScrollView, and two network-error containers, one of which is wrapped in a
 * nested CommonNetErrorBinding. inflate creates the layout and passes its root to bind, which can
 * also be called on its own with an inflated root. bind makes fourteen child lookups in a fixed
 * order and returns a binding only when all succeed; otherwise it throws, naming the first id not
 * found. The root is kept both as rootView and as parentLayout.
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

public final class FmHomepagePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final CardView defaultCard;

  @NonNull
  public final CardView handwriteCard;

  @NonNull
  public final CardView passageCard;

  @NonNull
  public final CardView pronunCard;

  /**
   * Built by CommonNetErrorBinding.bind from the child with id flNetError; that container view
   * itself is not stored.
   */
  @NonNull
  public final CommonNetErrorBinding netError;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView badgeRecycler;

  @NonNull
  public final RecyclerView defaultRecycler;

  @NonNull
  public final RecyclerView handwriteRecycler;

  @NonNull
  public final RecyclerView passageRecycler;

  @NonNull
  public final RecyclerView pronunRecycler;

  /**
   * Looked up under R.id.tvNew.
   */
  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView title;

  /**
   * Looked up under vNetError, a different child from flNetError, which backs netError.
   */
  @NonNull
  public final FrameLayout netErrorView;

  /**
   * Stores the views without checking them; only bind ensures each is non-null.
   */
  public FmHomepagePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull CardView defaultCard,
      @NonNull CardView handwriteCard, @NonNull CardView passageCard, @NonNull CardView pronunCard,
      @NonNull CommonNetErrorBinding netError, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView badgeRecycler, @NonNull RecyclerView defaultRecycler,
      @NonNull RecyclerView handwriteRecycler, @NonNull RecyclerView passageRecycler,
      @NonNull RecyclerView pronunRecycler, @NonNull TextView newLabel, @NonNull TextView title,
      @NonNull FrameLayout netErrorView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.defaultCard = defaultCard;
    this.handwriteCard = handwriteCard;
    this.passageCard = passageCard;
    this.pronunCard = pronunCard;
    this.netError = netError;
    this.scrollView = scrollView;
    this.badgeRecycler = badgeRecycler;
    this.defaultRecycler = defaultRecycler;
    this.handwriteRecycler = handwriteRecycler;
    this.passageRecycler = passageRecycler;
    this.pronunRecycler = pronunRecycler;
    this.newLabel = newLabel;
    this.title = title;
    this.netErrorView = netErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomepagePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomepagePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_homepage_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomepagePlanBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException, not with the missing-id message.
    ConstraintLayout parentLayout = (ConstraintLayout) rootView;

    // Set before each lookup so that after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.cvDefault;
      CardView defaultCard = ViewBindings.findChildViewById(rootView, id);
      if (defaultCard == null) {
        break missingId;
      }

      id = R.id.cvHandwrite;
      CardView handwriteCard = ViewBindings.findChildViewById(rootView, id);
      if (handwriteCard == null) {
        break missingId;
      }

      id = R.id.cvPassage;
      CardView passageCard = ViewBindings.findChildViewById(rootView, id);
      if (passageCard == null) {
        break missingId;
      }

      id = R.id.cvPronun;
      CardView pronunCard = ViewBindings.findChildViewById(rootView, id);
      if (pronunCard == null) {
        break missingId;
      }

      id = R.id.flNetError;
      // Held as a plain View because it is only passed to the nested binding.
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // Reached only once flNetError is confirmed non-null; any exception from the nested bind
      // leaves this method directly rather than through the missing-id path.
      CommonNetErrorBinding netError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rvBadge;
      RecyclerView badgeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (badgeRecycler == null) {
        break missingId;
      }

      id = R.id.rvDefault;
      RecyclerView defaultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (defaultRecycler == null) {
        break missingId;
      }

      id = R.id.rvHandwrite;
      RecyclerView handwriteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (handwriteRecycler == null) {
        break missingId;
      }

      id = R.id.rvPassage;
      RecyclerView passageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (passageRecycler == null) {
        break missingId;
      }

      id = R.id.rvPronun;
      RecyclerView pronunRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pronunRecycler == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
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

      // Four CardViews, five RecyclerViews and two TextViews share types, so this argument order
      // must match the constructor's exactly; a swap would still compile but bind the wrong view
      // to a field.
      return new FmHomepagePlanBinding((ConstraintLayout) rootView, parentLayout, defaultCard,
          handwriteCard, passageCard, pronunCard, netError, scrollView, badgeRecycler,
          defaultRecycler, handwriteRecycler, passageRecycler, pronunRecycler, newLabel, title,
          netErrorView);
    }
    // For example, if the four cards and flNetError are found but nsv is not, id is R.id.nsv here,
    // the remaining eight lookups never run, and the message carries nsv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
