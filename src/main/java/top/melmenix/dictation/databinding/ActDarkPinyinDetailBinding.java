/*
 * Builds a typed holder for the views of the act_dark_pinyin_detail layout, whose root must be a
 * RelativeLayout. The inflate overloads create the tree and hand it to bind. bind searches for 13
 * children by resource ID in a fixed order and constructs the binding only once every one is
 * found. A returned instance therefore has non-null final fields that all point into one tree, and
 * it keeps no other state.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActDarkPinyinDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final FrameLayout flAD;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPyDetail;

  @NonNull
  public final RadiusConstraintLayout rclPinyin;

  @NonNull
  public final RadiusConstraintLayout rclWords;

  /**
   * Filled by bind with the root itself rather than by an ID lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RecyclerView rvPinyin;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvPyTitle;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordTitle;

  /**
   * Assigns the arguments unchecked, so callers other than bind must supply non-null views
   * themselves for the annotations to hold.
   */
  public ActDarkPinyinDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull ConstraintLayout clBack, @NonNull FrameLayout flAD,
      @NonNull ImageView ivBack, @NonNull ImageView ivPyDetail,
      @NonNull RadiusConstraintLayout rclPinyin, @NonNull RadiusConstraintLayout rclWords,
      @NonNull RelativeLayout rlParent, @NonNull RecyclerView rvPinyin,
      @NonNull RecyclerView rvWords, @NonNull TextView tvPyTitle, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull TextView tvWordTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBack = clBack;
    this.flAD = flAD;
    this.ivBack = ivBack;
    this.ivPyDetail = ivPyDetail;
    this.rclPinyin = rclPinyin;
    this.rclWords = rclWords;
    this.rlParent = rlParent;
    this.rvPinyin = rvPinyin;
    this.rvWords = rvWords;
    this.tvPyTitle = tvPyTitle;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvWordTitle = tvWordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDarkPinyinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDarkPinyinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's root instead of parent, which is what
    // bind needs. A true attachToParent then requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.act_dark_pinyin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID. It throws ClassCastException if
   * rootView is not a RelativeLayout, or if a found view's class does not match its field.
   */
  @NonNull
  public static ActDarkPinyinDetailBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.flAD;
      FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
      if (flAD == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPyDetail;
      ImageView ivPyDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPyDetail == null) {
        break missingId;
      }

      id = R.id.rclPinyin;
      RadiusConstraintLayout rclPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rclPinyin == null) {
        break missingId;
      }

      id = R.id.rclWords;
      RadiusConstraintLayout rclWords = ViewBindings.findChildViewById(rootView, id);
      if (rclWords == null) {
        break missingId;
      }

      // The root is cast in place of a lookup, after rclWords is found and before rvPinyin is
      // searched. A wrong root type therefore surfaces only if the first seven views exist.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rvPinyin;
      RecyclerView rvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rvPinyin == null) {
        break missingId;
      }

      id = R.id.rvWords;
      RecyclerView rvWords = ViewBindings.findChildViewById(rootView, id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tvPyTitle;
      TextView tvPyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPyTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordTitle;
      TextView tvWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTitle == null) {
        break missingId;
      }

      return new ActDarkPinyinDetailBinding((RelativeLayout) rootView, banner, clBack, flAD, ivBack,
          ivPyDetail, rclPinyin, rclWords, rlParent, rvPinyin, rvWords, tvPyTitle, tvStart, tvTitle,
          tvWordTitle);
    }
    // The resource name of the last ID tried goes into the message. For example, if rvPinyin was
    // found but rvWords was not, the message names R.id.rvWords.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
