/*
 * Gathers the views of the fm_homepage_flash_plans layout: a header row holding three text tabs, a
 * TabLayout and a ViewPager2. bind finds six required children by id in a fixed order and returns
 * a binding holding them with the root, or throws with the resource name of the first id not
 * found. Both inflate overloads create the layout and then go through bind, so every instance has
 * passed the same checks.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class FmHomepageFlashPlansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat header;

  /**
   * Looked up under R.id.tab.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Looked up under R.id.tvTabCn; the tabEn and tabFlash fields likewise come from the ids with
   * the tv prefix.
   */
  @NonNull
  public final TextView tabCn;

  @NonNull
  public final TextView tabEn;

  @NonNull
  public final TextView tabFlash;

  /**
   * Looked up under R.id.vp2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FmHomepageFlashPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat header, @NonNull TabLayout tabLayout, @NonNull TextView tabCn,
      @NonNull TextView tabEn, @NonNull TextView tabFlash, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.tabCn = tabCn;
    this.tabEn = tabEn;
    this.tabFlash = tabFlash;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmHomepageFlashPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomepageFlashPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_homepage_flash_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmHomepageFlashPlansBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can report which
    // one failed.
    int id;
    missingId: {
      id = R.id.llHeader;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTabCn;
      TextView tabCn = ViewBindings.findChildViewById(rootView, id);
      if (tabCn == null) {
        break missingId;
      }

      id = R.id.tvTabEn;
      TextView tabEn = ViewBindings.findChildViewById(rootView, id);
      if (tabEn == null) {
        break missingId;
      }

      id = R.id.tvTabFlash;
      TextView tabFlash = ViewBindings.findChildViewById(rootView, id);
      if (tabFlash == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a ConstraintLayout
      // then fails with a ClassCastException.
      return new FmHomepageFlashPlansBinding((ConstraintLayout) rootView, header, tabLayout, tabCn,
          tabEn, tabFlash, viewPager);
    }
    // For example, if llHeader, tab and tvTabCn are found but tvTabEn is not, id is R.id.tvTabEn
    // here and the lookups for tvTabFlash and vp2 never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
