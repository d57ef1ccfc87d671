/*
 * Inflates or wraps the bingo header layout and resolves five required ImageViews under a
 * LinearLayoutCompat root. Both inflate paths hand the new root to bind, which looks up each image
 * by ID and either returns the complete binding or throws for the first one not found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewBingoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivG;

  @NonNull
  public final ImageView ivI;

  @NonNull
  public final ImageView ivN;

  @NonNull
  public final ImageView ivO;

  public ViewBingoHeaderBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivB,
      @NonNull ImageView ivG, @NonNull ImageView ivI, @NonNull ImageView ivN,
      @NonNull ImageView ivO) {
    this.rootView = rootView;
    this.ivB = ivB;
    this.ivG = ivG;
    this.ivI = ivI;
    this.ivN = ivN;
    this.ivO = ivO;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBingoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBingoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on the header root instead of a parent; attaching happens
    // afterwards, and only with a non-null parent.
    View root = inflater.inflate(R.layout.view_bingo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBingoHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      // The images are searched in the order ivB, ivG, ivI, ivN, ivO, so if ivI and ivO are both
      // missing, only ivI is reported.
      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivG;
      ImageView ivG = ViewBindings.findChildViewById(rootView, id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.ivI;
      ImageView ivI = ViewBindings.findChildViewById(rootView, id);
      if (ivI == null) {
        break missingId;
      }

      id = R.id.ivN;
      ImageView ivN = ViewBindings.findChildViewById(rootView, id);
      if (ivN == null) {
        break missingId;
      }

      id = R.id.ivO;
      ImageView ivO = ViewBindings.findChildViewById(rootView, id);
      if (ivO == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a LinearLayoutCompat.
      return new ViewBingoHeaderBinding((LinearLayoutCompat) rootView, ivB, ivG, ivI, ivN, ivO);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
