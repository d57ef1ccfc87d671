/*
 * Binds the views of the act_cn_phonetics_synchronous_teaching layout to typed fields. inflate
 * builds the view tree and hands its root to bind. bind finds the three RecyclerView children by
 * id and either returns a holder for them or throws if one is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Every field is final and set once in the constructor, and bind passes only views it actually
 * found, so a holder returned by bind has no null fields.
 */
public final class ActCnPhoneticsSynchronousTeachingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvConsonant;

  @NonNull
  public final RecyclerView rvFinals;

  @NonNull
  public final RecyclerView rvWhole;

  public ActCnPhoneticsSynchronousTeachingBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvConsonant, @NonNull RecyclerView rvFinals,
      @NonNull RecyclerView rvWhole) {
    this.rootView = rootView;
    this.rvConsonant = rvConsonant;
    this.rvFinals = rvFinals;
    this.rvWhole = rvWhole;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCnPhoneticsSynchronousTeachingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCnPhoneticsSynchronousTeachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that the inflater builds the root's layout
    // params from the parent without attaching it. Attachment, when asked for, happens on the next
    // line, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_cn_phonetics_synchronous_teaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCnPhoneticsSynchronousTeachingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.rvConsonant;
      RecyclerView rvConsonant = ViewBindings.findChildViewById(rootView, id);
      if (rvConsonant == null) {
        break missingId;
      }

      id = R.id.rvFinals;
      RecyclerView rvFinals = ViewBindings.findChildViewById(rootView, id);
      if (rvFinals == null) {
        break missingId;
      }

      id = R.id.rvWhole;
      RecyclerView rvWhole = ViewBindings.findChildViewById(rootView, id);
      if (rvWhole == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so binding a tree whose root has another type throws
      // ClassCastException rather than the missing-view error.
      return new ActCnPhoneticsSynchronousTeachingBinding((NestedScrollView) rootView, rvConsonant,
          rvFinals, rvWhole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
