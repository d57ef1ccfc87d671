/*
 * Binds the act_en_letter_sound layout to typed fields: a root plus seven child views. inflate
 * creates the tree and delegates to bind, which finds each child by id in order. bind stops at the
 * first child that is absent and throws with its name, and otherwise builds the instance through
 * the constructor. Callers use the fields directly and place getRoot.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.dictation.R;

public final class ActEnLetterSoundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RadiusFrameLayout cursorFrame;

  @NonNull
  public final RecyclerView natureList;

  @NonNull
  public final RecyclerView phoneticsList;

  @NonNull
  public final TextView natureText;

  @NonNull
  public final TextView phoneticsText;

  @NonNull
  public final TextView tipsText;

  public ActEnLetterSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull RadiusFrameLayout cursorFrame,
      @NonNull RecyclerView natureList, @NonNull RecyclerView phoneticsList,
      @NonNull TextView natureText, @NonNull TextView phoneticsText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.cursorFrame = cursorFrame;
    this.natureList = natureList;
    this.phoneticsList = phoneticsList;
    this.natureText = natureText;
    this.phoneticsText = phoneticsText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEnLetterSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root has no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEnLetterSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent size the root's layout
    // params yet keeps inflate returning the root itself for bind.
    View root = inflater.inflate(R.layout.act_en_letter_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEnLetterSoundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that after a break it still names the view not found; for
    // example, a missing rvNature with llHeader and rflCursor present leaves id at R.id.rvNature.
    missingId: {
      id = R.id.llHeader;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rflCursor;
      RadiusFrameLayout cursorFrame = ViewBindings.findChildViewById(rootView, id);
      if (cursorFrame == null) {
        break missingId;
      }

      id = R.id.rvNature;
      RecyclerView natureList = ViewBindings.findChildViewById(rootView, id);
      if (natureList == null) {
        break missingId;
      }

      id = R.id.rvPhonetics;
      RecyclerView phoneticsList = ViewBindings.findChildViewById(rootView, id);
      if (phoneticsList == null) {
        break missingId;
      }

      id = R.id.tvNature;
      TextView natureText = ViewBindings.findChildViewById(rootView, id);
      if (natureText == null) {
        break missingId;
      }

      id = R.id.tvPhonetics;
      TextView phoneticsText = ViewBindings.findChildViewById(rootView, id);
      if (phoneticsText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reaching here means all seven lookups returned views; the cast then requires the root to
      // be a ConstraintLayout.
      return new ActEnLetterSoundBinding((ConstraintLayout) rootView, headerLayout, cursorFrame,
          natureList, phoneticsList, natureText, phoneticsText, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException with the resource name appended, so the crash message points
    // at the exact missing id rather than at a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
