/*
 * Binds the views of the act_preview_homework layout to typed final fields so callers can reach
 * each one without looking it up again. Both inflate overloads end in bind, which looks up every
 * required ID in a fixed order and passes the found views to the constructor in that same order.
 * If any ID is absent, bind throws NullPointerException naming the first missing ID, so it never
 * returns a partly filled binding. After construction the object holds only view references and
 * does no further work.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.common.widget.FlowRadioGroup;
import top.melmenix.dictation.R;
import android.widget.RadioGroup;

/**
 * Implements ViewBinding so code that expects any binding can get the layout root through getRoot.
 */
public final class ActPreviewHomeworkBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
   * root of any other class fails with ClassCastException instead of the missing-ID message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClass;

  @NonNull
  public final ConstraintLayout clDictation1;

  @NonNull
  public final ConstraintLayout clDictation2;

  @NonNull
  public final ConstraintLayout clDictation3;

  @NonNull
  public final ConstraintLayout clDifficulty;

  @NonNull
  public final ConstraintLayout clType;

  @NonNull
  public final RadiusEditText etTitle;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final RelativeLayout flBottom;

  @NonNull
  public final FrameLayout flStu1;

  @NonNull
  public final FrameLayout flStu2;

  @NonNull
  public final FrameLayout flStu3;

  @NonNull
  public final RoundedImageView ivAvatar1;

  @NonNull
  public final RoundedImageView ivAvatar2;

  @NonNull
  public final RoundedImageView ivAvatar3;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llSetting;

  @NonNull
  public final LinearLayoutCompat llStudents;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RadioButton rbDifficulty1;

  @NonNull
  public final RadioButton rbDifficulty2;

  @NonNull
  public final RadioButton rbDifficulty3;

  /**
   * Typed FlowRadioGroup, while rgDifficulty is a plain RadioGroup, so code that handles both
   * groups must not assume they share a type beyond RadioGroup.
   */
  @NonNull
  public final FlowRadioGroup rgType;

  @NonNull
  public final RadiusTextView rtvChangeClass;

  @NonNull
  public final RadiusTextView rtvDictation;

  /**
   * Typed as a plain TextView, unlike the two RadiusTextView fields beside it, so callers can only
   * use TextView methods on it unless they cast.
   */
  @NonNull
  public final TextView rtvRelease;

  @NonNull
  public final RecyclerView rvDifficulty;

  @NonNull
  public final RecyclerView rvHomework;

  @NonNull
  public final RecyclerView rvValidity;

  @NonNull
  public final TextView tvAvatarName1;

  @NonNull
  public final TextView tvAvatarName2;

  @NonNull
  public final TextView tvAvatarName3;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvDisorder;

  @NonNull
  public final TextView tvPreviewHw;

  @NonNull
  public final TextView tvReadings;

  @NonNull
  public final TextView tvSeeAnswer;

  @NonNull
  public final TextView tvShowPh;

  @NonNull
  public final TextView tvShowResult;

  @NonNull
  public final TextView tvStuCount;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitleClass;

  @NonNull
  public final TextView tvValidityTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSplit0;

  @NonNull
  public final View vSplit2;

  @NonNull
  public final View vSplit3;

  @NonNull
  public final View vSplit4;

  @NonNull
  public final View vSplit6;

  @NonNull
  public final View vSplit7;

  @NonNull
  public final View vSplit8;

  /**
   * Declared last, after the divider views. It is also the last constructor parameter and the last
   * lookup in bind, and these three orders must stay aligned.
   */
  @NonNull
  public final RadioGroup rgDifficulty;

  /**
   * Takes every view positionally and stores it without checks. Long runs of parameters share a
   * type (sixteen TextView values, eight View values), so swapping two neighbours still compiles
   * but silently wires a field to the wrong view.
   */
  public ActPreviewHomeworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClass, @NonNull ConstraintLayout clDictation1,
      @NonNull ConstraintLayout clDictation2, @NonNull ConstraintLayout clDictation3,
      @NonNull ConstraintLayout clDifficulty, @NonNull ConstraintLayout clType,
      @NonNull RadiusEditText etTitle, @NonNull FrameLayout flAD, @NonNull RelativeLayout flBottom,
      @NonNull FrameLayout flStu1, @NonNull FrameLayout flStu2, @NonNull FrameLayout flStu3,
      @NonNull RoundedImageView ivAvatar1, @NonNull RoundedImageView ivAvatar2,
      @NonNull RoundedImageView ivAvatar3, @NonNull ImageView ivSetting,
      @NonNull LinearLayoutCompat llSetting, @NonNull LinearLayoutCompat llStudents,
      @NonNull LinearLayout llTop, @NonNull RadioButton rbDifficulty1,
      @NonNull RadioButton rbDifficulty2, @NonNull RadioButton rbDifficulty3,
      @NonNull FlowRadioGroup rgType, @NonNull RadiusTextView rtvChangeClass,
      @NonNull RadiusTextView rtvDictation, @NonNull TextView rtvRelease,
      @NonNull RecyclerView rvDifficulty, @NonNull RecyclerView rvHomework,
      @NonNull RecyclerView rvValidity, @NonNull TextView tvAvatarName1,
      @NonNull TextView tvAvatarName2, @NonNull TextView tvAvatarName3,
      @NonNull TextView tvDifficulty, @NonNull TextView tvDisorder, @NonNull TextView tvPreviewHw,
      @NonNull TextView tvReadings, @NonNull TextView tvSeeAnswer, @NonNull TextView tvShowPh,
      @NonNull TextView tvShowResult, @NonNull TextView tvStuCount, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTitle4, @NonNull TextView tvTitleClass,
      @NonNull TextView tvValidityTitle, @NonNull View vLine, @NonNull View vSplit0,
      @NonNull View vSplit2, @NonNull View vSplit3, @NonNull View vSplit4,
      @NonNull View vSplit6, @NonNull View vSplit7, @NonNull View vSplit8,
      @NonNull RadioGroup rgDifficulty) {
    // Plain assignments in parameter order. Nothing is copied, so the fields refer to the same
    // live view objects that bind found.
    this.rootView = rootView;
    this.clClass = clClass;
    this.clDictation1 = clDictation1;
    this.clDictation2 = clDictation2;
    this.clDictation3 = clDictation3;
    this.clDifficulty = clDifficulty;
    this.clType = clType;
    this.etTitle = etTitle;
    this.flAD = flAD;
    this.flBottom = flBottom;
    this.flStu1 = flStu1;
    this.flStu2 = flStu2;
    this.flStu3 = flStu3;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivSetting = ivSetting;
    this.llSetting = llSetting;
    this.llStudents = llStudents;
    this.llTop = llTop;
    this.rbDifficulty1 = rbDifficulty1;
    this.rbDifficulty2 = rbDifficulty2;
    this.rbDifficulty3 = rbDifficulty3;
    this.rgType = rgType;
    this.rtvChangeClass = rtvChangeClass;
    this.rtvDictation = rtvDictation;
    this.rtvRelease = rtvRelease;
    this.rvDifficulty = rvDifficulty;
    this.rvHomework = rvHomework;
    this.rvValidity = rvValidity;
    this.tvAvatarName1 = tvAvatarName1;
    this.tvAvatarName2 = tvAvatarName2;
    this.tvAvatarName3 = tvAvatarName3;
    this.tvDifficulty = tvDifficulty;
    this.tvDisorder = tvDisorder;
    this.tvPreviewHw = tvPreviewHw;
    this.tvReadings = tvReadings;
    this.tvSeeAnswer = tvSeeAnswer;
    this.tvShowPh = tvShowPh;
    this.tvShowResult = tvShowResult;
    this.tvStuCount = tvStuCount;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitleClass = tvTitleClass;
    this.tvValidityTitle = tvValidityTitle;
    this.vLine = vLine;
    this.vSplit0 = vSplit0;
    this.vSplit2 = vSplit2;
    this.vSplit3 = vSplit3;
    this.vSplit4 = vSplit4;
    this.vSplit6 = vSplit6;
    this.vSplit7 = vSplit7;
    this.vSplit8 = vSplit8;
    this.rgDifficulty = rgDifficulty;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower ConstraintLayout return type, so callers get the
   * root's real class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. The root therefore gets no layout params
    // from a parent and stays detached until the caller places it, for example with
    // Activity.setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the root must be measured against a container's layout params or added
   * to that container directly.
   */
  @NonNull
  public static ActPreviewHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when the caller asked for attachment. With false,
    // LayoutInflater returns the layout's own root rather than the parent, and bind needs that
    // root to cast to ConstraintLayout and search under. The parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.act_preview_homework, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws
    // NullPointerException. The parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching. If a required view is missing, the root has already been added to
    // the parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as one set up by another component,
   * as well as on roots from the inflate overloads. Each ID is searched among rootView's
   * descendants.
   */
  @NonNull
  public static ActPreviewHomeworkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label leaves the block and skips the return. Java keeps labels and local variables in
    // separate namespaces, so the label can share its name with the String declared after the
    // block.
    missingId: {
      // The lookup order decides which ID the error names. For example, if both clClass and
      // rgDifficulty are absent, only clClass is reported, because the first break ends the
      // search.
      id = R.id.clClass;
      // findChildViewById is generic and takes its result type from this assignment. A view that
      // has this ID but a different class causes a ClassCastException here rather than a null
      // return.
      ConstraintLayout clClass = ViewBindings.findChildViewById(rootView, id);
      if (clClass == null) {
        break missingId;
      }

      id = R.id.clDictation1;
      ConstraintLayout clDictation1 = ViewBindings.findChildViewById(rootView, id);
      if (clDictation1 == null) {
        break missingId;
      }

      id = R.id.clDictation2;
      ConstraintLayout clDictation2 = ViewBindings.findChildViewById(rootView, id);
      if (clDictation2 == null) {
        break missingId;
      }

      id = R.id.clDictation3;
      ConstraintLayout clDictation3 = ViewBindings.findChildViewById(rootView, id);
      if (clDictation3 == null) {
        break missingId;
      }

      id = R.id.clDifficulty;
      ConstraintLayout clDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (clDifficulty == null) {
        break missingId;
      }

      id = R.id.clType;
      ConstraintLayout clType = ViewBindings.findChildViewById(rootView, id);
      if (clType == null) {
        break missingId;
      }

      id = R.id.etTitle;
      // Must be a RadiusEditText or a subclass of it. A plain EditText with this ID fails the cast
      // at this assignment.
      RadiusEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.flBottom;
      RelativeLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.flStu1;
      FrameLayout flStu1 = ViewBindings.findChildViewById(rootView, id);
      if (flStu1 == null) {
        break missingId;
      }

      id = R.id.flStu2;
      FrameLayout flStu2 = ViewBindings.findChildViewById(rootView, id);
      if (flStu2 == null) {
        break missingId;
      }

      id = R.id.flStu3;
      FrameLayout flStu3 = ViewBindings.findChildViewById(rootView, id);
      if (flStu3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar1;
      RoundedImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      RoundedImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      RoundedImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      // Declared as ImageView, so any ImageView subclass carrying this ID is accepted.
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayoutCompat llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llStudents;
      LinearLayoutCompat llStudents = ViewBindings.findChildViewById(rootView, id);
      if (llStudents == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rbDifficulty1;
      RadioButton rbDifficulty1 = ViewBindings.findChildViewById(rootView, id);
      if (rbDifficulty1 == null) {
        break missingId;
      }

      id = R.id.rbDifficulty2;
      RadioButton rbDifficulty2 = ViewBindings.findChildViewById(rootView, id);
      if (rbDifficulty2 == null) {
        break missingId;
      }

      id = R.id.rbDifficulty3;
      RadioButton rbDifficulty3 = ViewBindings.findChildViewById(rootView, id);
      if (rbDifficulty3 == null) {
        break missingId;
      }

      id = R.id.rgType;
      // Must be a FlowRadioGroup instance. A plain RadioGroup with this ID fails the cast, while
      // the rgDifficulty lookup accepts any RadioGroup.
      FlowRadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rtvChangeClass;
      RadiusTextView rtvChangeClass = ViewBindings.findChildViewById(rootView, id);
      if (rtvChangeClass == null) {
        break missingId;
      }

      id = R.id.rtvDictation;
      RadiusTextView rtvDictation = ViewBindings.findChildViewById(rootView, id);
      if (rtvDictation == null) {
        break missingId;
      }

      id = R.id.rtvRelease;
      // Looked up as TextView, so any TextView subclass with this ID passes, matching the field's
      // wider type.
      TextView rtvRelease = ViewBindings.findChildViewById(rootView, id);
      if (rtvRelease == null) {
        break missingId;
      }

      id = R.id.rvDifficulty;
      // The three RecyclerView lookups only confirm that the views exist. Adapters and layout
      // managers are not set here.
      RecyclerView rvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rvDifficulty == null) {
        break missingId;
      }

      id = R.id.rvHomework;
      RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
      if (rvHomework == null) {
        break missingId;
      }

      id = R.id.rvValidity;
      RecyclerView rvValidity = ViewBindings.findChildViewById(rootView, id);
      if (rvValidity == null) {
        break missingId;
      }

      id = R.id.tvAvatarName1;
      TextView tvAvatarName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName1 == null) {
        break missingId;
      }

      id = R.id.tvAvatarName2;
      TextView tvAvatarName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName2 == null) {
        break missingId;
      }

      id = R.id.tvAvatarName3;
      TextView tvAvatarName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName3 == null) {
        break missingId;
      }

      id = R.id.tvDifficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tvDisorder;
      TextView tvDisorder = ViewBindings.findChildViewById(rootView, id);
      if (tvDisorder == null) {
        break missingId;
      }

      id = R.id.tvPreviewHw;
      TextView tvPreviewHw = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHw == null) {
        break missingId;
      }

      id = R.id.tvReadings;
      TextView tvReadings = ViewBindings.findChildViewById(rootView, id);
      if (tvReadings == null) {
        break missingId;
      }

      id = R.id.tvSeeAnswer;
      TextView tvSeeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAnswer == null) {
        break missingId;
      }

      id = R.id.tvShowPh;
      TextView tvShowPh = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPh == null) {
        break missingId;
      }

      id = R.id.tvShowResult;
      TextView tvShowResult = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResult == null) {
        break missingId;
      }

      id = R.id.tvStuCount;
      TextView tvStuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStuCount == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitleClass;
      TextView tvTitleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleClass == null) {
        break missingId;
      }

      id = R.id.tvValidityTitle;
      TextView tvValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // The divider lookups use the base View type, so any view class with these IDs passes. Only
      // a missing ID can fail here.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vSplit0;
      View vSplit0 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit0 == null) {
        break missingId;
      }

      id = R.id.vSplit2;
      View vSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit2 == null) {
        break missingId;
      }

      id = R.id.vSplit3;
      View vSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit3 == null) {
        break missingId;
      }

      id = R.id.vSplit4;
      View vSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit4 == null) {
        break missingId;
      }

      id = R.id.vSplit6;
      View vSplit6 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit6 == null) {
        break missingId;
      }

      id = R.id.vSplit7;
      View vSplit7 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit7 == null) {
        break missingId;
      }

      id = R.id.vSplit8;
      View vSplit8 = ViewBindings.findChildViewById(rootView, id);
      if (vSplit8 == null) {
        break missingId;
      }

      id = R.id.rgDifficulty;
      // The last lookup. Its absence is reported only when every earlier ID was found.
      RadioGroup rgDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rgDifficulty == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout only now,
      // after all children were found, so a root of the wrong type still passes the child checks
      // and then throws ClassCastException here.
      return new ActPreviewHomeworkBinding((ConstraintLayout) rootView, clClass, clDictation1,
          clDictation2, clDictation3, clDifficulty, clType, etTitle, flAD, flBottom, flStu1, flStu2,
          flStu3, ivAvatar1, ivAvatar2, ivAvatar3, ivSetting, llSetting, llStudents, llTop,
          rbDifficulty1, rbDifficulty2, rbDifficulty3, rgType, rtvChangeClass, rtvDictation,
          rtvRelease, rvDifficulty, rvHomework, rvValidity, tvAvatarName1, tvAvatarName2,
          tvAvatarName3, tvDifficulty, tvDisorder, tvPreviewHw, tvReadings, tvSeeAnswer, tvShowPh,
          tvShowResult, tvStuCount, tvTitle2, tvTitle3, tvTitle4, tvTitleClass, tvValidityTitle,
          vLine, vSplit0, vSplit2, vSplit3, vSplit4, vSplit6, vSplit7, vSplit8, rgDifficulty);
    }
    // Reached only through a break, so id holds the first missing view's ID. getResourceName
    // returns a qualified name such as "top.melmenix.dictation:id/clClass", which makes the thrown
    // message identify the exact XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor either inflate overload declares it.
    // Callers that want to recover from a wrong layout must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
