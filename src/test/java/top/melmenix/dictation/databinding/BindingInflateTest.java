package top.melmenix.dictation.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import top.melmenix.dictation.R;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void layoutWithIncludeInflatesAndBinds() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ItemFlashcardUnitLessonBinding b = ItemFlashcardUnitLessonBinding.inflate(inflater);
        // The include's id replaces the id of the included layout's root, which the nested binding takes as its root.
        assertEquals(R.id.includedLayout, b.includedLayout.getRoot().getId());
        assertSame(b.getRoot(), b.llParent);
    }
}
