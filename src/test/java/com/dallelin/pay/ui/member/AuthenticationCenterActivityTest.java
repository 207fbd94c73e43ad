/*
 * One test of the identity-certification web screen. It checks the page URL, simulates the page's
 * img_update request for an ID card front and picks a gallery image. The answer must echo the id
 * and give an image URL on the test server that answers HTTP 200.
 */
package com.dallelin.pay.ui.member;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.AccountSteps;
import com.dallelin.pay.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AuthenticationCenterActivityTest extends AccountSteps {

    @Test
    public void pageAsksForAPhotoAndGetsItsUploadedAddress() throws Exception {
        registerAndLogin();
        AuthenticationCenterActivity screen = launch(AuthenticationCenterActivity.class);
        View page = screen.findViewById(R.id.bridgeWebView);
        assertEquals("https://m.app.example/qsApp2/PersonalCertification/index.html", lastLoaded(page));
        // The argument passed here comes back as the answer's id.
        callFromPage(page, "img_update", "idcard_front");
        chooseFromGallery(screen);
        assertEquals("上传成功", latestToast());
        JSONObject answer = JSON.parseObject(pageAnswer(page));
        assertEquals("idcard_front", answer.getString("id"));
        String url = answer.getString("imgUrl");
        assertTrue(url, url.startsWith(baseUrl()));
        // Opening the URL checks that the upload is actually served, not just named.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }
}
