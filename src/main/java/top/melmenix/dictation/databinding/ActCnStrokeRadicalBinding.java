/*
 * Binds the layout act_cn_stroke_radical to typed view fields in the same way. The inflate methods
 * build the tree and pass its root to bind, which looks up eight children by id and uses the root
 * itself as clParent. A missing child stops binding with a NullPointerException naming its
 * resource.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ActCnStrokeRadicalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * Same object as rootView, since bind casts the root rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final RadiusConstraintLayout fabUp;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final RadiusConstraintLayout rclBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView stickyHeader;

  @NonNull
  public final TextView tvTitle;

  public ActCnStrokeRadicalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clParent,
      @NonNull RadiusConstraintLayout fabUp, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBg, @NonNull RadiusConstraintLayout rclBack,
      @NonNull RecyclerView recycler, @NonNull TextView stickyHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clParent = clParent;
    this.fabUp = fabUp;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.rclBack = rclBack;
    this.recycler = recycler;
    this.stickyHeader = stickyHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnStrokeRadicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnStrokeRadicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true then adds the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_cn_stroke_radical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnStrokeRadicalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first missing one, id names it.
    int id;
    missingId: {
      // clBack is looked up before the root is cast. If clBack is absent, the missing-view
      // exception is thrown even when the root is not a ConstraintLayout; otherwise a wrong root
      // type fails at the cast below.
      id = R.id.clBack;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.fabUp;
      RadiusConstraintLayout fabUp = ViewBindings.findChildViewById(rootView, id);
      if (fabUp == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rclBack;
      RadiusConstraintLayout rclBack = ViewBindings.findChildViewById(rootView, id);
      if (rclBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stickyHeader;
      TextView stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      // Worked case: if only tvTitle is absent, seven lookups succeed and the break leaves id at
      // R.id.tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActCnStrokeRadicalBinding((ConstraintLayout) rootView, clBack, clParent, fabUp,
          ivBack, ivBg, rclBack, recycler, stickyHeader, tvTitle);
    }
    // id names the failed lookup, because it is assigned just before each check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
