/*
 * Holds typed references to the seventeen required children of the fm_cn_words_game_hand layout
 * under its LinearLayoutCompat root. These cover a choice area, a handwriting area with its grid
 * and HanziWriterView, control icons, and text views for the Chinese, English and pinyin text.
 * Both inflate overloads inflate the layout and pass the root to bind, which looks each child up
 * once in a fixed order and throws on the first one that is absent. Field names differ from the
 * layout ids, so bind, not the field name, shows which id fills each field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.HanziWriter.ChineseCharacterGridView;
import top.melmenix.common.HanziWriter.HanziWriterView;
import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmCnWordsGameHandBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Filled from the view with id clChoice, the same id the word choice binding reads for its
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout choiceLayout;

  @NonNull
  public final ConstraintLayout handwriteLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView hideIcon;

  @NonNull
  public final ImageView settingIcon;

  /**
   * The only icon typed as AppCompatImageView; the other icons are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView soundIcon;

  @NonNull
  public final ImageView undoIcon;

  /**
   * Filled from id llControl. It is a plain LinearLayout, unlike wordLayout, which is a
   * LinearLayoutCompat filled from llWord.
   */
  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayoutCompat wordLayout;

  /**
   * Filled from id miView, a name that does not match this field.
   */
  @NonNull
  public final ChineseCharacterGridView gridView;

  @NonNull
  public final RadiusConstraintLayout contentLayout;

  /**
   * Filled from id rvOptions, the same id the word choice binding reads.
   */
  @NonNull
  public final RecyclerView optionList;

  /**
   * Filled from id teaching_view, the one id here written in snake case.
   */
  @NonNull
  public final HanziWriterView teachingView;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView enText;

  /**
   * Filled from id tvPy; cnText and enText come from tvCn and tvEn.
   */
  @NonNull
  public final TextView pinyinText;

  /**
   * Takes the views in the same order bind finds them and does no lookups of its own. The fields
   * only refer to this layout when the caller passes children of rootView.
   */
  public FmCnWordsGameHandBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout choiceLayout, @NonNull ConstraintLayout handwriteLayout,
      @NonNull ImageView clearIcon, @NonNull ImageView hideIcon, @NonNull ImageView settingIcon,
      @NonNull AppCompatImageView soundIcon, @NonNull ImageView undoIcon,
      @NonNull LinearLayout controlLayout, @NonNull LinearLayoutCompat wordLayout,
      @NonNull ChineseCharacterGridView gridView, @NonNull RadiusConstraintLayout contentLayout,
      @NonNull RecyclerView optionList, @NonNull HanziWriterView teachingView,
      @NonNull TextView checkText, @NonNull TextView cnText, @NonNull TextView enText,
      @NonNull TextView pinyinText) {
    this.rootView = rootView;
    this.choiceLayout = choiceLayout;
    this.handwriteLayout = handwriteLayout;
    this.clearIcon = clearIcon;
    this.hideIcon = hideIcon;
    this.settingIcon = settingIcon;
    this.soundIcon = soundIcon;
    this.undoIcon = undoIcon;
    this.controlLayout = controlLayout;
    this.wordLayout = wordLayout;
    this.gridView = gridView;
    this.contentLayout = contentLayout;
    this.optionList = optionList;
    this.teachingView = teachingView;
    this.checkText = checkText;
    this.cnText = cnText;
    this.enText = enText;
    this.pinyinText = pinyinText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCnWordsGameHandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCnWordsGameHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater. When attachToParent is true, the root is then added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_cn_words_game_hand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCnWordsGameHandBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either yields the view or sets id and breaks out to the throw after this
    // block. Because the lookups follow field order, a layout missing both ivHide and ivUndo
    // reports only ivHide.
    missingId: {
      ConstraintLayout choiceLayout = ViewBindings.findChildViewById(rootView, R.id.clChoice);
      if (choiceLayout == null) {
        id = R.id.clChoice;
        break missingId;
      }
      ConstraintLayout handwriteLayout = ViewBindings.findChildViewById(rootView, R.id.clHandwrite);
      if (handwriteLayout == null) {
        id = R.id.clHandwrite;
        break missingId;
      }
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, R.id.ivClear);
      if (clearIcon == null) {
        id = R.id.ivClear;
        break missingId;
      }
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, R.id.ivHide);
      if (hideIcon == null) {
        id = R.id.ivHide;
        break missingId;
      }
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, R.id.ivSetting);
      if (settingIcon == null) {
        id = R.id.ivSetting;
        break missingId;
      }
      AppCompatImageView soundIcon = ViewBindings.findChildViewById(rootView, R.id.ivSound);
      if (soundIcon == null) {
        id = R.id.ivSound;
        break missingId;
      }
      ImageView undoIcon = ViewBindings.findChildViewById(rootView, R.id.ivUndo);
      if (undoIcon == null) {
        id = R.id.ivUndo;
        break missingId;
      }
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, R.id.llControl);
      if (controlLayout == null) {
        id = R.id.llControl;
        break missingId;
      }
      LinearLayoutCompat wordLayout = ViewBindings.findChildViewById(rootView, R.id.llWord);
      if (wordLayout == null) {
        id = R.id.llWord;
        break missingId;
      }
      ChineseCharacterGridView gridView = ViewBindings.findChildViewById(rootView, R.id.miView);
      if (gridView == null) {
        id = R.id.miView;
        break missingId;
      }
      RadiusConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.rclContent);
      if (contentLayout == null) {
        id = R.id.rclContent;
        break missingId;
      }
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, R.id.rvOptions);
      if (optionList == null) {
        id = R.id.rvOptions;
        break missingId;
      }
      HanziWriterView teachingView = ViewBindings.findChildViewById(rootView, R.id.teaching_view);
      if (teachingView == null) {
        id = R.id.teaching_view;
        break missingId;
      }
      TextView checkText = ViewBindings.findChildViewById(rootView, R.id.tvCheck);
      if (checkText == null) {
        id = R.id.tvCheck;
        break missingId;
      }
      TextView cnText = ViewBindings.findChildViewById(rootView, R.id.tvCn);
      if (cnText == null) {
        id = R.id.tvCn;
        break missingId;
      }
      TextView enText = ViewBindings.findChildViewById(rootView, R.id.tvEn);
      if (enText == null) {
        id = R.id.tvEn;
        break missingId;
      }
      TextView pinyinText = ViewBindings.findChildViewById(rootView, R.id.tvPy);
      if (pinyinText == null) {
        id = R.id.tvPy;
        break missingId;
      }
      // Reached only after all seventeen lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a LinearLayoutCompat.
      return new FmCnWordsGameHandBinding((LinearLayoutCompat) rootView, choiceLayout,
          handwriteLayout, clearIcon, hideIcon, settingIcon, soundIcon, undoIcon, controlLayout,
          wordLayout, gridView, contentLayout, optionList, teachingView, checkText, cnText, enText,
          pinyinText);
    }
    // The numeric id is turned into its resource name, so the message says which view is missing
    // rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
