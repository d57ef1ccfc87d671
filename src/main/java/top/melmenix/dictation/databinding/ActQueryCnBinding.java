/*
 * Binds the act_query_cn layout, whose root is a LinearLayoutCompat, to six typed child
 * references. inflate builds the layout and passes its root to bind. bind finds each id in turn,
 * then either constructs the binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActQueryCnBinding implements ViewBinding {
  /**
   * Unlike the other two bindings, this root is a LinearLayoutCompat. bind casts to it only after
   * all six lookups succeed, so a wrong root type shows up as a ClassCastException, not a
   * missing-id error.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ConstraintLayout ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vp2;

  public ActQueryCnBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout flAD,
      @NonNull ConstraintLayout ivBack, @NonNull ImageView ivLeft, @NonNull TabLayout tab,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.tab = tab;
    this.tvTitle = tvTitle;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQueryCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQueryCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back, not parent, because attachToRoot is false; parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.act_query_cn, parent, false);
    // A true flag with a null parent fails at addView, before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQueryCnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ConstraintLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The resource id iv_left is exposed as the field ivLeft, so the id and field names differ.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new ActQueryCnBinding((LinearLayoutCompat) rootView, flAD, ivBack, ivLeft, tab,
          tvTitle, vp2);
    }
    // id still holds the first failed lookup, e.g. "top.melmenix.dictation:id/tab" if the tab
    // strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
