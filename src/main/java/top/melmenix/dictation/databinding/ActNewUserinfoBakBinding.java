/*
 * Holds typed references to the views of the act_new_userinfo_bak layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through one of the inflate methods or pass
 * an existing view tree to bind. Both paths end in bind, which looks up each of the 22 child views
 * by id and only then calls the private constructor. A binding therefore exists only when every
 * listed view was found, and its final fields point at the same views for its lifetime. If any
 * lookup fails, bind throws a NullPointerException naming the missing id instead of returning a
 * partial binding.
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

public final class ActNewUserinfoBakBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to NestedScrollView, so
   * any other root type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is filled by bind from the id of the same name and is never null in a
   * constructed binding.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clStuName;

  @NonNull
  public final EditText etClass;

  /**
   * Typed as EditText, so callers can read or change the entered text without casting.
   */
  @NonNull
  public final EditText etStuName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llInput;

  /**
   * Typed as the library's RadiusTextView, so the view at this id must be of that class or a
   * subclass for the assignment in bind to succeed.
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
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every argument has passed its null check; the
   * arguments follow the field order.
   */
  private ActNewUserinfoBakBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clStuName,
      @NonNull EditText etClass, @NonNull EditText etStuName, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat llInput, @NonNull RadiusTextView rtvSave,
      @NonNull TextView tvArea, @NonNull TextView tvAreaTitle, @NonNull TextView tvCity,
      @NonNull TextView tvCityTitle, @NonNull TextView tvClass, @NonNull TextView tvGrade,
      @NonNull TextView tvParent, @NonNull TextView tvParentTitle, @NonNull TextView tvProvince,
      @NonNull TextView tvProvinceTitle, @NonNull TextView tvRandom,
      @NonNull TextView tvSchoolName, @NonNull TextView tvSchoolTitle,
      @NonNull TextView tvStuName, @NonNull TextView tvTitle) {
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
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that was passed to bind, which a caller sets as content or
    // adds to a parent.
    return rootView;
  }

  @NonNull
  public static ActNewUserinfoBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root in the XML are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewUserinfoBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off and adds the view by hand below, so bind receives the
    // layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.act_new_userinfo_bak, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewUserinfoBakBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves its id for the error.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // while id still holds the failed id; only a full pass reaches the return inside.
    missingId: {
      id = R.id.clParent;
      // findChildViewById searches under rootView for the id and returns null when nothing
      // matches; the result is assigned to the declared type.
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
      // Example: if both etStuName and tvTitle are absent, the break here fires first and the
      // message names etStuName.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast requires rootView to be a
      // NestedScrollView, and a different root throws ClassCastException here rather than the
      // missing-view error.
      return new ActNewUserinfoBakBinding((NestedScrollView) rootView, clParent, clStuName,
          etClass, etStuName, ivBack, llInput, rtvSave, tvArea, tvAreaTitle, tvCity, tvCityTitle,
          tvClass, tvGrade, tvParent, tvParentTitle, tvProvince, tvProvinceTitle, tvRandom,
          tvSchoolName, tvSchoolTitle, tvStuName, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, so callers never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
