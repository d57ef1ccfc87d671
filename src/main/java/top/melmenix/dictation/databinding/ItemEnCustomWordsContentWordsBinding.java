/*
 * Binds item_en_custom_words_content_words, whose root is a RelativeLayout rather than a
 * ConstraintLayout. inflate creates the tree and passes its root to bind, which looks up a delete
 * icon, a RadiusLinearLayout, two MsgView counters and two text views by ID, in that order. Any
 * lookup returning null ends binding with a NullPointerException naming the missing ID. The root
 * is cast to RelativeLayout only after all six are found.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class ItemEnCustomWordsContentWordsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final RadiusLinearLayout wordsLayout;

  @NonNull
  public final MsgView countView;

  /**
   * secondCountView is read from rtvCount2 and countView from rtvCount; both are MsgView
   * instances.
   */
  @NonNull
  public final MsgView secondCountView;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView enText;

  public ItemEnCustomWordsContentWordsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDel, @NonNull RadiusLinearLayout rllWords,
      @NonNull MsgView rtvCount, @NonNull MsgView rtvCount2, @NonNull TextView tvCn,
      @NonNull TextView tvEn) {
    this.rootView = rootView;
    this.deleteIcon = ivDel;
    this.wordsLayout = rllWords;
    this.countView = rtvCount;
    this.secondCountView = rtvCount2;
    this.cnText = tvCn;
    this.enText = tvEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnCustomWordsContentWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no generated layout params, so the root's layout attributes from the XML
    // apply only after it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnCustomWordsContentWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new item rather than the parent. A given
    // parent still shapes the layout params, and addView attaches the item afterwards. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_en_custom_words_content_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnCustomWordsContentWordsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it identifies the first absent view. For
    // example, a missing rtvCount stops binding before rtvCount2, tvCn and tvEn are searched.
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.rllWords;
      RadiusLinearLayout rllWords = ViewBindings.findChildViewById(rootView, id);
      if (rllWords == null) {
        break missingId;
      }

      id = R.id.rtvCount;
      MsgView rtvCount = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount == null) {
        break missingId;
      }

      id = R.id.rtvCount2;
      MsgView rtvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCount2 == null) {
        break missingId;
      }

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      return new ItemEnCustomWordsContentWordsBinding((RelativeLayout) rootView, ivDel, rllWords,
          rtvCount, rtvCount2, tvCn, tvEn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
