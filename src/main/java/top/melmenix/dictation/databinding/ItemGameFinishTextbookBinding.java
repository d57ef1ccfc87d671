/*
 * Binds the finished-textbook item: a ConstraintLayout root, an icon, two LinearLayoutCompat
 * groups, a ProgressBar, two TextViews and a plain View. The inflate methods produce a root and
 * hand it to bind; bind can also take a root inflated elsewhere. bind casts the root first, then
 * looks up seven child IDs in order. The first missing one ends the method with a
 * NullPointerException carrying that ID's resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemGameFinishTextbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llDown;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final ProgressBar pbRate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Assigns without checks, so a caller using this directly gets none of the guarantees that bind
   * gives.
   */
  public ItemGameFinishTextbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayoutCompat llDown, @NonNull LinearLayoutCompat llTop,
      @NonNull ProgressBar pbRate, @NonNull TextView tvCount, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivIcon = ivIcon;
    this.llDown = llDown;
    this.llTop = llTop;
    this.pbRate = pbRate;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFinishTextbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemGameFinishTextbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards makes bind receive the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_game_finish_textbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFinishTextbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is ever set, which is allowed because it cannot break out; a root
      // of the wrong type throws ClassCastException instead.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      // Each lookup records its ID first, so the throw below can name the view that was not found.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayoutCompat llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pbRate;
      ProgressBar pbRate = ViewBindings.findChildViewById(rootView, id);
      if (pbRate == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemGameFinishTextbookBinding((ConstraintLayout) rootView, clParent, ivIcon,
          llDown, llTop, pbRate, tvCount, tvTitle, vLine);
    }
    // Example: if ivIcon is absent, the first break fires with id equal to R.id.ivIcon and none of
    // the six later views is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
