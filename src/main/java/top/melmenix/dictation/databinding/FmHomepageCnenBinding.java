/*
 * Gathers the views of the fm_homepage_cnen layout into one object of final fields: a header row
 * with three image views and two count badges, a tab strip with two text tabs, and a ViewPager2.
 * Callers either inflate the layout through inflate, which hands the new root to bind, or pass an
 * already inflated root straight to bind. bind looks up ten required children by resource id in a
 * fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first id that was missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmHomepageCnenBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to ConstraintLayout only
   * after every child lookup succeeds.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivMsg;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final MsgView rtvCount;

  @NonNull
  public final RadiusTextView rtvUnReadCount;

  /**
   * Looked up under R.id.tab, not under an id matching the field name.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTabCn;

  @NonNull
  public final TextView tvTabEn;

  /**
   * Looked up under R.id.vp2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views without checking them; bind is the path that ensures none is null.
   */
  public FmHomepageCnenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHelp, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivMsg, @NonNull LinearLayoutCompat llHeader,
      @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvUnReadCount,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTabCn, @NonNull TextView tvTabEn,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.ivMenu = ivMenu;
    this.ivMsg = ivMsg;
    this.llHeader = llHeader;
    this.rtvCount = rtvCount;
    this.rtvUnReadCount = rtvUnReadCount;
    this.tabLayout = tabLayout;
    this.tvTabCn = tvTabCn;
    this.tvTabEn = tvTabEn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomepageCnenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomepageCnenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params from it without
    // adding the view; the add happens separately below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fm_homepage_cnen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomepageCnenBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still holds the id that failed; the
    // code after the labeled block reads it to build the message.
    int id;
    missingId: {
      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      AppCompatImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvUnReadCount;
      RadiusTextView rtvUnReadCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvUnReadCount == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTabCn;
      TextView tvTabCn = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCn == null) {
        break missingId;
      }

      id = R.id.tvTabEn;
      TextView tvTabEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTabEn == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Three AppCompatImageViews and two TextViews share types here, so the argument order must
      // match the constructor's; a swap would still compile but bind the wrong view.
      return new FmHomepageCnenBinding((ConstraintLayout) rootView, ivHelp, ivMenu, ivMsg, llHeader,
          rtvCount, rtvUnReadCount, tabLayout, tvTabCn, tvTabEn, viewPager);
    }
    // getResourceName gives the full package:type/entry name. For example, if ivHelp and ivMenu
    // are found but ivMsg is not, id is R.id.ivMsg here, the lookups from llHeader on never run,
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
