/*
 * Binds the item_cn_en_lesson_or_poetry layout: a text label, a nested RecyclerView and a line
 * view under a LinearLayoutCompat root. Both inflate overloads inflate the layout and call bind.
 * bind locates the three children by ID in order and returns a complete instance or throws with
 * the first missing ID. The nested list is only referenced here; giving it an adapter and layout
 * manager is left to the caller.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnEnLessonOrPoetryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView ens;

  @NonNull
  public final TextView cn;

  @NonNull
  public final View line;

  /**
   * Stores the views as given without checks; bind is what guarantees they exist.
   */
  public ItemCnEnLessonOrPoetryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView ens, @NonNull TextView cn, @NonNull View line) {
    this.root = rootView;
    this.ens = ens;
    this.cn = cn;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnEnLessonOrPoetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnEnLessonOrPoetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params; the attach happens
    // below, when requested.
    View root = inflater.inflate(R.layout.item_cn_en_lesson_or_poetry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnEnLessonOrPoetryBinding bind(@NonNull View rootView) {
    // id holds the ID being searched, so the error after the block names it. The order is rvEns,
    // tvCn, then vLine.
    int id;
    missingId: {
      id = R.id.rvEns;
      RecyclerView ens = ViewBindings.findChildViewById(rootView, id);
      if (ens == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView cn = ViewBindings.findChildViewById(rootView, id);
      if (cn == null) {
        break missingId;
      }

      // line is a plain View, so any view type carrying this ID satisfies the lookup.
      id = R.id.vLine;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only after all lookups pass, so a wrong root type
      // fails here with ClassCastException.
      return new ItemCnEnLessonOrPoetryBinding((LinearLayoutCompat) rootView, ens, cn, line);
    }
    // Reached only through a break; the numeric ID becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
