/*
 * Gives feedback for a read code with a short tone and a vibration. playBeepSoundAndVibrate beeps
 * only when the ringer mode is normal but tries to vibrate in every case. It reuses one
 * ToneGenerator, which it creates on first use. close() releases that generator, and a later call
 * makes a new one.
 */
package com.dallelin.pay.scan.capture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates when a code has been read; silent when the phone's ringer is not normal.
 */
public class BeepManager {

    private static final int BEEP_VOLUME = 80;
    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
        // The volume keys now control the music stream, which is the same stream the tone plays
        // on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
            } catch (RuntimeException e) {
                // Dropping the generator makes the next call try to create it again; this beep is
                // skipped, but the vibration below still runs.
                toneGenerator = null;
            }
        }
        try {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // This runs outside the ringer check, so silent and vibrate modes still vibrate.
                vibrator.vibrate(VIBRATE_MS);
            }
        } catch (SecurityException e) {
            // no vibrate permission
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
