/*
 * Collects typed references to the 30 views of the act_edit_class layout so a caller can reach
 * each of them through a final field instead of looking it up again. inflate builds the tree from
 * R.layout.act_edit_class and passes its root to bind. bind finds every required view by id, stops
 * at the first one that is absent and reports it, and otherwise hands them all to the constructor.
 * The included subtree is wrapped in its own ItemInputClassBinding, so its inner views are reached
 * through includedLayout. The object keeps no state beyond these references.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the tree it
 * was bound to, and a newly inflated tree needs a new instance.
 */
public final class ActEditClassBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, so the layout's top-level view must be
   * a LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clArea;

  @NonNull
  public final ConstraintLayout clCity;

  @NonNull
  public final ConstraintLayout clClass;

  @NonNull
  public final ConstraintLayout clCountry;

  @NonNull
  public final ConstraintLayout clProvince;

  @NonNull
  public final ConstraintLayout clSchool;

  @NonNull
  public final ConstraintLayout clStuName;

  @NonNull
  public final ConstraintLayout clTName;

  @NonNull
  public final EditText etClass;

  @NonNull
  public final EditText etStuName;

  @NonNull
  public final EditText etTName;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RelativeLayout rlDelClass;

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
  public final TextView tvClassTitle;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountry0;

  @NonNull
  public final TextView tvDelClass;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvProvinceTitle;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSchoolTitle;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvTName;

  /**
   * Holds the nested binding rather than the raw included view, so the views inside the included
   * layout are reached through this object's own fields.
   */
  @NonNull
  public final ItemInputClassBinding includedLayout;

  public ActEditClassBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clArea,
      @NonNull ConstraintLayout clCity, @NonNull ConstraintLayout clClass,
      @NonNull ConstraintLayout clCountry, @NonNull ConstraintLayout clProvince,
      @NonNull ConstraintLayout clSchool, @NonNull ConstraintLayout clStuName,
      @NonNull ConstraintLayout clTName, @NonNull EditText etClass, @NonNull EditText etStuName,
      @NonNull EditText etTName, @NonNull RoundedImageView rivAvatar,
      @NonNull RelativeLayout rlDelClass, @NonNull RadiusTextView rtvSave, @NonNull TextView tvArea,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvCity, @NonNull TextView tvCityTitle,
      @NonNull TextView tvClass, @NonNull TextView tvClassTitle, @NonNull TextView tvCountry,
      @NonNull TextView tvCountry0, @NonNull TextView tvDelClass, @NonNull TextView tvProvince,
      @NonNull TextView tvProvinceTitle, @NonNull TextView tvSchoolName,
      @NonNull TextView tvSchoolTitle, @NonNull TextView tvStuName, @NonNull TextView tvTName,
      @NonNull ItemInputClassBinding includedLayout) {
    this.rootView = rootView;
    this.clArea = clArea;
    this.clCity = clCity;
    this.clClass = clClass;
    this.clCountry = clCountry;
    this.clProvince = clProvince;
    this.clSchool = clSchool;
    this.clStuName = clStuName;
    this.clTName = clTName;
    this.etClass = etClass;
    this.etStuName = etStuName;
    this.etTName = etTName;
    this.rivAvatar = rivAvatar;
    this.rlDelClass = rlDelClass;
    this.rtvSave = rtvSave;
    this.tvArea = tvArea;
    this.tvAreaTitle = tvAreaTitle;
    this.tvCity = tvCity;
    this.tvCityTitle = tvCityTitle;
    this.tvClass = tvClass;
    this.tvClassTitle = tvClassTitle;
    this.tvCountry = tvCountry;
    this.tvCountry0 = tvCountry0;
    this.tvDelClass = tvDelClass;
    this.tvProvince = tvProvince;
    this.tvProvinceTitle = tvProvinceTitle;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolTitle = tvSchoolTitle;
    this.tvStuName = tvStuName;
    this.tvTName = tvTName;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have no
   * container to build params from, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActEditClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater only so the root's layout params are built for that
   * container; attaching happens afterwards through addView. When attachToParent is true, parent
   * must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActEditClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs because it casts that view and searches beneath it.
    View root = inflater.inflate(R.layout.act_edit_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing view throws only after root is already
    // a child of parent.
    return bind(root);
  }

  /**
   * Each step stores its resource id in id before the lookup, so a null result can break out of
   * the labeled block with id still naming the view that failed. For example, if clArea and clCity
   * are found but clClass is not, the third check breaks with id equal to R.id.clClass. Each
   * lookup's result is cast to the local's declared type, so a view of another class under a
   * matching id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActEditClassBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives the break and is read by the error
    // path below it.
    int id;
    missingId: {
      id = R.id.clArea;
      ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
      if (clArea == null) {
        break missingId;
      }

      id = R.id.clCity;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.clClass;
      ConstraintLayout clClass = ViewBindings.findChildViewById(rootView, id);
      if (clClass == null) {
        break missingId;
      }

      id = R.id.clCountry;
      ConstraintLayout clCountry = ViewBindings.findChildViewById(rootView, id);
      if (clCountry == null) {
        break missingId;
      }

      id = R.id.clProvince;
      ConstraintLayout clProvince = ViewBindings.findChildViewById(rootView, id);
      if (clProvince == null) {
        break missingId;
      }

      id = R.id.clSchool;
      ConstraintLayout clSchool = ViewBindings.findChildViewById(rootView, id);
      if (clSchool == null) {
        break missingId;
      }

      id = R.id.clStuName;
      ConstraintLayout clStuName = ViewBindings.findChildViewById(rootView, id);
      if (clStuName == null) {
        break missingId;
      }

      id = R.id.clTName;
      ConstraintLayout clTName = ViewBindings.findChildViewById(rootView, id);
      if (clTName == null) {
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

      id = R.id.etTName;
      EditText etTName = ViewBindings.findChildViewById(rootView, id);
      if (etTName == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rlDelClass;
      RelativeLayout rlDelClass = ViewBindings.findChildViewById(rootView, id);
      if (rlDelClass == null) {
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

      id = R.id.tvClassTitle;
      TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountry0;
      TextView tvCountry0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry0 == null) {
        break missingId;
      }

      id = R.id.tvDelClass;
      TextView tvDelClass = ViewBindings.findChildViewById(rootView, id);
      if (tvDelClass == null) {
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

      id = R.id.tvTName;
      TextView tvTName = ViewBindings.findChildViewById(rootView, id);
      if (tvTName == null) {
        break missingId;
      }

      // The include is fetched as a plain View and then wrapped by ItemInputClassBinding.bind, so
      // only the nested binding reaches the constructor.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      ItemInputClassBinding binding_includedLayout = ItemInputClassBinding.bind(includedLayout);

      // Reached only when all 30 lookups succeeded, so every argument is non-null.
      return new ActEditClassBinding((LinearLayout) rootView, clArea, clCity, clClass, clCountry,
          clProvince, clSchool, clStuName, clTName, etClass, etStuName, etTName, rivAvatar,
          rlDelClass, rtvSave, tvArea, tvAreaTitle, tvCity, tvCityTitle, tvClass, tvClassTitle,
          tvCountry, tvCountry0, tvDelClass, tvProvince, tvProvinceTitle, tvSchoolName,
          tvSchoolTitle, tvStuName, tvTName, binding_includedLayout);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example the name of R.id.clClass in the case
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
