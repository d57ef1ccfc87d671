/*
 * Wraps one inflated example-row layout and exposes its views as typed final fields. Both inflate
 * overloads inflate the same layout resource and pass the root to bind. bind looks up five
 * children by id in a fixed order and fails with the first missing one. The root serves as both
 * rootView and llParent, so the layout's top element must be a LinearLayoutCompat.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnHandwriteExampleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final LinearLayoutCompat llLine;

  /**
   * Refers to the same view as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvName;

  public ItemCnHandwriteExampleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFree, @NonNull ImageView ivWord,
      @NonNull LinearLayoutCompat llLine, @NonNull LinearLayoutCompat llParent,
      @NonNull TextView tvExample, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFree = ivFree;
    this.ivWord = ivWord;
    this.llLine = llLine;
    this.llParent = llParent;
    this.tvExample = tvExample;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnHandwriteExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since the root is otherwise added
   * to parent directly.
   */
  @NonNull
  public static ItemCnHandwriteExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attachment happens in the step
    // below, if it was requested.
    View root = inflater.inflate(R.layout.item_cn_handwrite_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnHandwriteExampleBinding bind(@NonNull View rootView) {
    // Binds each required child view, stopping at the first one that is missing.
    int id;
    // Lookups run in the order ivFree, ivWord, llLine, tvExample, tvName. If ivFree and ivWord
    // exist but llLine does not, id still holds the llLine id when the block is left.
    missingId: {
      id = R.id.ivFree;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.ivWord;
      ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
      if (ivWord == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayoutCompat llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat; no id lookup
      // happens for this field.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCnHandwriteExampleBinding((LinearLayoutCompat) rootView, ivFree, ivWord,
          llLine, llParent, tvExample, tvName);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
