/*
 * Holds typed references into the fm_cn_word_choice layout: its LinearLayoutCompat root plus the
 * clChoice ConstraintLayout, the rvOptions RecyclerView and the tvCheck TextView. Both inflate
 * overloads inflate the layout and hand the root to bind, which resolves every child once and
 * throws as soon as one is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class FmCnWordChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clChoice;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvCheck;

  public FmCnWordChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clChoice, @NonNull RecyclerView rvOptions,
      @NonNull TextView tvCheck) {
    this.rootView = rootView;
    this.clChoice = clChoice;
    this.rvOptions = rvOptions;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCnWordChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCnWordChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent only shapes layout parameters here. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.fm_cn_word_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCnWordChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in declaration order, and the first one returning null breaks out with
    // its id. The error therefore names only that view, even if later ones are missing too.
    missingId: {
      ConstraintLayout clChoice = ViewBindings.findChildViewById(rootView, R.id.clChoice);
      if (clChoice == null) {
        id = R.id.clChoice;
        break missingId;
      }
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, R.id.rvOptions);
      if (rvOptions == null) {
        id = R.id.rvOptions;
        break missingId;
      }
      TextView tvCheck = ViewBindings.findChildViewById(rootView, R.id.tvCheck);
      if (tvCheck == null) {
        id = R.id.tvCheck;
        break missingId;
      }
      // The root is cast without a check, so a layout whose root is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new FmCnWordChoiceBinding((LinearLayoutCompat) rootView, clChoice, rvOptions, tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
