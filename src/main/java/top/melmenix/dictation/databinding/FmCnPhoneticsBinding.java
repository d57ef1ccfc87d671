/*
 * Holds typed references into the fm_cn_phonetics layout: its FrameLayout root and the
 * RadiusRecyclerView with id rrvCnPhoneticsConsonant. Both inflate overloads end in bind, which
 * looks the child up once, so callers read fields instead of searching the tree again.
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

import top.melmenix.common.widget.RadiusRecyclerView;
import top.melmenix.dictation.R;

public final class FmCnPhoneticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadiusRecyclerView rrvCnPhoneticsConsonant;

  public FmCnPhoneticsBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusRecyclerView rrvCnPhoneticsConsonant) {
    this.rootView = rootView;
    this.rrvCnPhoneticsConsonant = rrvCnPhoneticsConsonant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCnPhoneticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCnPhoneticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. Attaching is
    // done below instead, and a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fm_cn_phonetics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCnPhoneticsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw, with id naming
    // the absent view.
    missingId: {
      RadiusRecyclerView rrvCnPhoneticsConsonant = ViewBindings.findChildViewById(rootView, R.id.rrvCnPhoneticsConsonant);
      if (rrvCnPhoneticsConsonant == null) {
        id = R.id.rrvCnPhoneticsConsonant;
        break missingId;
      }
      return new FmCnPhoneticsBinding((FrameLayout) rootView, rrvCnPhoneticsConsonant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
