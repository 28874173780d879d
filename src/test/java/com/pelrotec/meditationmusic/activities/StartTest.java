/*
 * Checks the launcher and the path from a row to its player. The list shows twelve scenes, from
 * Gentle Morning to Mystic Temple. Tapping row 1 opens a player that shows Calm Lake, sets a
 * background image and loads the scene player from the lake sound.
 */
package com.pelrotec.meditationmusic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.adapter.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void launcherListsTwelveScenesAndARowOpensItsPlayer() {
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.list);
        shadowOf(list).populateItems();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Gentle Morning", ((TextView) list.getChildAt(0).findViewById(R.id.tone_name)).getText().toString());
        assertEquals("Mystic Temple", ((TextView) list.getChildAt(11).findViewById(R.id.tone_name)).getText().toString());

        MusicPlayer player = openScene(1).get();
        assertEquals("Calm Lake", ((TextView) player.findViewById(R.id.get_name)).getText().toString());
        RelativeLayout background = player.findViewById(R.id.BackGround);
        // Polls at most 100 times 50 ms, five seconds of real time, before the null check fails.
        for (int i = 0; i < 100 && background.getBackground() == null; i++) {
            idleFor(50); // Glide decodes the scene image off the main thread
        }
        assertNotNull(background.getBackground());
        // The row tap leaves the chosen image id and the scene player in ListAdapter's static
        // fields.
        assertEquals(R.drawable.lake, ListAdapter.resId);
        assertEquals(R.raw.lake, shadowOf(ListAdapter.mediaPlayer).getSourceResId());
    }
}
