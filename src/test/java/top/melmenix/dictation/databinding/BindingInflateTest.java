/*
 * Checks view-binding classes under Robolectric. One test inflates a single binding and compares
 * the nested binding's root id and the outer root. The other lists each binding source file, loads
 * its class by name and calls its static inflate by reflection. It collects every failure so that
 * one run reports all of them.
 */
package top.melmenix.dictation.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import top.melmenix.dictation.R;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void layoutWithIncludeInflatesAndBinds() {
        // Inflation resolves theme attributes from this context, so the application is wrapped in
        // the app theme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ItemFlashcardUnitLessonBinding b = ItemFlashcardUnitLessonBinding.inflate(inflater);
        // The include's id replaces the id of the included layout's root, which the nested binding takes as its root.
        assertEquals(R.id.includedLayout, b.includedLayout.getRoot().getId());
        assertSame(b.getRoot(), b.llParent);
    }

    /** Every binding class inflates its layout and finds each view it binds (a missing one throws). */
    @Test
    public void everyBindingFindsItsViews() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflater inflater = host.getLayoutInflater().cloneInContext(new ContextThemeWrapper(host, R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        // The folder is found relative to the working directory; run from elsewhere, File.list
        // returns null and the loop throws.
        for (String file : new File("src/main/java/top/melmenix/dictation/databinding").list()) {
            if (!file.endsWith("Binding.java")) continue;
            try {
                Class.forName("top.melmenix.dictation.databinding." + file.replace(".java", ""))
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Reflection wraps an exception thrown inside inflate in an
                // InvocationTargetException, so its cause is reported instead.
                failed.add(file + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
