/*
 * Holds typed references to the views of the act_select_role layout, so callers reach each widget
 * through a final field instead of searching by id. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up twenty-nine child views by id in a
 * fixed order and passes them, with the root cast to NestedScrollView, to the constructor. If any
 * id has no matching view, bind stops at that first gap and throws, so a binding returned by bind
 * has every field set to a found view. The instance keeps no other state and its fields never
 * change after construction.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * One instance per inflated act_select_role tree; every field is final, so rebinding a different
 * tree means creating a new instance through bind or inflate.
 */
public final class ActSelectRoleBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to NestedScrollView, so calling bind
   * with any other kind of root fails with ClassCastException before a binding is built.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clStuName;

  @NonNull
  public final ConstraintLayout clTeacherName;

  @NonNull
  public final EditText etStuName;

  @NonNull
  public final EditText etTeacherName;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llFamilyAccount;

  @NonNull
  public final LinearLayoutCompat llInput;

  @NonNull
  public final RadiusTextView rtvAfter;

  @NonNull
  public final RadiusTextView rtvBg;

  @NonNull
  public final RadiusTextView rtvSave;

  @NonNull
  public final RadiusTextView rtvSave2;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFamilyAccount;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvParent;

  @NonNull
  public final TextView tvParentTitle;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvRoleParent;

  @NonNull
  public final TextView tvRoleTeacher;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSchoolTitle;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsHeader;

  public ActSelectRoleBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clStuName,
      @NonNull ConstraintLayout clTeacherName, @NonNull EditText etStuName,
      @NonNull EditText etTeacherName, @NonNull FrameLayout flRole, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat llFamilyAccount, @NonNull LinearLayoutCompat llInput,
      @NonNull RadiusTextView rtvAfter, @NonNull RadiusTextView rtvBg,
      @NonNull RadiusTextView rtvSave, @NonNull RadiusTextView rtvSave2,
      @NonNull RecyclerView rvClass, @NonNull TextView tvArea, @NonNull TextView tvCity,
      @NonNull TextView tvFamilyAccount, @NonNull TextView tvID, @NonNull TextView tvParent,
      @NonNull TextView tvParentTitle, @NonNull TextView tvProvince,
      @NonNull TextView tvRoleParent, @NonNull TextView tvRoleTeacher,
      @NonNull TextView tvSchoolName, @NonNull TextView tvSchoolTitle,
      @NonNull TextView tvStuName, @NonNull TextView tvTeacherName, @NonNull TextView tvTips,
      @NonNull TextView tvTipsHeader) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clStuName = clStuName;
    this.clTeacherName = clTeacherName;
    this.etStuName = etStuName;
    this.etTeacherName = etTeacherName;
    this.flRole = flRole;
    this.ivBack = ivBack;
    this.llFamilyAccount = llFamilyAccount;
    this.llInput = llInput;
    this.rtvAfter = rtvAfter;
    this.rtvBg = rtvBg;
    this.rtvSave = rtvSave;
    this.rtvSave2 = rtvSave2;
    this.rvClass = rvClass;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvFamilyAccount = tvFamilyAccount;
    this.tvID = tvID;
    this.tvParent = tvParent;
    this.tvParentTitle = tvParentTitle;
    this.tvProvince = tvProvince;
    this.tvRoleParent = tvRoleParent;
    this.tvRoleTeacher = tvRoleTeacher;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolTitle = tvSchoolTitle;
    this.tvStuName = tvStuName;
    this.tvTeacherName = tvTeacherName;
    this.tvTips = tvTips;
    this.tvTipsHeader = tvTipsHeader;
  }

  /**
   * Returns the stored root itself, not a copy, so changes made through it act on the live view
   * tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching, so the returned
   * root is not placed in any view group.
   */
  @NonNull
  public static ActSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ActSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself instead of the parent, which
    // bind needs so it can cast that root to NestedScrollView; the parent, when given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.act_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id in field order and keeps each found view in a local. The labelled block
   * lets any failed lookup jump straight to the error path below, with id still holding the id
   * that failed. For example, if tvCity is absent, id equals R.id.tvCity at the break, none of the
   * later lookups run, and the thrown message names that id.
   */
  @NonNull
  public static ActSelectRoleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.clParent;
      // findChildViewById searches the views beneath rootView, so rootView's own id is never
      // matched by these lookups.
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.clStuName;
      ConstraintLayout clStuName = ViewBindings.findChildViewById(rootView, id);
      if (clStuName == null) {
        break missingId;
      }

      id = R.id.clTeacherName;
      ConstraintLayout clTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (clTeacherName == null) {
        break missingId;
      }

      id = R.id.etStuName;
      EditText etStuName = ViewBindings.findChildViewById(rootView, id);
      if (etStuName == null) {
        break missingId;
      }

      id = R.id.etTeacherName;
      EditText etTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (etTeacherName == null) {
        break missingId;
      }

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llFamilyAccount;
      LinearLayoutCompat llFamilyAccount = ViewBindings.findChildViewById(rootView, id);
      if (llFamilyAccount == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayoutCompat llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.rtvAfter;
      RadiusTextView rtvAfter = ViewBindings.findChildViewById(rootView, id);
      if (rtvAfter == null) {
        break missingId;
      }

      id = R.id.rtvBg;
      RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvBg == null) {
        break missingId;
      }

      id = R.id.rtvSave;
      RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave == null) {
        break missingId;
      }

      id = R.id.rtvSave2;
      RadiusTextView rtvSave2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvSave2 == null) {
        break missingId;
      }

      id = R.id.rvClass;
      RecyclerView rvClass = ViewBindings.findChildViewById(rootView, id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvFamilyAccount;
      TextView tvFamilyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyAccount == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      // A TextView typed local receives the lookup result through an unchecked generic cast, so a
      // view with this id of a non-TextView type fails here with ClassCastException rather than
      // reaching the missing-id path.
      if (tvID == null) {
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

      id = R.id.tvRoleParent;
      TextView tvRoleParent = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleParent == null) {
        break missingId;
      }

      id = R.id.tvRoleTeacher;
      TextView tvRoleTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleTeacher == null) {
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

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTipsHeader;
      TextView tvTipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsHeader == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups returned a view. The cast on rootView is
      // checked only at runtime.
      return new ActSelectRoleBinding((NestedScrollView) rootView, clParent, clStuName,
          clTeacherName, etStuName, etTeacherName, flRole, ivBack, llFamilyAccount, llInput,
          rtvAfter, rtvBg, rtvSave, rtvSave2, rvClass, tvArea, tvCity, tvFamilyAccount, tvID,
          tvParent, tvParentTitle, tvProvince, tvRoleParent, tvRoleTeacher, tvSchoolName,
          tvSchoolTitle, tvStuName, tvTeacherName, tvTips, tvTipsHeader);
    }
    // getResourceName gives the full package:type/name form of the id, so the message points at
    // the exact id in the layout rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
