/*
 * Turns one inflated list-row layout into typed final fields, so callers can reach its views
 * without repeated id lookups. Both inflate overloads inflate the same layout resource and hand
 * the root to bind. bind finds each child by id in a fixed order and builds the binding only when
 * all five children are found. The root view itself fills both rootView and llParent, so the
 * layout's top element must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemCnHandwriteArticleLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivSelect;

  /**
   * Same object as rootView, because bind casts the root view for both parameters.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvExplain;

  public ItemCnHandwriteArticleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull AppCompatImageView ivFree,
      @NonNull AppCompatImageView ivSelect, @NonNull ConstraintLayout llParent,
      @NonNull TagFlowLayout tagFlow, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivFree = ivFree;
    this.ivSelect = ivSelect;
    this.llParent = llParent;
    this.tagFlow = tagFlow;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHandwriteArticleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the root is added to it
   * directly.
   */
  @NonNull
  public static ItemCnHandwriteArticleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view to it. The attach step is done separately below.
    View root = inflater.inflate(R.layout.item_cn_handwrite_article_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHandwriteArticleLineBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // id is set before each lookup, so a break reports the view that failed. For example, if
    // banner and ivFree are found but ivSelect is not, the message names the ivSelect id.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is not looked up by id; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      return new ItemCnHandwriteArticleLineBinding((ConstraintLayout) rootView, banner, ivFree,
          ivSelect, llParent, tagFlow, tvExplain);
    }
    // Reached only by a break. The resource name turns the numeric id into readable text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
