/*
 * Holds typed references to the eight child views of the view_dictation_header layout, whose root
 * is a ConstraintLayout. Callers obtain an instance only through bind, either directly or via
 * inflate. inflate inflates the layout without attaching it during inflation and then binds its
 * root. bind checks each id in a fixed order and throws a NullPointerException naming the first
 * missing one. When all are present, it stores them in final fields along with the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

public final class ViewDictationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final RoundedImageView ivChildAvatar;

  /**
   * Typed as a plain ImageView while ivScan and ivTips are AppCompatImageView, so any ImageView
   * subclass carrying this id is accepted.
   */
  @NonNull
  public final ImageView ivLesson;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final LinearLayoutCompat llUserName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private ViewDictationHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cv,
      @NonNull RoundedImageView ivChildAvatar, @NonNull ImageView ivLesson,
      @NonNull AppCompatImageView ivScan, @NonNull AppCompatImageView ivTips,
      @NonNull LinearLayoutCompat llUserName, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivChildAvatar = ivChildAvatar;
    this.ivLesson = ivLesson;
    this.ivScan = ivScan;
    this.ivTips = ivTips;
    this.llUserName = llUserName;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDictationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDictationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets that parent's layout params, but attachToRoot stays
    // false so the returned view is the header root rather than parent.
    View root = inflater.inflate(R.layout.view_dictation_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the root is added before bind runs, so if bind throws, it is
      // already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains all eight ids, whether or not it came from inflate; lookups
   * stop at the first id that is missing.
   */
  @NonNull
  public static ViewDictationHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that on a break it still names the view that was not
      // found; for example, a missing ivTips leaves id at R.id.ivTips and llUserName, tvTitle and
      // tvUserName unchecked.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivChildAvatar;
      RoundedImageView ivChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChildAvatar == null) {
        break missingId;
      }

      id = R.id.ivLesson;
      ImageView ivLesson = ViewBindings.findChildViewById(rootView, id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ivTips;
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayoutCompat llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast is checked only here, after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewDictationHeaderBinding((ConstraintLayout) rootView, cv, ivChildAvatar, ivLesson,
          ivScan, ivTips, llUserName, tvTitle, tvUserName);
    }
    // Reports the failed lookup by its resource name, e.g. "top.melmenix.dictation:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
