package com.dallelin.pay;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of the app inflates in a screen: each view class it names exists and takes the
 * attributes it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failures = new ArrayList<>();
        // Each public field of R.layout is one layout id.
        Field[] layouts = R.layout.class.getFields();
        for (Field layout : layouts) {
            // a screen of its own each, as a fragment's id may stand in one screen only once
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout parent = new FrameLayout(activity);
            try {
                // The layout is attached to a parent so its root's layout attributes are read, as
                // in a screen.
                LayoutInflater.from(activity).inflate(layout.getInt(null), parent, true);
            } catch (RuntimeException e) {
                Throwable root = e;
                // Keeps the innermost cause, since inflation wraps the real error.
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failures.add(layout.getName() + ": " + root);
            }
        }
        // A floor on the count, so the test cannot pass by finding no layouts.
        assertTrue(layouts.length > 280);
        assertTrue(failures.toString(), failures.isEmpty());
    }
}
