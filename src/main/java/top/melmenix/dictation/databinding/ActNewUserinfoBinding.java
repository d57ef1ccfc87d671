/*
 * Holds typed references to every view with an id in the act_new_userinfo layout, so callers reach
 * its two EditText inputs and its image, layout and text views without repeated id lookups.
 * Callers either build the tree through one of the two inflate methods, both of which end in bind,
 * or pass an already inflated tree straight to bind. bind resolves all 24 child views in a fixed
 * order and stops at the first one that is absent. Because of that, any instance that exists has
 * every field filled.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * Every field is public final and set once in the constructor, and the binding keeps no other
 * state, so two bindings over the same tree point at the same views.
 */
public final class ActNewUserinfoBinding implements ViewBinding {
  /**
   * The top of the tree; bind casts the view it is given to NestedScrollView, so the layout's root
   * must be of that type.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clStuName;

  /**
   * etClass and etStuName are the only fields typed as EditText, so getText on them returns an
   * Editable; the tv fields are TextView, whose getText returns a plain CharSequence.
   */
  @NonNull
  public final EditText etClass;

  @NonNull
  public final EditText etStuName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llInput;

  /**
   * This view comes from the com.aries radius view library. If the layout declares a different
   * class at this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvParentTitle;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvProvinceTitle;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSchoolTitle;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view exactly as given, with no null or type check; the NonNull annotations are
   * only hints, and bind is the path that makes sure every argument was actually found.
   */
  public ActNewUserinfoBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clStuName, @NonNull EditText etClass, @NonNull EditText etStuName,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayoutCompat llInput,
      @NonNull RadiusTextView rtvSave, @NonNull TextView tvArea, @NonNull TextView tvAreaTitle,
      @NonNull TextView tvCity, @NonNull TextView tvCityTitle, @NonNull TextView tvClass,
      @NonNull TextView tvGrade, @NonNull TextView tvParent, @NonNull TextView tvParentTitle,
      @NonNull TextView tvProvince, @NonNull TextView tvProvinceTitle, @NonNull TextView tvRandom,
      @NonNull TextView tvSchoolName, @NonNull TextView tvSchoolTitle, @NonNull TextView tvStuName,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clStuName = clStuName;
    this.etClass = etClass;
    this.etStuName = etStuName;
    this.ivBack = ivBack;
    this.llInput = llInput;
    this.rtvSave = rtvSave;
    this.tvArea = tvArea;
    this.tvAreaTitle = tvAreaTitle;
    this.tvCity = tvCity;
    this.tvCityTitle = tvCityTitle;
    this.tvClass = tvClass;
    this.tvGrade = tvGrade;
    this.tvParent = tvParent;
    this.tvParentTitle = tvParentTitle;
    this.tvProvince = tvProvince;
    this.tvProvinceTitle = tvProvinceTitle;
    this.tvRandom = tvRandom;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolTitle = tvSchoolTitle;
    this.tvStuName = tvStuName;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters until something adds it to a container.
   */
  @NonNull
  public static ActNewUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate returns the parent
    // instead of the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.act_new_userinfo, parent, false);
    // Attaching by hand after inflation still lets the inflater build layout parameters from
    // parent; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 24 child views by id in declaration order and builds the binding only when every
   * one is found; the first miss ends the search, so later views are never looked up.
   */
  @NonNull
  public static ActNewUserinfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. For
      // example, with clParent and clStuName present but etClass absent, the block exits on the
      // third check with id equal to R.id.etClass.
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.clStuName;
      ConstraintLayout clStuName = ViewBindings.findChildViewById(rootView, id);
      if (clStuName == null) {
        break missingId;
      }

      id = R.id.etClass;
      EditText etClass = ViewBindings.findChildViewById(rootView, id);
      if (etClass == null) {
        break missingId;
      }

      id = R.id.etStuName;
      EditText etStuName = ViewBindings.findChildViewById(rootView, id);
      if (etStuName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayoutCompat llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAreaTitle;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityTitle;
      TextView tvCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvParent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      id = R.id.tvParentTitle;
      TextView tvParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParentTitle == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tvProvinceTitle;
      TextView tvProvinceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProvinceTitle == null) {
        break missingId;
      }

      id = R.id.tvRandom;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvSchoolTitle;
      TextView tvSchoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolTitle == null) {
        break missingId;
      }

      id = R.id.tvStuName;
      TextView tvStuName = ViewBindings.findChildViewById(rootView, id);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast throws ClassCastException if the view
      // passed in is not a NestedScrollView.
      return new ActNewUserinfoBinding((NestedScrollView) rootView, clParent, clStuName, etClass,
          etStuName, ivBack, llInput, rtvSave, tvArea, tvAreaTitle, tvCity, tvCityTitle, tvClass,
          tvGrade, tvParent, tvParentTitle, tvProvince, tvProvinceTitle, tvRandom, tvSchoolName,
          tvSchoolTitle, tvStuName, tvTips1, tvTips2, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with an
    // empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
