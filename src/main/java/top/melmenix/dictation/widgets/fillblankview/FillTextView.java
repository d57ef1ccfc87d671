package top.melmenix.dictation.widgets.fillblankview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import top.melmenix.dictation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sentence with blanks: each "<fill>" of the text set on it becomes an underlined blank. A tap
 * on a blank asks for its word; the listener hears of every word given. fillTexts holds the words
 * of the filled blanks, in the order of the blanks.
 */
public class FillTextView extends AppCompatTextView {
    private static final String FILL = "<fill>";
    /** A blank with nothing in it is as wide as this many spaces, or as its right word. */
    private static final int MIN_BLANK = 4;

    private final List<String> parts = new ArrayList<>();
    private final List<String> fills = new ArrayList<>();
    private List<String> rightTexts = new ArrayList<>();
    private int underlineColor;
    private boolean showResult;
    private InputTextListener inputTextListener;

    public FillTextView(Context context) {
        this(context, null);
    }

    public FillTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        underlineColor = getCurrentTextColor();
        setMovementMethod(new UnderlineLinkMovementMethod(ViewConfiguration.get(context).getScaledTouchSlop()));
        setHighlightColor(0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor sets text before this class's fields exist.
        if (parts == null || text == null || text.toString().indexOf(FILL) < 0) {
            super.setText(text, type);
            return;
        }
        parts.clear();
        fills.clear();
        String str = text.toString();
        int start = 0;
        int at;
        while ((at = str.indexOf(FILL, start)) >= 0) {
            parts.add(str.substring(start, at));
            fills.add("");
            start = at + FILL.length();
        }
        parts.add(str.substring(start));
        super.setText(build(), BufferType.SPANNABLE);
    }

    private CharSequence build() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < fills.size(); i++) {
            sb.append(parts.get(i));
            String fill = fills.get(i);
            if (fill.isEmpty()) {
                int width = i < rightTexts.size() ? Math.max(MIN_BLANK, rightTexts.get(i).length()) : MIN_BLANK;
                StringBuilder blank = new StringBuilder();
                for (int j = 0; j < width; j++) blank.append('\u00A0');
                fill = blank.toString();
            } else {
                fill = "\u00A0" + fill + "\u00A0";
            }
            int from = sb.length();
            sb.append(fill);
            sb.setSpan(new UnderlineSpan(this, i), from, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.append(parts.get(parts.size() - 1));
        return sb;
    }

    /** Asks for the word of blank [index] and puts it in; a disabled view takes no input. */
    void editFill(final int index) {
        if (!isEnabled() || index >= fills.size()) return;
        final EditText input = new EditText(getContext());
        input.setSingleLine(true);
        input.setText(fills.get(index));
        new AlertDialog.Builder(getContext())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> setFill(index, input.getText().toString().trim()))
                .show();
    }

    private void setFill(int index, String text) {
        fills.set(index, text);
        super.setText(build(), BufferType.SPANNABLE);
        if (inputTextListener != null) inputTextListener.textChange();
    }

    public List<String> getFillTexts() {
        List<String> filled = new ArrayList<>();
        for (String fill : fills) {
            if (!fill.isEmpty()) filled.add(fill);
        }
        return filled;
    }

    public void setRightText(List<String> rightTexts) {
        this.rightTexts = rightTexts;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    /** With results shown, each filled blank takes the right or the error colour by its right word. */
    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        invalidate();
    }

    int getBlankColor(int index) {
        if (!showResult || index >= fills.size() || fills.get(index).isEmpty()) return underlineColor;
        boolean right = index < rightTexts.size() && fills.get(index).equals(rightTexts.get(index));
        return ContextCompat.getColor(getContext(), right ? R.color.word_right_color : R.color.word_error_color);
    }

    public void setInputTextListener(InputTextListener listener) {
        inputTextListener = listener;
    }
}
