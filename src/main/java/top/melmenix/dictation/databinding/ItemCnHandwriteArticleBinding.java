/*
 * Binds an article item layout with a LinearLayoutCompat root containing a ConstraintLayout, a
 * MsgView, a RecyclerView and two TextViews. inflate creates the views without attaching them,
 * adds the root to a parent when asked, and then calls bind. bind looks up the five children in
 * order and either returns an instance with every field filled or throws naming the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ItemCnHandwriteArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout llButtons;

  /**
   * Resolved from R.id.rtv_count, so the field name does not match the id spelling. Searching the
   * layout for rtvCount will not find it.
   */
  @NonNull
  public final MsgView rtvCount;

  /**
   * Only the reference is stored. bind attaches no adapter, so filling the list is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvSentence;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDiy;

  public ItemCnHandwriteArticleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout llButtons, @NonNull MsgView rtvCount,
      @NonNull RecyclerView rvSentence, @NonNull TextView tvAll, @NonNull TextView tvDiy) {
    this.rootView = rootView;
    this.llButtons = llButtons;
    this.rtvCount = rtvCount;
    this.rvSentence = rvSentence;
    this.tvAll = tvAll;
    this.tvDiy = tvDiy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHandwriteArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnHandwriteArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_cn_handwrite_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHandwriteArticleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Example: with llButtons present but rtv_count absent, the second check breaks with id equal
    // to R.id.rtv_count. rvSentence, tvAll and tvDiy are never searched.
    missingId: {
      id = R.id.llButtons;
      ConstraintLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rtv_count;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rvSentence;
      RecyclerView rvSentence = ViewBindings.findChildViewById(rootView, id);
      if (rvSentence == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvDiy;
      TextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a wrong root type surfaces
      // as a ClassCastException last.
      return new ItemCnHandwriteArticleBinding((LinearLayoutCompat) rootView, llButtons, rtvCount,
          rvSentence, tvAll, tvDiy);
    }
    // The label and this local share the name missingId, which is legal because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
