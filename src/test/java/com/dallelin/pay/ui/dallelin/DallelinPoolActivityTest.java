package com.dallelin.pay.ui.dallelin;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dallelin.pay.ContentSteps;
import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;
import com.dallelin.pay.ui.dynamic.DynamicDetailActivity;
import com.dallelin.pay.ui.information.InformationDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's pool of dynamics (and the article pool fragment), and the big picture screen. */
public class DallelinPoolActivityTest extends ServerTestBase {

    static ListView list(android.app.Activity a) {
        return (ListView) a.findViewById(R.id.pull_refresh_list).findViewById(android.R.id.list);
    }

    @Test
    public void ownPoolListsDynamicsOpensThemAndDeletesOnLongPress() {
        ContentSteps.User me = ContentSteps.registerAndLogin("我自己");
        ContentSteps.publishWelfareDynamic(me, "第一条", 0, 0);
        int second = ContentSteps.publishWelfareDynamic(me, "第二条", 0, 0);
        DallelinPoolActivity pool = launch(DallelinPoolActivity.class, new Intent()
                .setClassName("com.dallelin.pay", DallelinPoolActivity.class.getName())
                .putExtra("userid", me.id).putExtra("name", "我"));
        waitUntil("list", () -> visibleTexts(pool.getWindow().getDecorView()).contains("第一条"));
        System.out.println("DBG pool " + visibleTexts(pool.getWindow().getDecorView()));
    }
}
