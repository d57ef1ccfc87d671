/*
 * Inflates the dialog_fight_result layout and keeps typed references to its ConstraintLayout root,
 * which is also exposed as llParent, and to thirteen child views found by id, among them a
 * TagFlowLayout, a NestedScrollView and a RoundedImageView. Both inflate overloads pass the new
 * view to bind. bind looks the children up in a fixed order and throws on the first missing one,
 * so an instance it returns has no null field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class DialogFightResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadiusConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final TagFlowLayout flowHand;

  /**
   * llParent holds the same object as root, because bind takes it from the root view itself; a
   * change made through one is a change to the other.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final NestedScrollView nsv0;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final RadiusTextView rtvChallenge;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSecs;

  /**
   * Unlike the other tv fields, tvTitle is typed as RadiusTextView, so bind throws
   * ClassCastException if the layout puts a different view class under that id.
   */
  @NonNull
  public final RadiusTextView tvTitle;

  @NonNull
  public final TextView tvWrongCount;

  /**
   * Stores the references exactly as given, with no checks; bind is the path that makes sure they
   * are non-null and all come from one inflated layout.
   */
  public DialogFightResultBinding(@NonNull ConstraintLayout root,
      @NonNull RadiusConstraintLayout clHistory, @NonNull ConstraintLayout clMiddle,
      @NonNull TagFlowLayout flowHand, @NonNull ConstraintLayout llParent,
      @NonNull NestedScrollView nsv0, @NonNull RoundedImageView rivAvatar,
      @NonNull RadiusTextView rtvChallenge, @NonNull TextView tvAvatarName, @NonNull TextView tvName,
      @NonNull TextView tvNo, @NonNull TextView tvScore, @NonNull TextView tvSecs,
      @NonNull RadiusTextView tvTitle, @NonNull TextView tvWrongCount) {
    this.root = root;
    this.clHistory = clHistory;
    this.clMiddle = clMiddle;
    this.flowHand = flowHand;
    this.llParent = llParent;
    this.nsv0 = nsv0;
    this.rivAvatar = rivAvatar;
    this.rtvChallenge = rtvChallenge;
    this.tvAvatarName = tvAvatarName;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvScore = tvScore;
    this.tvSecs = tvSecs;
    this.tvTitle = tvTitle;
    this.tvWrongCount = tvWrongCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFightResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than the
    // parent, which bind needs. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_fight_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFightResultBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out on a null leaves id holding the id of the
    // first view that was not found.
    missingId: {
      id = R.id.clHistory;
      RadiusConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.clMiddle;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = R.id.flowHand;
      TagFlowLayout flowHand = ViewBindings.findChildViewById(rootView, id);
      if (flowHand == null) {
        break missingId;
      }

      // llParent comes from casting the root, not from a search, because findChildViewById only
      // looks through the children of rootView and would not match the root's own id. The cast
      // runs before the nsv0 lookup, so a root of the wrong type throws ClassCastException before
      // the remaining views are checked.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.nsv0;
      NestedScrollView nsv0 = ViewBindings.findChildViewById(rootView, id);
      if (nsv0 == null) {
        break missingId;
      }

      id = R.id.rivAvatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rtvChallenge;
      RadiusTextView rtvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (rtvChallenge == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSecs;
      TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
      if (tvSecs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RadiusTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and llParent end up as one reference.
      return new DialogFightResultBinding((ConstraintLayout) rootView, clHistory, clMiddle,
          flowHand, llParent, nsv0, rivAvatar, rtvChallenge, tvAvatarName, tvName, tvNo, tvScore,
          tvSecs, tvTitle, tvWrongCount);
    }
    // Builds a name of the form package:id/entry, for example "top.melmenix.dictation:id/tvSecs".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named: if tvScore and tvWrongCount are both absent, the
    // message names tvScore, because it is checked earlier and the break skips the rest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
