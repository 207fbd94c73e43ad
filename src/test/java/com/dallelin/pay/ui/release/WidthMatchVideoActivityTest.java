/*
 * Checks WidthMatchVideoActivity with Robolectric's video and media player shadows. Given a path
 * in EXTRA_VIDEO_PATH, the activity sets it on the VideoView and starts it. The test then calls
 * the prepared listener by hand with a prepared player, after which the total time is shown and
 * the seek bar enabled. Without a path, the activity shows a toast and finishes.
 */
package com.dallelin.pay.ui.release;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallelin.pay.R;
import com.dallelin.pay.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidthMatchVideoActivityTest extends ServerTestBase {

    @Test
    public void playsTheVideoOfItsPathAndShowsItsLengthOncePrepared() throws Exception {
        String path = "/sdcard/rec.mp4";
        WidthMatchVideoActivity activity = launch(WidthMatchVideoActivity.class, new Intent()
                .setClassName("com.dallelin.pay", WidthMatchVideoActivity.class.getName())
                .putExtra(WidthMatchVideoActivity.EXTRA_VIDEO_PATH, path));
        VideoView video = (VideoView) activity.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(path, shadow.getVideoURIString());
        // The shadow records that start was called; nothing plays in the test.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        shadow.setDuration(75000);
        // Registers a length of 75000 ms for the path so the hand-made MediaPlayer can prepare
        // with it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(75000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The listener is invoked directly because the shadow view does not prepare on its own.
        shadow.getOnPreparedListener().onPrepared(player);
        // 75000 ms is 75 s, that is 1 min 15 s, shown as "01:15".
        assertEquals("01:15", ((TextView) activity.findViewById(R.id.videoTotalTime)).getText().toString());
        assertTrue(activity.findViewById(R.id.videoSeekBar).isEnabled());
    }

    @Test
    public void withoutAPathItClosesAtOnce() {
        // No extras are passed, so the path is missing.
        WidthMatchVideoActivity activity = launch(WidthMatchVideoActivity.class);
        assertEquals("视频路径无效", latestToast());
        assertTrue(activity.isFinishing());
    }
}
