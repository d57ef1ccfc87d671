/*
 * Binds the item_en_phonetics_contrast_learn_level2_2 layout, a RadiusLinearLayout root with two
 * status icons and three text views, to typed fields. inflate creates the views and bind looks
 * each child up by id in a fixed order. bind returns the populated instance or throws naming the
 * first absent id. rllParent2 is a second reference to the root obtained by casting, not a
 * looked-up child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.dictation.R;

public final class ItemEnPhoneticsContrastLearnLevel22Binding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus1;

  @NonNull
  public final AppCompatImageView ivStatus2;

  /**
   * When built by bind, this and rootView are the same view object.
   */
  @NonNull
  public final RadiusLinearLayout rllParent2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  public ItemEnPhoneticsContrastLearnLevel22Binding(@NonNull RadiusLinearLayout rootView,
      @NonNull AppCompatImageView ivStatus1, @NonNull AppCompatImageView ivStatus2,
      @NonNull RadiusLinearLayout rllParent2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.ivStatus1 = ivStatus1;
    this.ivStatus2 = ivStatus2;
    this.rllParent2 = rllParent2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel22Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel22Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-derived layout params and
    // still returns the root itself. attachToParent then adds it by hand, which fails if parent is
    // null.
    View root = inflater.inflate(R.layout.item_en_phonetics_contrast_learn_level2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnPhoneticsContrastLearnLevel22Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id on the first view not found. With
    // ivStatus1, ivStatus2 and tv1 present but tv2 missing, id is R.id.tv2 and tv3 is never
    // searched.
    missingId: {
      id = R.id.ivStatus1;
      AppCompatImageView ivStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus1 == null) {
        break missingId;
      }

      id = R.id.ivStatus2;
      AppCompatImageView ivStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }

      // Placed after the two icon lookups, this cast makes a wrong root type show up as
      // ClassCastException only when both icons were found. A missing icon is reported first.
      RadiusLinearLayout rllParent2 = (RadiusLinearLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new ItemEnPhoneticsContrastLearnLevel22Binding((RadiusLinearLayout) rootView, ivStatus1,
          ivStatus2, rllParent2, tv1, tv2, tv3);
    }
    // The failing int id is turned into its resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
