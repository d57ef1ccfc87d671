/*
 * Binds the item_homepage_phonetics layout to three required child views plus its
 * LinearLayoutCompat root, all held in final fields. Both inflate overloads build the view tree
 * from the layout resource and then pass it to bind. bind looks up each child by id, so a
 * constructed binding never holds a null view. A missing id makes bind throw NullPointerException
 * naming that id, and a root of another type fails the cast.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemHomepagePhoneticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iv0;

  @NonNull
  public final RadiusConstraintLayout rclCnPhonetics;

  @NonNull
  public final RadiusTextView rtvHelp;

  public ItemHomepagePhoneticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iv0, @NonNull RadiusConstraintLayout rclCnPhonetics,
      @NonNull RadiusTextView rtvHelp) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.rclCnPhonetics = rclCnPhonetics;
    this.rtvHelp = rtvHelp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepagePhoneticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepagePhoneticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.item_homepage_phonetics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepagePhoneticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order written. If both rclCnPhonetics and rtvHelp are absent, the
    // message names rclCnPhonetics.
    missingId: {
      id = R.id.iv0;
      AppCompatImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.rclCnPhonetics;
      RadiusConstraintLayout rclCnPhonetics = ViewBindings.findChildViewById(rootView, id);
      if (rclCnPhonetics == null) {
        break missingId;
      }

      id = R.id.rtvHelp;
      RadiusTextView rtvHelp = ViewBindings.findChildViewById(rootView, id);
      if (rtvHelp == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed, so a root that is not a
      // LinearLayoutCompat throws ClassCastException rather than the missing-view error.
      return new ItemHomepagePhoneticsBinding((LinearLayoutCompat) rootView, iv0,
          rclCnPhonetics, rtvHelp);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
