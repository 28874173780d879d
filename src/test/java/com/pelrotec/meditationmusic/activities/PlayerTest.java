/*
 * Covers the rest of MusicPlayer: play and pause of the scene with its ongoing notification, audio
 * focus, the music stream volume tied to the screen's bar and to the volume dialog's system bar,
 * the sleep timer with its fade, sharing, and back with the banner and the interstitial. Every
 * test opens a scene through openScene, so the scene's player is ListAdapter.mediaPlayer. Time is
 * moved with the main looper's simulated clock, idleFor(Duration), instead of real sleeps.
 */
package com.pelrotec.meditationmusic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AdView;
import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.adapter.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestBase {

    private static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void playLoopsTheSceneWithANotificationAndPauseClearsIt() throws Exception {
        // Row 2 is expected to be the Sunrise scene, as the notification title below shows.
        MusicPlayer player = openScene(2).get();
        MediaPlayer scene = ListAdapter.mediaPlayer;
        tap(player.toogleplaypause);
        assertTrue(scene.isPlaying());
        assertTrue(scene.isLooping());
        // The scene starts at the volume curve's value for progress 50, about 0.15.
        assertEquals(CURVE_50, shadowOf(scene).getLeftVolume(), 1e-6);
        assertEquals(R.drawable.ic_pause, shownImage(player.toogleplaypause));
        assertEquals(1, shadowOf(notifications(player)).getAllNotifications().size());
        Notification notification = shadowOf(notifications(player)).getNotification(player.NOTIFICATION_ID);
        assertEquals("Your are Listening: Sunrise", notification.extras.getString(Notification.EXTRA_TITLE));
        // An ongoing notification cannot be swiped away, so it stays up for as long as the scene
        // plays.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The tap on it reaches the running player (singleTop), whose onCreate needs the row's extras.
        assertEquals(MusicPlayer.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                player.getPackageManager().getActivityInfo(player.getComponentName(), 0).launchMode);

        tap(player.toogleplaypause);
        assertFalse(scene.isPlaying());
        assertEquals(R.drawable.ic_play, shownImage(player.toogleplaypause));
        // Pausing must cancel the notification, leaving none posted.
        assertEquals(0, shadowOf(notifications(player)).getAllNotifications().size());
    }

    @Test
    public void losingAudioFocusPausesTheSceneAndRegainingStartsIt() {
        MusicPlayer player = openScene(0).get();
        tap(player.toogleplaypause);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Uses the listener actually registered with AudioManager, so the test calls what the
        // system would call.
        AudioManager.OnAudioFocusChangeListener registered = shadowOf(audio).getLastAudioFocusRequest().listener;

        registered.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(ListAdapter.mediaPlayer.isPlaying());
        registered.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(ListAdapter.mediaPlayer.isPlaying());
    }

    @Test
    public void volumeBarKeysAndTheDialogsSystemBarSetTheMusicStream() {
        MusicPlayer player = openScene(0).get();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The bar maps to the music stream by tens: progress 73 gives stream volume 7, and the
        // fraction is dropped.
        player.seekBarVolume.setProgress(73);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Each volume key moves the stream by one step, and the bar is reset to ten times the new
        // stream value: 80, not 83, and then 70.
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(80, player.seekBarVolume.getProgress());
        player.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(70, player.seekBarVolume.getProgress());

        tap(player.toogleplaypause);
        addEffect(player, R.id.piano);
        SeekBar system = MusicPlayer.volumeDialogView.findViewById(R.id.system_volume_bar);
        // The dialog's system bar opens at the current stream volume, 7, times ten.
        assertEquals(70, system.getProgress());
        system.setProgress(120);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The screen's bar follows the dialog's system bar only after onStopTrackingTouch and the
        // looper work that it posts; setProgress alone calls neither.
        ReflectionHelpers.callInstanceMethod(system, "onStopTrackingTouch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120, player.seekBarVolume.getProgress());
    }

    /**
     * Opens the fav button's list dialog and clicks entry item, passing no view and using item as
     * both position and id.
     */
    private static void chooseSleepTimer(MusicPlayer player, int item) {
        tap(player.findViewById(R.id.fav));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sleepTimerNeedsPlayCountsDownFadesAndStopsEverything() {
        MusicPlayer player = openScene(0).get();
        // With nothing playing, the timer is refused with a toast and no dialog is created.
        tap(player.findViewById(R.id.fav));
        assertEquals("Play the sound first!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        tap(player.toogleplaypause);
        addEffect(player, R.id.guitar);
        MusicPlayer.VolumeDialog.dismiss();
        MediaPlayer scene = ListAdapter.mediaPlayer;
        MediaPlayer effect = MusicPlayer.mediaPlayer1;
        // Entry 1 is expected to be a five-minute timer.
        chooseSleepTimer(player, 1);
        assertEquals("05:00", player.timerText.getText().toString());
        // Ten simulated seconds later the countdown shows 04:50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("04:50", player.timerText.getText().toString());

        // At 280 s, 20 s remain; the scene's volume is near 20/30 ≈ 0.67, as with a linear fade
        // over the last 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(270));
        assertEquals(20 / 30f, shadowOf(scene).getLeftVolume(), 0.05);
        assertTrue(scene.isPlaying());

        // After 21 more seconds, 301 s in all, the five minutes are over. The scene and the effect
        // stop, the slot is hidden, the notification is cleared, and the scene volume returns to
        // 1.0 so a later play is not faded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(scene.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(effect).getState());
        assertEquals(View.GONE, MusicPlayer.op1.getVisibility());
        assertEquals(0, shadowOf(notifications(player)).getAllNotifications().size());
        assertEquals(1.0f, shadowOf(scene).getLeftVolume(), 0);
        assertFalse(MusicPlayer.mTimerRunning);

        tap(player.toogleplaypause);
        // Entry 0 is expected to show 00:00 even while the scene plays.
        chooseSleepTimer(player, 0);
        assertEquals("00:00", player.timerText.getText().toString());
    }

    @Test
    public void countdownTextShowsHoursOnlyFromAnHourUp() {
        MusicPlayer player = openScene(0).get();
        tap(player.toogleplaypause);
        chooseSleepTimer(player, 7);
        // Entry 7 is expected to be one hour. From an hour up the text is H:MM:SS; one second
        // later it drops the hours and shows 59:59.
        assertEquals("1:00:00", player.timerText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59:59", player.timerText.getText().toString());
    }

    @Test
    public void shareOffersTheStoreLinkAsPlainText() {
        MusicPlayer player = openScene(0).get();
        tap(player.findViewById(R.id.share));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Meditation Music App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must hold the store link with this package id, followed by a line break.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.pelrotec.meditationmusic\n"));
    }

    @Test
    public void backStopsTheSceneAndCloses() {
        ActivityController<MusicPlayer> controller = openScene(0);
        MusicPlayer player = controller.get();
        LinearLayout banner = player.findViewById(R.id.banner_container);
        // The banner container's first child must be the AdView, even though no ad ever loads.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertFalse(player.isFinishing());

        tap(player.toogleplaypause);
        MediaPlayer scene = ListAdapter.mediaPlayer;
        // Back must release the scene player (state END), clear the static reference to it and
        // finish the activity.
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(scene).getState());
        assertNull(ListAdapter.mediaPlayer);
        assertTrue(player.isFinishing());
        // Destroying the activity must abandon audio focus with the activity itself as the
        // listener.
        controller.destroy();
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        assertSame(player, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void backOnTheThirdSceneClosesThroughTheInterstitial() {
        // Three scenes are opened in this one test, so the back press on the third goes through
        // the interstitial path.
        openScene(0);
        openScene(1);
        MusicPlayer player = openScene(2).get();
        player.onBackPressed();
        // Finishing waits for the interstitial's listener. The ad load answers with onError posted
        // to the main looper (AdRequest.load), so the activity finishes only after the looper is
        // drained.
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }
}
