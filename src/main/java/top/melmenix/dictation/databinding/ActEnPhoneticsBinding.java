/*
 * Binds a view tree inflated from one layout resource to typed references. The root and 14
 * descendants are looked up by resource ID and stored in final fields. Callers use `inflate` to
 * create the tree, or `bind` to wrap one that already exists. `bind` checks each ID in a fixed
 * order and fails on the first one it cannot find, so a returned instance always holds every view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusRecyclerView;
import top.melmenix.dictation.R;

public final class ActEnPhoneticsBinding implements ViewBinding {
  /**
   * The `View` passed to `bind`, cast to `ConstraintLayout`; `getRoot` returns this instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flFollowText;

  @NonNull
  public final LinearLayoutCompat llDictation;

  @NonNull
  public final RadiusLinearLayout rllFollowText;

  @NonNull
  public final RadiusTextView rtvBack;

  @NonNull
  public final RadiusTextView rtvDictation;

  @NonNull
  public final RadiusTextView rtvFollow;

  @NonNull
  public final RadiusTextView rtvPlay;

  @NonNull
  public final RadiusRecyclerView rv;

  @NonNull
  public final TextView tvContrast;

  @NonNull
  public final TextView tvDistinguish;

  @NonNull
  public final TextView tvFollowEnPhonetics;

  @NonNull
  public final TextView tvPronunciation;

  /**
   * Stores the references without checking them; `bind` is the path that guarantees each one is
   * non-null.
   */
  public ActEnPhoneticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clHeader,
      @NonNull FrameLayout flFollowText, @NonNull LinearLayoutCompat llDictation,
      @NonNull RadiusLinearLayout rllFollowText, @NonNull RadiusTextView rtvBack,
      @NonNull RadiusTextView rtvDictation, @NonNull RadiusTextView rtvFollow,
      @NonNull RadiusTextView rtvPlay, @NonNull RadiusRecyclerView rv, @NonNull TextView tvContrast,
      @NonNull TextView tvDistinguish, @NonNull TextView tvFollowEnPhonetics,
      @NonNull TextView tvPronunciation) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.flFollowText = flFollowText;
    this.llDictation = llDictation;
    this.rllFollowText = rllFollowText;
    this.rtvBack = rtvBack;
    this.rtvDictation = rtvDictation;
    this.rtvFollow = rtvFollow;
    this.rtvPlay = rtvPlay;
    this.rv = rv;
    this.tvContrast = tvContrast;
    this.tvDistinguish = tvDistinguish;
    this.tvFollowEnPhonetics = tvFollowEnPhonetics;
    this.tvPronunciation = tvPronunciation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, whether or not `inflate` attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ActEnPhoneticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params come only from the layout file and the
    // root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnPhoneticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so `LayoutInflater` returns the layout's own root rather than the
    // parent. `bind` can then search from that root.
    View root = inflater.inflate(R.layout.act_en_phonetics, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating; a null parent with `attachToParent` true throws a
      // `NullPointerException` here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEnPhoneticsBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried. After a break it names the view that was not found.
    int id;
    // Any break leaves this block before the constructor call and falls through to the error at
    // the end.
    missingId: {
      // Lookups run in this order; only the first missing ID is reported, even if later ones are
      // also absent.
      id = R.id.clBottom;
      // `findChildViewById` searches the descendants of `rootView`, so a view inside a nested
      // container is still found.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.flFollowText;
      FrameLayout flFollowText = ViewBindings.findChildViewById(rootView, id);
      if (flFollowText == null) {
        break missingId;
      }

      id = R.id.llDictation;
      LinearLayoutCompat llDictation = ViewBindings.findChildViewById(rootView, id);
      if (llDictation == null) {
        break missingId;
      }

      id = R.id.rllFollowText;
      RadiusLinearLayout rllFollowText = ViewBindings.findChildViewById(rootView, id);
      if (rllFollowText == null) {
        break missingId;
      }

      id = R.id.rtvBack;
      RadiusTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      id = R.id.rtvDictation;
      RadiusTextView rtvDictation = ViewBindings.findChildViewById(rootView, id);
      if (rtvDictation == null) {
        break missingId;
      }

      id = R.id.rtvFollow;
      RadiusTextView rtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rtvFollow == null) {
        break missingId;
      }

      id = R.id.rtvPlay;
      RadiusTextView rtvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPlay == null) {
        break missingId;
      }

      id = R.id.rv;
      RadiusRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvContrast;
      TextView tvContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvContrast == null) {
        break missingId;
      }

      id = R.id.tvDistinguish;
      TextView tvDistinguish = ViewBindings.findChildViewById(rootView, id);
      if (tvDistinguish == null) {
        break missingId;
      }

      id = R.id.tvFollowEnPhonetics;
      TextView tvFollowEnPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEnPhonetics == null) {
        break missingId;
      }

      id = R.id.tvPronunciation;
      TextView tvPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvPronunciation == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast throws `ClassCastException`
      // if the root passed in is not a `ConstraintLayout`.
      return new ActEnPhoneticsBinding((ConstraintLayout) rootView, clBottom, clHeader,
          flFollowText, llDictation, rllFollowText, rtvBack, rtvDictation, rtvFollow, rtvPlay, rv,
          tvContrast, tvDistinguish, tvFollowEnPhonetics, tvPronunciation);
    }
    // Turns the numeric ID into its resource name. For example, if the second lookup failed, `id`
    // is `R.id.clHeader`, and the name of that resource goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so code that uses the binding never needs to null-check
    // its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
