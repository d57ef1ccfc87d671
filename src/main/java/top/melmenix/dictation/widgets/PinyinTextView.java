/*
 * Draws Chinese text with pinyin above each character, using two parallel arrays: pinyin[i] goes
 * on one line and hanzi[i] is centred beneath it on the next. A pinyin entry of "null" marks a
 * unit drawn as plain text on the character line only. Static helpers prepare the arrays:
 * splitIntoTokens cuts text into units, alignPinyin pairs each single-character unit with the next
 * syllable and pads it, and indexOfKeyword finds the unit run to highlight. onMeasure works out
 * the width and the number of wrapped line pairs, filling lineBreaks; onDraw then wraps again
 * against the view width, drawing with one shared textPaint.
 */
package top.melmenix.dictation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import top.melmenix.dictation.R;

public class PinyinTextView extends AppCompatTextView {
    public final int leftPadding = 0;
    /**
     * Floor for the measured height, in pixels.
     */
    public final int minHeight = 50;
    // 高亮的颜色
    public int keyWordColor = Color.rgb(0, 0, 255);
    public int pinyinColor; //设置拼音颜色
    public int hanziColor; //设置汉字颜色

    // 保存换行位置
    public ArrayList<Integer> lineBreaks = new ArrayList<>();
    // 高亮的关键词
    public String keyWord;
    // 关键字在hanzi中的位置
    public int keyWordIndex = -1;
    /**
     * Text size in pixels for both pinyin and characters, from the styled attribute or else the
     * TextView's own size.
     */
    public float fontSize;

    public String[] pinyin; // 要绘制的内容
    public String[] hanzi; // 要绘制的内容
    public float density; // 屏幕密度参数
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Captured once in initPaint; a later setFontSize does not refresh it.
     */
    public Paint.FontMetrics fontMetrics;
    /**
     * Number of line pairs reached in the last onDraw; each pair is one pinyin line over one
     * character line.
     */
    public int lineCount = 1;
    /**
     * Right edge of the last pinyin unit tested for wrapping in onDraw.
     */
    public float lineWidth = 0;
    public boolean bold; //字体是否加粗
    /**
     * Centres the content when onMeasure recorded no wrap, meaning it all fits on one line.
     */
    public boolean centerWhenEmpty = false; //空的时候是否需要居中

    public PinyinTextView(Context context) {
        this(context, null);
    }

