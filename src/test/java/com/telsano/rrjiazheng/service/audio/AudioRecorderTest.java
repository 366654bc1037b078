/*
 * Records with AudioRecorder on mounted external storage and advances the main looper 450 ms. It
 * then stops and advances another second. It checks that the returned file exists with a
 * YY+date_time .amr name and that the listener got exactly three levels, all 0.
 */
package com.telsano.rrjiazheng.service.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void recordsAVoiceNoteAndReportsItsLevelUntilStopped() {
        // startRecording runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<Integer> levels = new ArrayList<>();
        AudioRecorder recorder = new AudioRecorder();
        recorder.setListener((amplitude, decibel, level) -> levels.add(level));

        try {
            recorder.startRecording();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(450));
        File note = recorder.stopRecording();
        // The extra second after stopping gives any further level callbacks time to run; none may,
        // so the list keeps exactly three entries.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));

        assertTrue(note.getName(), note.exists() && note.getName().matches("YY\\d{8}_\\d{6}\\.amr"));
        assertEquals(List.of(0, 0, 0), levels);
    }
}
