/*
 * Binds the act_cn_en_sub_list layout to an edit field, a text view and a list. inflate creates
 * the tree and passes its root to bind. bind finds the three views by id in field order, casts the
 * root to ConstraintLayout, and returns the binding. If any view is absent, bind throws with that
 * view's resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActCnEnSubListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final RadiusTextView rtvSearch;

  @NonNull
  public final RecyclerView rvList;

  public ActCnEnSubListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusEditText retSearch, @NonNull RadiusTextView rtvSearch,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.retSearch = retSearch;
    this.rtvSearch = rtvSearch;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params.
   */
  @NonNull
  public static ActCnEnSubListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnEnSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the value returned is the layout root itself; a non-null
    // parent is required if attachToParent is true.
    View root = inflater.inflate(R.layout.act_cn_en_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnEnSubListBinding bind(@NonNull View rootView) {
    // Holds the last attempted id, which is the missing one when control reaches the throw.
    int id;
    // Each null result breaks out to the throw below; for example, if rtvSearch is absent, rvList
    // is never looked up.
    missingId: {
      id = R.id.retSearch;
      RadiusEditText retSearch = ViewBindings.findChildViewById(rootView, id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rtvSearch;
      RadiusTextView rtvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rtvSearch == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the layout root is some other view type.
      return new ActCnEnSubListBinding((ConstraintLayout) rootView, retSearch, rtvSearch, rvList);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
