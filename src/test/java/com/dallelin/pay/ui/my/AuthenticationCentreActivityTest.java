/*
 * Exercises the certification page's photo bridge. The page asks for an image with img_update and
 * an id, and the screen takes a gallery choice. The screen then answers the page with JSON holding
 * the same id and the uploaded address, and object_back finishes the screen.
 */
package com.dallelin.pay.ui.my;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuthenticationCentreActivityTest extends AccountSteps {

    @Test
    public void pageAsksForAPhotoAndGetsItsUploadedAddressThenCloses() {
        registerAndLogin();
        AuthenticationCentreActivity screen = launch(AuthenticationCentreActivity.class);
        View page = screen.findViewById(R.id.bridge_web_view);
        assertEquals("http://m.rewardsite.example/qsApp2/PersonalCertification/index.html", lastLoaded(page));
        // The data "license" must come back as the answer's id.
        callFromPage(page, "img_update", "license");
        chooseFromGallery(screen);
        // pageAnswer reads what the screen sent back to the page after the gallery choice was
        // handled.
        JSONObject answer = JSON.parseObject(pageAnswer(page));
        assertEquals("license", answer.getString("id"));
        // The address must start with the test server's base URL, showing that the upload went
        // there.
        assertTrue(answer.getString("imgUrl").startsWith(baseUrl()));

        callFromPage(page, "object_back", "");
        assertTrue(screen.isFinishing());
    }
}
