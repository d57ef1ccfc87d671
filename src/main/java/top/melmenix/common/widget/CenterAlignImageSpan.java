/*
 * Draws an image span centred on the middle of the text line's ascent and descent instead of
 * sitting on the baseline.
 */
package top.melmenix.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 垂直居中的 ImageSpan
 */
public class CenterAlignImageSpan extends ImageSpan {
  public CenterAlignImageSpan(Drawable drawable) {
    super(drawable);
  }

  public CenterAlignImageSpan(Bitmap b) {
    super(b);
  }

  @Override
  public void draw(@NonNull Canvas canvas,
                   CharSequence text,
                   int start,
                   int end,
                   float x,
                   int top,
                   int y,
                   int bottom,
                   @NonNull Paint paint) {
    Drawable dw = getDrawable();
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // 取 ImageSpan 的中心线，也就是 y + 下行线 + y + 上行线的一半
    int transY = (y + fm.descent + y + fm.ascent) / 2 - dw.getBounds().bottom / 2;
    // Assumes the drawable's bounds start at 0 on top. Example: baseline y 100, ascent -30,
    // descent 8 and bounds bottom 20 give 89 - 10 = 79, so the image spans 79 to 99 around the
    // midline at 89. Save and restore keep the translation from reaching later drawing.
    canvas.save();
    canvas.translate(x, transY);
    dw.draw(canvas);
    canvas.restore();
  }
}
