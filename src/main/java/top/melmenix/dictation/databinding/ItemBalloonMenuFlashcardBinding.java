/*
 * Inflates or wraps the item_balloon_menu_flashcard layout and holds its four text views under a
 * LinearLayoutCompat root. inflate produces the tree and passes it to bind, which resolves tvDel,
 * tvRestStudy, tvRestTest and tvRestView in that order. The holder is returned only when all four
 * are found; otherwise a NullPointerException names the first missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemBalloonMenuFlashcardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvRestStudy;

  @NonNull
  public final TextView tvRestTest;

  @NonNull
  public final TextView tvRestView;

  public ItemBalloonMenuFlashcardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDel, @NonNull TextView tvRestStudy, @NonNull TextView tvRestTest,
      @NonNull TextView tvRestView) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvRestStudy = tvRestStudy;
    this.tvRestTest = tvRestTest;
    this.tvRestView = tvRestView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalloonMenuFlashcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBalloonMenuFlashcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says; when it is true, the root is added to parent
    // below, so the view is attached as requested but the returned binding still wraps the item
    // root.
    View root = inflater.inflate(R.layout.item_balloon_menu_flashcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalloonMenuFlashcardBinding bind(@NonNull View rootView) {
    int id;
    // If tvRestTest were the first view absent, tvDel and tvRestStudy would be found, id would
    // hold R.id.tvRestTest at the break, and the message would end in that resource name.
    missingId: {
      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tvRestStudy;
      TextView tvRestStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvRestStudy == null) {
        break missingId;
      }

      id = R.id.tvRestTest;
      TextView tvRestTest = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTest == null) {
        break missingId;
      }

      id = R.id.tvRestView;
      TextView tvRestView = ViewBindings.findChildViewById(rootView, id);
      if (tvRestView == null) {
        break missingId;
      }

      return new ItemBalloonMenuFlashcardBinding((LinearLayoutCompat) rootView, tvDel, tvRestStudy,
          tvRestTest, tvRestView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
