/*
 * Gives typed access to the item_filter_game_choice layout, a LinearLayoutCompat root with an
 * image child and a text child that must both exist. inflate builds the tree and delegates to
 * bind. bind finds the two children, reuses the root as llParent and constructs the holder, whose
 * fields never change after that.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFilterGameChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivResult;

  /**
   * An alias of rootView, filled from the same cast.
   */
  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final TextView tvChoice;

  public ItemFilterGameChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivResult, @NonNull LinearLayoutCompat llParent,
      @NonNull TextView tvChoice) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.llParent = llParent;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGameChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterGameChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is a separate
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_game_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGameChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // Runs after ivResult is found and before tvChoice is looked up. So with a root of the wrong
      // type and tvChoice missing, ClassCastException is thrown, not the missing-view error.
      LinearLayoutCompat llParent = (LinearLayoutCompat) rootView;

      id = R.id.tvChoice;
      TextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      return new ItemFilterGameChoiceBinding((LinearLayoutCompat) rootView, ivResult, llParent,
          tvChoice);
    }
    // Runs only after a break. getResourceName gives the readable name of the id that failed, for
    // example tvChoice's full name if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
