package com.ralleno.squaredance;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app (each field of R.layout whose file is in src/main/res/layout;
 * R.layout also holds the support libraries' layouts) with the app theme, and fails naming each
 * layout that does not inflate, with the cause.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private static final File LAYOUT_DIR = new File("src/main/res/layout");

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            if (!new File(LAYOUT_DIR, name + ".xml").isFile()) {
                continue;
            }
            count++;
            try {
                inflate(inflater, context, field.getInt(null));
            } catch (Throwable e) {
                failures.add(name + ": " + rootCause(e));
            }
        }
        assertTrue("no layouts found in " + LAYOUT_DIR.getAbsolutePath(), count > 0);
        if (!failures.isEmpty()) {
            StringBuilder message = new StringBuilder();
            message.append(failures.size()).append(" of ").append(count).append(" layouts do not inflate:");
            for (String failure : failures) {
                message.append("\n  ").append(failure);
            }
            fail(message.toString());
        }
    }

    /** A layout whose root is merge can only be inflated into a parent. */
    private static View inflate(LayoutInflater inflater, Context context, int id) {
        FrameLayout parent = new FrameLayout(context);
        try {
            return inflater.inflate(id, parent, false);
        } catch (InflateException e) {
            if (e.getMessage() != null && e.getMessage().contains("<merge")) {
                return inflater.inflate(id, parent, true);
            }
            throw e;
        }
    }

    /** The innermost cause, in one line, with the first frame that is not the inflater's own. */
    private static String rootCause(Throwable e) {
        Throwable cause = e;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        String text = cause.getClass().getSimpleName() + ": " + cause.getMessage();
        if (cause != e && e.getMessage() != null) {
            text = text + " [" + firstLine(e.getMessage()) + "]";
        }
        return text;
    }

    private static String firstLine(String s) {
        int end = s.indexOf('\n');
        return end < 0 ? s : s.substring(0, end);
    }
}
