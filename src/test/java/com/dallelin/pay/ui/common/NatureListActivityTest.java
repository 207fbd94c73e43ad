/*
 * Drives NatureListActivity with a two-entry list passed in the launch intent, then checks the
 * title and the rows it shows. It then taps the second row while this test is subscribed on the
 * default EventBus. The onChoice subscriber stores the posted BundleHolderBean in chosen. The
 * assertions afterwards read both the picked bean and the whole list back out of that bundle. The
 * NatureBean values are built through reflection by bean().
 */
package com.dallelin.pay.ui.common;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dallelin.pay.CardsTestBase;
import com.dallelin.pay.R;
import com.dallelin.pay.event.BundleHolderBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing one entry of a list (NatureListActivity); the choice goes out as an event. */
public class NatureListActivityTest extends CardsTestBase {
    /**
     * Set by onChoice. It stays null if no event is posted, so the reads after the click would
     * then fail with a NullPointerException.
     */
    private BundleHolderBean chosen;

    /**
     * EventBus needs subscriber methods to be public. With the default posting thread mode, the
     * event is delivered on the thread that posts it.
     */
    @Subscribe
    public void onChoice(BundleHolderBean event) {
        chosen = event;
    }

    /**
     * Writes the private id and name fields through reflection. The value written is chosen by the
     * field's name, not taken from the pair's second string: the id field gets the boxed int and
     * the name field gets the name.
     */
    private static NatureBean bean(int id, String name) throws Exception {
        NatureBean b = new NatureBean();
        for (String[] f : new String[][]{{"id", String.valueOf(id)}, {"name", name}}) {
            Field field = NatureBean.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(b, f[0].equals("id") ? (Object) id : name);
        }
        return b;
    }

    @Test
    public void tappedEntryIsTheCheckedChoice() throws Exception {
        ArrayList<NatureBean> list = new ArrayList<>();
        list.add(bean(1, "民营企业"));
        list.add(bean(2, "国有企业"));
        NatureListActivity screen = launch(NatureListActivity.class,
                new Intent().putExtra("TitleKey", "企业性质").putExtra("NatureBeanListKey", list));
        assertEquals("企业性质", ((TextView) screen.findViewById(R.id.txtCenterTitle)).getText().toString());
        ListView rows = (ListView) screen.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows(rows).contains("国有企业"));

        // Registered only around the click and unregistered in finally, so a failing click does
        // not leave this test subscribed on the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            clickItem(rows, 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(screen.isFinishing());
        NatureBean picked = (NatureBean) chosen.getBundle().getSerializable("NatureBeanKey");
        assertEquals("国有企业", picked.getName());
        assertTrue(picked.getChecked());
        // The list handed back marks only the picked entry, so the first row, which was not
        // tapped, comes back unchecked.
        assertFalse(((java.util.List<NatureBean>) chosen.getBundle().getSerializable("NatureBeanListKey")).get(0).getChecked());
    }
}
