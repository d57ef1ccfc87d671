package top.melmenix.dictation.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import top.melmenix.common.app.App;
import top.melmenix.dictation.R;

public final class IGifIconKt {
    private static final Bitmap gifIcon = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.tag_gif);

    public static final Bitmap getGifIcon() {
        return gifIcon;
    }
}
