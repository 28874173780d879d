/*
 * Shared base for the Robolectric tests that drive the app through its screens. resetApp runs
 * before every test and clears the static state held by ListAdapter, EffectListener and
 * MusicPlayer, so one test's players, flags and sleep timer never reach the next. launch builds
 * the manifest's launcher screen, and openScene goes on from there: it taps a row and builds
 * MusicPlayer from the intent that the tap started. tap, idleFor and openScene each drain the main
 * looper before returning, so posted work has run by the time a test asserts.
 */
package com.pelrotec.meditationmusic.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.adapter.ListAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app as it joins itself: the manifest's launcher, a tap on a scene row, and the player
 * screen built from the intent that the row started.
 */
public abstract class AppTestBase {

    /** The app's volume curve at 50: 1 - ln 50 / ln 100. */
    protected static final float CURVE_50 = (float) (1 - Math.log(50) / Math.log(100));

    /**
     * These fields are static, so they keep a previous test's values unless cleared here.
     */
    @Before
    public void resetApp() {
        // Every sound lasts an hour to the host's media engine, so no looping clip restarts in a test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ListAdapter.mediaPlayer = null;
        EffectListener.one = EffectListener.two = EffectListener.three = false;
        MusicPlayer.stop1 = MusicPlayer.stop2 = MusicPlayer.stop3 = false;
        MusicPlayer.isEffect1Changed = MusicPlayer.isEffect2Changed = MusicPlayer.isEffect3Changed = MusicPlayer.isProgressChanged1 = false;
        // The timer is cancelled before the field is dropped, so an earlier test's countdown
        // cannot tick during this test.
        if (MusicPlayer.mCountDownTimer != null) {
            MusicPlayer.mCountDownTimer.cancel();
            MusicPlayer.mCountDownTimer = null;
        }
        MusicPlayer.mTimerRunning = false;
    }

    /** Starts the launcher that the manifest declares. */
    protected MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the list exists when the
        // method returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Taps scene row {@code row} on the launcher and builds the player from the started intent. */
    protected ActivityController<MusicPlayer> openScene(int row) {
        MainActivity main = launch();
        ListView list = main.findViewById(R.id.list);
        // A ListView creates no child rows until it is laid out; populateItems builds them, so
        // getChildAt(row) is not null.
        shadowOf(list).populateItems();
        list.getChildAt(row).performClick();
        // Robolectric records the started intent but does not launch it, so the player is built
        // from that intent by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<MusicPlayer> player = Robolectric.buildActivity(MusicPlayer.class, started).setup();
        // Like a device, an unprepared effect player answers start() with an error, not a crash.
        for (MediaPlayer idle : new MediaPlayer[]{MusicPlayer.mediaPlayer1, MusicPlayer.mediaPlayer2, MusicPlayer.mediaPlayer3}) {
            shadowOf(idle).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }
        // Runs the work that setup and the tap posted, such as the adapter's click handling.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /**
     * Sleeps in real time and then drains the main looper, for work on other threads that the
     * looper's simulated clock cannot hurry; an interrupt fails the test.
     */
    protected static void idleFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "add" FAB, then the effect with that view id in the effects dialog. */
    protected static void addEffect(MusicPlayer player, int effectId) {
        tap(player.findViewById(R.id.add));
        // The second lookup runs after the first tap has been handled, so it reads dialogView as
        // that tap left it.
        tap(MusicPlayer.dialogView.findViewById(effectId));
    }

    protected static int shownImage(ImageView view) {
        // Gives the drawable resource the image was made from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
