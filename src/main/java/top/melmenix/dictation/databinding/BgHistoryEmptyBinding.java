/*
 * Binds an empty-state layout made of a FrameLayout root that holds one AppCompatImageView,
 * imEmpty. inflate creates the tree and delegates to bind. bind finds the image below the root and
 * throws NullPointerException naming its id if it is absent, so a binding from bind always holds
 * both views.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class BgHistoryEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imEmpty;

  public BgHistoryEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imEmpty) {
    this.rootView = rootView;
    this.imEmpty = imEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request, so the returned binding wraps the
    // layout's root in every case.
    View root = inflater.inflate(R.layout.bg_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgHistoryEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // With a single lookup, R.id.imEmpty is the only id this block can report as missing.
    missingId: {
      id = R.id.imEmpty;
      AppCompatImageView imEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new BgHistoryEmptyBinding((FrameLayout) rootView, imEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
