/*
 * Checks the effects dialog and the volume dialog of MusicPlayer. An added effect lands in a slot,
 * loops, starts at the volume for progress 50 and opens the volume dialog. That dialog's bars set
 * the scene and slot volumes, its add button leads back to the effects dialog, and its close
 * buttons free slots.
 */
package com.pelrotec.meditationmusic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.adapter.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest extends AppTestBase {

    /**
     * Mirrors the app's volume mapping from bar progress. Progress 90 gives 1 - ln 10 / ln 100 =
     * 0.5, and 75 gives 1 - ln 25 / ln 100 ≈ 0.30.
     */
    private static float curve(int progress) {
        return (float) (1 - Math.log(100 - progress) / Math.log(100));
    }

    @Test
    public void anEffectFillsSlotOneLoopsAndOpensItsVolumeRow() {
        MusicPlayer player = openScene(0).get();
        // The scene is started first, so the effect joins a playing scene.
        tap(player.toogleplaypause);
        tap(player.findViewById(R.id.add));
        assertTrue(MusicPlayer.myDialog.isShowing());
        // All nineteen effect icons in the dialog must be wired, not only the one tapped below.
        for (ImageView effect : new ImageView[]{MusicPlayer.ef1, MusicPlayer.ef2, MusicPlayer.ef3, MusicPlayer.ef4,
                MusicPlayer.ef5, MusicPlayer.ef6, MusicPlayer.ef7, MusicPlayer.ef8, MusicPlayer.ef9, MusicPlayer.ef10,
                MusicPlayer.ef11, MusicPlayer.ef12, MusicPlayer.ef13, MusicPlayer.ef14, MusicPlayer.ef15,
                MusicPlayer.ef16, MusicPlayer.ef17, MusicPlayer.ef18, MusicPlayer.ef19}) {
            assertTrue(effect.hasOnClickListeners());
        }

        // ef14 must be the fire effect, so it fills the empty slot 1 with R.raw.fire and the fire
        // icon.
        tap(MusicPlayer.ef14);
        assertFalse(MusicPlayer.myDialog.isShowing());
        assertEquals(View.VISIBLE, MusicPlayer.op1.getVisibility());
        assertEquals(R.drawable.fire, shownImage(MusicPlayer.op1));
        assertEquals(R.raw.fire, shadowOf(MusicPlayer.mediaPlayer1).getSourceResId());
        assertTrue(MusicPlayer.mediaPlayer1.isPlaying());
        assertTrue(MusicPlayer.mediaPlayer1.isLooping());
        // A new effect starts at the curve value for progress 50, about 0.15.
        assertEquals(CURVE_50, shadowOf(MusicPlayer.mediaPlayer1).getLeftVolume(), 1e-6);
        assertTrue(MusicPlayer.VolumeDialog.isShowing());
        assertEquals(View.VISIBLE, MusicPlayer.sb1.getVisibility());
        assertNotNull(MusicPlayer.iv1.getDrawable());
    }

    @Test
    public void volumeDialogMixesSavesClosesAndAddsSounds() {
        MusicPlayer player = openScene(0).get();
        addEffect(player, R.id.piano);
        // Moving the scene bar to 90 must set the scene player's volume to 0.5 without stopping
        // it.
        SeekBar scene = MusicPlayer.volumeDialogView.findViewById(R.id.scene_volume_bar);
        scene.setProgress(90);
        assertEquals(curve(90), shadowOf(ListAdapter.mediaPlayer).getLeftVolume(), 1e-6);
        assertTrue(ListAdapter.mediaPlayer.isPlaying());

        // Tapping a filled slot's icon reopens the volume dialog.
        tap(MusicPlayer.op1);
        SeekBar one = MusicPlayer.volumeDialogView.findViewById(R.id.one_volume_bar);
        one.setProgress(75);
        assertEquals(curve(75), shadowOf(MusicPlayer.mediaPlayer1).getLeftVolume(), 1e-6);
        // setProgress does not call onStopTrackingTouch, so it is called by reflection; reopening
        // the dialog then shows whether the value 75 was kept.
        ReflectionHelpers.callInstanceMethod(one, "onStopTrackingTouch");
        MusicPlayer.VolumeDialog.dismiss();
        tap(MusicPlayer.op1);
        assertTrue(MusicPlayer.VolumeDialog.isShowing());
        assertEquals(75, ((SeekBar) MusicPlayer.volumeDialogView.findViewById(R.id.one_volume_bar)).getProgress());
        assertEquals(curve(75), shadowOf(MusicPlayer.mediaPlayer1).getLeftVolume(), 1e-6);

        // The dialog's add button closes the volume dialog and opens the effects dialog in its
        // place.
        tap(MusicPlayer.add);
        assertFalse(MusicPlayer.VolumeDialog.isShowing());
        assertTrue(MusicPlayer.myDialog.isShowing());
        tap(MusicPlayer.ef2);
        // After ef2 and flute fill slots 2 and 3, all three slots are taken and the add button is
        // hidden.
        addEffect(player, R.id.flute);
        assertEquals(View.GONE, MusicPlayer.add.getVisibility());

        // Closing slot 2 stops its player and hides its bar and icon, and add shows again because
        // a slot is free.
        tap(MusicPlayer.closeButton2);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MusicPlayer.mediaPlayer2).getState());
        assertEquals(View.GONE, MusicPlayer.sb2.getVisibility());
        assertEquals(View.GONE, MusicPlayer.op2.getVisibility());
        assertEquals(View.VISIBLE, MusicPlayer.add.getVisibility());
    }
}
