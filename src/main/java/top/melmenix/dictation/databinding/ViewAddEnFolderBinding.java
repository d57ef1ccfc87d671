/*
 * Inflates or wraps the folder-adding layout and resolves its five required child views into final
 * fields next to the ConstraintLayout root. Both inflate overloads end in bind, which is the only
 * method that looks the children up. bind either returns a fully populated instance or throws, so
 * a caller never holds a binding with a null child.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ViewAddEnFolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etFolderName;

  @NonNull
  public final Group inputGroup;

  @NonNull
  public final AppCompatImageView ivCommit;

  @NonNull
  public final TextView tvAddFolder;

  @NonNull
  public final View vLine;

  public ViewAddEnFolderBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFolderName,
      @NonNull Group inputGroup, @NonNull AppCompatImageView ivCommit,
      @NonNull TextView tvAddFolder, @NonNull View vLine) {
    this.rootView = rootView;
    this.etFolderName = etFolderName;
    this.inputGroup = inputGroup;
    this.ivCommit = ivCommit;
    this.tvAddFolder = tvAddFolder;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddEnFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddEnFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout's own root, not the parent, and
    // bind searches the right view; attaching is done separately below. When attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_add_en_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddEnFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.etFolderName;
      EditText etFolderName = ViewBindings.findChildViewById(rootView, id);
      if (etFolderName == null) {
        break missingId;
      }

      id = R.id.inputGroup;
      Group inputGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = R.id.ivCommit;
      AppCompatImageView ivCommit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommit == null) {
        break missingId;
      }

      id = R.id.tvAddFolder;
      TextView tvAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFolder == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // five children were found.
      return new ViewAddEnFolderBinding((ConstraintLayout) rootView, etFolderName, inputGroup,
          ivCommit, tvAddFolder, vLine);
    }
    // Reached only through a break, so id holds the failed lookup: if etFolderName and inputGroup
    // are found but ivCommit is not, the message names ivCommit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
