package top.melmenix.dictation.widgets.fillblankview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * One blank of a FillTextView: its word and underline take the view's colour for it, and a
 * tap asks the view for the word.
 */
public final class UnderlineSpan extends ClickableSpan {
    private final FillTextView view;
    private final int index;

    public UnderlineSpan(FillTextView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        view.editFill(index);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
        ds.setColor(view.getBlankColor(index));
    }
}