    public PinyinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinyinTextView(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PinyinTextView);
        // Indexes follow the attribute order of R.styleable.PinyinTextView; colours and size
        // default to the TextView's current ones, which is why super runs first.
        keyWordColor = typedArray.getColor(3, keyWordColor);
        pinyinColor = typedArray.getColor(4, getCurrentTextColor());
        hanziColor = typedArray.getColor(1, getCurrentTextColor());
        fontSize = typedArray.getDimension(2, getTextSize());
        bold = typedArray.getBoolean(0, false);
        Log.e("MyTest", "fontSize " + fontSize);
        typedArray.recycle();
        // Must follow the reads above, since the paint takes fontSize, hanziColor and bold from
        // them.
        initPaint(); // 初始化笔
    }

    /**
     * 拼音单位补齐空格
     */
    public static String padUnit(String unit) {
        // Pads syllables of one to five letters to six characters so units take similar room: "ma"
        // becomes "  ma  " and "a" becomes "  a   ". Six or more letters get one space on each
        // side.
        switch (unit.length()) {
            case 1:
                return "  " + unit + "   ";
            case 2:
                return "  " + unit + "  ";
            case 3:
                return " " + unit + "  ";
            case 4:
                return " " + unit + " ";
            case 5:
                return unit + " ";
            default:
                return " " + unit + " ";
        }
    }

    /**
     * 拼音对齐
     *
     * @return pinyin数组
     */
    public static String[] alignPinyin(String pinyinString, String[] hanziArray) {
        // The string must hold at least one syllable per single-character unit, or
        // pinyinArray[index] throws ArrayIndexOutOfBoundsException; extra syllables are ignored.
        String[] pinyinArray = splitPinyin(pinyinString);
        int index = 0;
        ArrayList<String> stringArrayList = new ArrayList<>();
        ArrayList<String> aligned = new ArrayList<>();
        for (String hanzi : hanziArray) {
            // Only a unit that is exactly one CJK ideograph takes a syllable, keeping both arrays
            // index-aligned: ["你","好","!"] with "ni hao" gives ["  ni  ", " hao  ", "null"].
            if (isSingleChinese(hanzi)) {
                stringArrayList.add(pinyinArray[index]);
                index++;
            } else {
                stringArrayList.add("null");
            }
        }
        for (String pinyinUnit : stringArrayList) {
            if (!pinyinUnit.equals("null")) {
                aligned.add(padUnit(pinyinUnit));
            } else {
                aligned.add("null");
            }
        }
        return aligned.toArray(new String[0]);
    }

    /**
     * 获得高亮词索引
     *
     * @return index
     */
    public static int indexOfKeyword(String keyWord, String[] text) {
        // Null text, a null keyword or an empty keyword all give no match.
        if (text == null || keyWord == null || keyWord.isEmpty()) {
            return -1;
        }
        // Each keyword character is compared with one whole unit, so a multi-letter unit never
        // matches; "你好" in ["我","你","好"] returns 1, the first full match.
        for (int i = 0; i < text.length; i++) {
            int matched = 0;
            for (int j = 0; j < keyWord.length(); j++) {
                // 逐个匹配关键词
                if ((i + j) < text.length) {
                    if (text[i + j].equals(String.valueOf(keyWord.charAt(j)))) {
                        matched++;
                    }
                }
            }
            // 找到关键词
            if (matched == keyWord.length()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 判断是否是汉字
     *
     * @param c char
     * @return boolean
     */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT;
    }

    /**
     * 判断字符串是否是单个汉字
     *
     * @return boolean
     */
    public static boolean isSingleChinese(String str) {
        // True only for a string of exactly one char that lies in one of the ideograph blocks
        // above.
        if (str.length() == 1) {
            char c = str.charAt(0);
            return isChineseChar(c);
        }
        return false;
    }

    // 按照中文和单词分割
    public static String[] splitIntoTokens(String text) {
        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // A run grows only with characters of the same kind as its first one: "你好ab12!" gives
            // "你", "好", "ab", "12", "!".
            if (Character.isDigit(ch) || (Character.isLetter(ch) && Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.BASIC_LATIN)) {
                // Collect consecutive digits or ASCII letters as one token
                StringBuilder token = new StringBuilder();
                token.append(ch);
                while (i + 1 < text.length()) {
                    char nextCh = text.charAt(i + 1);
                    if ((Character.isDigit(ch) && Character.isDigit(nextCh)) || (Character.isLetter(ch) && Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.BASIC_LATIN && Character.isLetter(nextCh) && Character.UnicodeBlock.of(nextCh) == Character.UnicodeBlock.BASIC_LATIN)) {
                        token.append(nextCh);
                        i++;
                    } else {
                        break;
                    }
                }
                tokens.add(token.toString());
            } else {
                // Every other character becomes its own token
                tokens.add(String.valueOf(ch));
            }
        }
        return tokens.toArray(new String[0]);
    }

    /**
     * 按照空格把拼音筛出来
     */
    public static String[] splitPinyin(String pinyin) {
        // Splitting on a single space leaves empty strings between repeated spaces, which the loop
        // drops: " ni  hao " gives ["ni", "hao"].
        String[] array = pinyin.trim().split(" ");
        List<String> tempList = new ArrayList<>();
        for (String item : array) {
            if (!item.equals(" ") && !item.equals("")) {
                tempList.add(item);
            }
        }
        return tempList.toArray(new String[0]);
    }

    //拼接单个拼音
    public final String joinPinyin(int start, int end) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = start; i < end; i++) {
            stringBuilder.append(pinyin[i]);
        }
        return stringBuilder.toString();
    }

    // 拼接汉字
    public final String joinHanzi(int start, int end) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = start; i < end; i++) {
            stringBuilder.append(hanzi[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * 初始化笔画
     */
    public void initPaint() {
        // Starts in the character colour; onDraw sets the colour again before each drawText.
        textPaint.setColor(hanziColor);
        density = getResources().getDisplayMetrics().density;
        textPaint.setStrokeWidth(2.0f * density); // 设置字体宽度
        // 默认参考字大小
        textPaint.setTextSize(fontSize);
        if (bold) {
            applyBold(); //加粗
        }
        // 获取字体度量对象
        fontMetrics = textPaint.getFontMetrics();
    }

    /** The width of unit i: its pinyin, or its hanzi where it has no pinyin ("null"). */
    private float unitWidth(int i) {
        return TextUtils.equals(pinyin[i], "null") ? textPaint.measureText(hanzi[i]) : textPaint.measureText(pinyin[i]);
    }

    /**
     * Returns half a space width when the trimmed syllable has an even letter count, else 0;
     * onDraw subtracts it from the character's x.
     */
    public final float spaceOffset(String pinyinUnit, TextPaint textPaint) {
        if (pinyinUnit.trim().length() % 2 == 0) {
            return textPaint.measureText(" ") / 2;
        } else {
            return 0;
        }
    }

    public void applyBold() {
        // Bold comes from the typeface, so measureText widths include it.
        Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(boldTypeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 找到关键词在hanzi中的位置
        keyWordIndex = indexOfKeyword(keyWord, hanzi);
        float offset = 0;
        // The centring offset only moves the first line, since each wrap resets offset to 0: width
        // 600 with units totalling 400 gives offset 100.
        if (lineBreaks.isEmpty() && centerWhenEmpty) {
            if (pinyin != null && pinyin.length > 0) {
                float totalWidth = 0;
                for (int i = 0; i < pinyin.length; i++) {
                    totalWidth += unitWidth(i);
                }
                offset = (getWidth() - totalWidth) / 2;
                Log.e("MyTest", "widthMeasure1: " + (offset));
            } else if (hanzi != null && hanzi.length > 0) {
                offset = (getWidth() - textPaint.measureText(joinHanzi(0, hanzi.length))) / 2;
            }
        }
        // 绘制pinyin或hanzi，offset为当前绘制的横坐标
        lineWidth = 0;
        lineCount = 1;
        if (pinyin != null && pinyin.length > 0) {
            int lineIndex = 0;
            for (int i = 0; i < pinyin.length; i++) {
                int curPinyinColor = pinyinColor;
                int curHanziColor = hanziColor;
                // Units keyWordIndex through keyWordIndex + keyWord.length() - 1 get keyWordColor
                // on both lines; "你好" found at index 1 colours units 1 and 2.
                if (keyWordIndex != -1 && keyWord != null) {
                    if (keyWordIndex <= i && i <= keyWordIndex + keyWord.length() - 1) {
                        curPinyinColor = keyWordColor;
                        curHanziColor = keyWordColor;
                    } else {
                        curPinyinColor = pinyinColor;
                        curHanziColor = hanziColor;
                    }
                }

                if (!TextUtils.equals(pinyin[i], "null")) {
                    if (pinyin[i] == "\n") {
                        lineCount += 1;
                        lineIndex = i;
                        offset = 0;
                        continue;
                    }
                    // Wraps when this unit's pinyin would pass the view's right edge; lineIndex
                    // then marks the first unit of the new line.
                    lineWidth = textPaint.measureText(pinyin[i]) + offset;
                    if (lineWidth > this.getWidth()) {
                        lineCount += 1;
                        offset = 0;
                        lineIndex = i;
                    }

                    Log.e("MyTest", "widthMeasure2: " + i + offset);
                    // The first unit of each line, unit 0 included, loses its leading spaces so
                    // the line starts exactly at offset.
                    if (i == lineIndex) {
                        //中文加空格影响判断
                        String noOffset = pinyin[i].replaceFirst("^\\s+", "");
                        textPaint.setColor(curPinyinColor);
                        canvas.drawText(noOffset, offset, (textPaint.getFontSpacing() * (lineCount * 2 - 1)), textPaint);//画拼音
                        textPaint.setColor(curHanziColor);
                        // Centres the character under the trimmed syllable: a syllable 30 px wide
                        // over a 20 px character puts it 5 px right of offset, less spaceOffset.
                        canvas.drawText(hanzi[i], (textPaint.measureText(noOffset) - textPaint.measureText(hanzi[i])) / 2 + offset - spaceOffset(noOffset, textPaint), (textPaint.getFontSpacing() * (lineCount * 2)), textPaint);//画汉字
                        // The cursor advances by the pinyin width, not the character width.
                        offset = offset + textPaint.measureText(noOffset);
                    } else {
                        textPaint.setColor(curPinyinColor);
                        canvas.drawText(pinyin[i], offset, (textPaint.getFontSpacing() * (lineCount * 2 - 1)), textPaint);//画拼音
                        textPaint.setColor(curHanziColor);
                        canvas.drawText(hanzi[i], (textPaint.measureText(pinyin[i]) - textPaint.measureText(hanzi[i])) / 2 + offset - spaceOffset(pinyin[i], textPaint), (textPaint.getFontSpacing() * (lineCount * 2)), textPaint);//画汉字
                        offset = offset + textPaint.measureText(pinyin[i]);
                    }
                } else {
                    if (TextUtils.equals(pinyin[i], "null")) {
                        // A "null" unit wraps by its own text width and sits on the character
                        // baseline, leaving the pinyin line above it blank; lineIndex is not moved
                        // here.
                        if (offset + textPaint.measureText(hanzi[i]) > this.getWidth()) {
                            lineCount += 1;
                            offset = 0;
                        }
                        // 文字
                        textPaint.setColor(curHanziColor);
                        canvas.drawText(hanzi[i], offset, (textPaint.getFontSpacing() * (lineCount * 2)), textPaint);//画汉字
                        offset = offset + textPaint.measureText(hanzi[i]);
                    }
                }
            }

        }
        // Draws the TextView's own text last, over the pinyin drawing.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = 0;
        int mHeight = 0;
        // Cleared first so lineBreaks reflects only this pass; onDraw reads it for centring.
        lineBreaks.clear();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact width is used as given, and the wrap count below is measured against it.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            Log.e("MyTest", "exactly " + mWidth);

            // The parent has determined an exact size for the child.
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Keeps 100 px spare from the offered width and sums unit widths up to that cap:
            // offered 600 gives a cap of 500, and units of 200, 200 and 200 give 500.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - 100;
            // 自动换行计算
            if (textPaint != null) {
                if (pinyin != null && pinyin.length != 0) {
                    float currentWidth = 0;
                    float width = 0;
                    for (int i = 0; i < pinyin.length; i++) {
                        currentWidth += unitWidth(i);
                        if (currentWidth > maxWidth) {
                            width = maxWidth;
                            break;
                        } else {
                            width = currentWidth;
                        }
                    }
                    mWidth = (int) width;
                } else if (hanzi != null) {
                    // With characters but no pinyin the height is one text line and the width
                    // stays 0.
                    mHeight = (int) textPaint.getFontSpacing();
                }

            }

            Log.e("MyTest", "at_most " + mWidth);
        } else {
            // Same width rule as AT_MOST.
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - 100;
            if (textPaint != null) {
                if (pinyin != null && pinyin.length != 0) {
                    float currentWidth = 0;
                    float width = 0;
                    for (int i = 0; i < pinyin.length; i++) {
                        currentWidth += unitWidth(i);
                        if (currentWidth > maxWidth) {
                            width = maxWidth;
                            break;
                        } else {
                            width = currentWidth;
                        }
                    }
                    mWidth = (int) width;
                } else if (hanzi != null) {
                    mHeight = (int) textPaint.getFontSpacing();
                }

            }

            Log.e("MyTest", "unspecified " + mWidth);
        }
        // 计算textView的高度
        if (textPaint != null) {
            if (pinyin != null && pinyin.length > 0) {
                int lineCount = 1;
                float lineLength = 0;
                for (int i = 0; i < pinyin.length; i++) {
                    if (pinyin[i] == "\n") {
                        lineBreaks.add(i);
                        lineCount++;
                        lineLength = 0;
                        continue;
                    }
                    lineLength += unitWidth(i);
                    // Wraps as onDraw does, the last unit too. After a wrap the count restarts at
                    // that unit's width.
                    if (lineLength > mWidth) {
                        lineBreaks.add(i);
                        lineCount++;
                        lineLength = unitWidth(i);  // 换行后的新位置
                    }
                }
                // Each line pair is two text lines, each with 1 dp added: fontSpacing 40 at
                // density 2 over 3 pairs gives (40 + 2) * 3 * 2 = 252.
                float height = (textPaint.getFontSpacing() + (1 * density)) * lineCount * 2;
                mHeight = (int) Math.ceil(height);
            } else if (hanzi != null) {
                mHeight = (int) textPaint.getFontSpacing();
            }

        }

        // The height never drops below minHeight.
        setMeasuredDimension(mWidth, Math.max(mHeight, minHeight));
    }


    /**
     * Stores the array only, with no layout or redraw request; hanzi must be at least as long,
     * since onDraw reads hanzi[i] for every pinyin index.
     */
    public void setPinyin(String[] pinyin) {
        this.pinyin = pinyin;
    }


    public void setHanzi(String[] hanzi) {
        this.hanzi = hanzi;
    }

    public void setKeyWordColor(int keyWordColor) {
        this.keyWordColor = keyWordColor;

    }


    /**
     * Changes only the character colour; pinyinColor and keyWordColor keep their values.
     */
    public void setColor(int color) {
        this.hanziColor = color;
        if (textPaint != null) {
            textPaint.setColor(color);
        }
    }

    /**
     * Sets the size on the paint directly; fontMetrics still holds the old size's values.
     */
    public void setFontSize(int pFontSize) {
        this.fontSize = pFontSize;
        if (textPaint != null) {
            textPaint.setTextSize(pFontSize);
        }
    }


    /**
     * Read on the next onDraw through indexOfKeyword; null or empty turns highlighting off.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
