/*
 * Binds the fm_circle layout, whose root is a ConstraintLayout, to typed references for thirteen
 * child views, including a RecyclerView, a SmartRefreshLayout and a RoundedImageView. The inflate
 * overloads create the tree and pass it to bind. bind looks up each child by resource ID in a
 * fixed order, throws on the first ID it cannot find and otherwise builds the immutable holder in
 * one constructor call. The root view is kept separately and is not looked up by ID.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.dictation.R;

public final class FmCircleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Declared as a RoundedImageView, so bind rejects a layout whose view with this ID is a plain
   * ImageView, failing with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivChildAvatar;

  @NonNull
  public final RadiusTextView rtvNewFans;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvMyFans;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvWatching;

  /**
   * Declared last and looked up last, after tvWatching, so it breaks the alphabetical order of the
   * other fields; the constructor parameters and the argument list in bind follow this same order.
   */
  @NonNull
  public final TextView tvChildName;

  /**
   * Only assigns the fields; no view is checked here, so the guarantee that every field is
   * non-null comes from bind alone.
   */
  public FmCircleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull RoundedImageView ivChildAvatar, @NonNull RadiusTextView rtvNewFans,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull TextView tvAvatarName,
      @NonNull TextView tvFansTitle, @NonNull TextView tvFollowTitle, @NonNull TextView tvMyFans,
      @NonNull TextView tvSubTitle, @NonNull TextView tvUserInfo, @NonNull TextView tvWatching,
      @NonNull TextView tvChildName) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivChildAvatar = ivChildAvatar;
    this.rtvNewFans = rtvNewFans;
    this.rv = rv;
    this.srl = srl;
    this.tvAvatarName = tvAvatarName;
    this.tvFansTitle = tvFansTitle;
    this.tvFollowTitle = tvFollowTitle;
    this.tvMyFans = tvMyFans;
    this.tvSubTitle = tvSubTitle;
    this.tvUserInfo = tvUserInfo;
    this.tvWatching = tvWatching;
    this.tvChildName = tvChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that has no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides creation of the root's layout params; attaching is handled separately
    // just below.
    View root = inflater.inflate(R.layout.fm_circle, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCircleBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; if tvSubTitle were absent, id would be
    // R.id.tvSubTitle when the labelled block is left.
    int id;
    missingId: {
      id = R.id.clTitle;
      // Every lookup in this block follows the same pattern: a null result breaks out to the error
      // path, and the remaining lookups are skipped.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivChildAvatar;
      RoundedImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      id = R.id.rtvNewFans;
      RadiusTextView rtvNewFans = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewFans == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvFansTitle;
      TextView tvFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tvFollowTitle;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tvMyFans;
      TextView tvMyFans = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFans == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvWatching;
      TextView tvWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvWatching == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. Ten of the fourteen parameters are
      // TextViews; arguments are matched by position, so reordering them would still compile but
      // bind views to the wrong fields.
      return new FmCircleBinding((ConstraintLayout) rootView, clTitle, ivChildAvatar, rtvNewFans, rv,
          srl, tvAvatarName, tvFansTitle, tvFollowTitle, tvMyFans, tvSubTitle, tvUserInfo,
          tvWatching, tvChildName);
    }
    // Builds a message such as "Missing required view with ID:
    // top.melmenix.dictation:id/tvWatching".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the single missing view; any later views that are also missing are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
