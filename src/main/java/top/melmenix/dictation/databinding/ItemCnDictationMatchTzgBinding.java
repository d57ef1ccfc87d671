/*
 * Binds the item_cn_dictation_match_tzg layout: a FrameLayout root with one required TianZiGeView
 * child, tzg. Both inflate overloads inflate the layout and delegate to bind, which fails with an
 * exception naming tzg's id if that child is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemCnDictationMatchTzgBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TianZiGeView tzg;

  public ItemCnDictationMatchTzgBinding(@NonNull FrameLayout rootView,
      @NonNull TianZiGeView tzg) {
    this.rootView = rootView;
    this.tzg = tzg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnDictationMatchTzgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnDictationMatchTzgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so bind always receives the FrameLayout root. If
    // attachToParent is true and parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cn_dictation_match_tzg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnDictationMatchTzgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tzg;
      // Searches only below the root, so the child must be a descendant and not the root itself.
      TianZiGeView tzg = ViewBindings.findChildViewById(rootView, id);
      if (tzg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemCnDictationMatchTzgBinding((FrameLayout) rootView, tzg);
    }
    // Resolves the id to its resource name for the exception message, which is raised as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
