/*
 * Holds typed references into the fm_dict_pinyin_list layout: its FrameLayout root, the TextView
 * with id magnifier and the RecyclerView with id recyclerView. Both inflate overloads inflate the
 * layout and call bind, which finds the two children once and throws if either is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmDictPinyinListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView magnifier;

  @NonNull
  public final RecyclerView recyclerView;

  public FmDictPinyinListBinding(@NonNull FrameLayout rootView, @NonNull TextView magnifier,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.magnifier = magnifier;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDictPinyinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDictPinyinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so parent only supplies layout parameters. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_dict_pinyin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDictPinyinListBinding bind(@NonNull View rootView) {
    int id;
    // magnifier is checked first, so when both children are missing the exception names magnifier.
    missingId: {
      TextView magnifier = ViewBindings.findChildViewById(rootView, R.id.magnifier);
      if (magnifier == null) {
        id = R.id.magnifier;
        break missingId;
      }
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // Reached only after both lookups succeed. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new FmDictPinyinListBinding((FrameLayout) rootView, magnifier, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
