/*
 * Each test opens the first scene, adds effects through the add button and the effects dialog, and
 * closes slots with their close buttons. It then checks the slot views op1 to op3 against the
 * players mediaPlayer1 to mediaPlayer3. Slot n always pairs opn with mediaPlayern.
 */
package com.pelrotec.meditationmusic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.pelrotec.meditationmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** EffectListener's slot rules: in-order fill, no fourth sound, and a freed slot refilled first. */
@RunWith(RobolectricTestRunner.class)
public class EffectSlotsTest extends AppTestBase {

    /**
     * A filled slot must pass all four checks: visible, showing the effect's icon, its player
     * loaded from the effect's raw sound, and playing.
     */
    private static void assertSlot(ImageView slot, int icon, MediaPlayer sound, int raw) {
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(icon, shownImage(slot));
        assertEquals(raw, shadowOf(sound).getSourceResId());
        assertTrue(sound.isPlaying());
    }

    private static void fillThreeSlots(MusicPlayer player) {
        addEffect(player, R.id.piano);
        addEffect(player, R.id.guitar);
        addEffect(player, R.id.flute);
    }

    @Test
    public void effectsFillSlotsInOrderAndAFourthIsRefused() {
        MusicPlayer player = openScene(0).get();
        fillThreeSlots(player);
        assertSlot(MusicPlayer.op1, R.drawable.pianoeffect, MusicPlayer.mediaPlayer1, R.raw.piano_1);
        assertSlot(MusicPlayer.op2, R.drawable.guitar, MusicPlayer.mediaPlayer2, R.raw.guitar_1);
        assertSlot(MusicPlayer.op3, R.drawable.flute, MusicPlayer.mediaPlayer3, R.raw.flute);

        // The latest dialog is recorded before the fourth tap; assertSame then proves that no new
        // effects dialog opened.
        Dialog latest = ShadowDialog.getLatestDialog();
        tap(player.findViewById(R.id.add));
        assertEquals("Cannot add more sounds!", ShadowToast.getTextOfLatestToast());
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClosedMiddleSlotIsRefilledWithANewPlayer() {
        MusicPlayer player = openScene(0).get();
        fillThreeSlots(player);
        // The closed player is kept, so the test can prove that the refill uses a new MediaPlayer
        // and not the stopped one.
        MediaPlayer closed = MusicPlayer.mediaPlayer2;
        tap(MusicPlayer.closeButton2);

        addEffect(player, R.id.stone);
        assertNotSame(closed, MusicPlayer.mediaPlayer2);
        assertSlot(MusicPlayer.op2, R.drawable.stone, MusicPlayer.mediaPlayer2, R.raw.stones);
        assertSlot(MusicPlayer.op3, R.drawable.flute, MusicPlayer.mediaPlayer3, R.raw.flute);
    }

    @Test
    public void aClosedFirstSlotIsRefilledBeforeANewOne() {
        MusicPlayer player = openScene(0).get();
        addEffect(player, R.id.piano);
        addEffect(player, R.id.guitar);
        // With slots 1 and 2 filled and slot 1 closed, the next effect must take slot 1, and slot
        // 3 must stay GONE.
        tap(MusicPlayer.closeButton1);

        addEffect(player, R.id.bell);
        assertSlot(MusicPlayer.op1, R.drawable.bell, MusicPlayer.mediaPlayer1, R.raw.bells);
        assertEquals(View.GONE, MusicPlayer.op3.getVisibility());
    }

    @Test
    public void aClosedSlotStaysSilentWhenPlayOrFocusResumes() {
        MusicPlayer player = openScene(0).get();
        // The first tap starts the scene, so the two later taps pause it and then resume it.
        tap(player.toogleplaypause);
        fillThreeSlots(player);
        tap(MusicPlayer.closeButton1);

        // Pause, then play: resuming restarts slots 2 and 3 but must skip the closed slot 1.
        tap(player.toogleplaypause);
        tap(player.toogleplaypause);
        assertFalse(MusicPlayer.mediaPlayer1.isPlaying());
        assertTrue(MusicPlayer.mediaPlayer2.isPlaying());
        assertTrue(MusicPlayer.mediaPlayer3.isPlaying());

        // The player's own focus callback is called directly; a transient loss and a regain must
        // restart slot 3 but not slot 1.
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        player.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(MusicPlayer.mediaPlayer1.isPlaying());
        assertTrue(MusicPlayer.mediaPlayer3.isPlaying());
    }
}
