/*
 * Runs the playback screen for one meditation scene. The scene sound lives in
 * ListAdapter.mediaPlayer, and up to three extra effect sounds play through the static players
 * mediaPlayer1, mediaPlayer2 and mediaPlayer3. Clicks on the play button, timer, add and effect
 * icons go through onClick into static dialog builders, which inflate views, keep them in static
 * fields and attach shared static seek-bar listeners to the players. Volume bars map progress onto
 * a logarithmic player volume, and effect and scene bar positions persist in SharedPreferences
 * until onDestroy clears them. A CountDownTimer can fade out and then stop the scene and effects,
 * audio focus changes pause or resume the players, and an ongoing notification shows while
 * playing.
 */
package com.pelrotec.meditationmusic.activities;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.clans.fab.FloatingActionButton;
import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.adapter.ListAdapter;
import com.pelrotec.meditationmusic.baseclass.BaseClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Most state is static so that the static dialog methods and listeners can reach it without an
 * activity reference. A second instance built by onCreate overwrites these shared fields.
 */
public class MusicPlayer extends AppCompatActivity implements View.OnClickListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Used both to post and to cancel the playback notification, so clearNotification removes the
     * one that sendNotificationNew posts.
     */
    public final int NOTIFICATION_ID = 0;
    /**
     * Sleep-timer lengths in milliseconds: 5, 10, 15, 20, 30, 45, 60, 120 and 180 minutes. Timer
     * dialog item i, from 1 to 9, uses entry i - 1; item 0 turns the timer off.
     */
    public static final int[] DURATION_VALUES = {5 * 60 * 1000, 10 * 60 * 1000, 15 * 60 * 1000, 20 * 60 * 1000,
            30 * 60 * 1000, 45 * 60 * 1000, 60 * 60 * 1000, 120 * 60 * 1000, 180 * 60 * 1000};
    public ImageView toogleplaypause, ivBackGround;
    private FloatingActionButton fabshare;
    public static LinearLayout add;
    public static FloatingActionButton fabadd;
    private FloatingActionButton fabtimer;
    public static boolean stop1;
    public static boolean stop2;
    public static boolean stop3;
    public TextView timerText;
    /**
     * Effect slots one to three. The EffectListener flags one, two and three record whether each
     * slot holds a sound, and the volume dialog shows a row only for a slot whose player is
     * currently playing.
     */
    public static MediaPlayer mediaPlayer1, mediaPlayer2, mediaPlayer3;
    /**
     * Small icons on the main screen for the active effect slots. Their drawables are copied into
     * the volume dialog rows, so each must hold a BitmapDrawable whenever its slot plays.
     */
    public static ImageView op1, op2, op3;
    private String name;
    private TextView textView;
    public SeekBar seekBarVolume;
    private static AudioManager audioManager;
    /**
     * A single listener for all nineteen effect buttons in the streams dialog, created in init
     * with this activity.
     */
    public static EffectListener effectListener;
    private AdView adView;
    InterstitialAdListener interstitialAdListener;
    private InterstitialAd interstitialAd;
    private BaseClass baseClass;
    private LinearLayout adContainer;
    private int colorID;
    /**
     * Only the first play through toogle sets the scene's starting volume; later plays keep
     * whatever level the scene bar set.
     */
    private boolean firstTime = true;
    private RelativeLayout backgroundLayout;
    /**
     * Length of the timer last picked; the countdown itself runs from mTimeLeftInMillis.
     */
    private long START_TIME_IN_MILLIS;
    private final String TAG = MusicPlayer.class.getSimpleName();
    public static ImageView ef1, ef11, ef2,
            ef12,
            ef13, ef14, ef15, ef16, ef17,
            ef18, ef19, ef3, ef4, ef5, ef6, ef7, ef8,
            ef9, ef10;
    /**
     * Views of the most recently built streams and volume dialogs. The static init methods look up
     * their children through these, so the dialogs must be inflated before those methods run.
     */
    public static View dialogView, volumeDialogView;
    public static ImageView iv1, iv2, iv3, closeButton1, closeButton2, closeButton3;
    private static SeekBar sceneVolumeBar, systemVolumeBar;
    private static SeekBar effect1Bar, effect2Bar, effect3Bar;
    public static LinearLayout sb1, sb2, sb3;
    /**
     * Holds either the streams dialog or the sleep-timer dialog, whichever was created last.
     */
    public static AlertDialog myDialog;
    public static AlertDialog VolumeDialog;
    /**
     * Preference store named by MyPREFERENCES that holds saved bar positions; it is opened in init
     * and cleared in onDestroy.
     */
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;
    public static final String MyPREFERENCES = "myprefs";

    /**
     * Set once the user moves an effect bar, so reopening the volume dialog restores that bar's
     * saved position. It is cleared when the slot is closed, stopped by the timer, or the screen
     * is left.
     */
    static boolean isEffect1Changed;
    static boolean isEffect2Changed;
    static boolean isEffect3Changed = false;
    /**
     * Same role as the effect flags, for the scene volume bar.
     */
    static boolean isProgressChanged1 = false;
    public static CountDownTimer mCountDownTimer;


    public static Context context;
    /**
     * The live activity, used by the static system-volume listener as the context for local
     * broadcasts.
     */
    private static MusicPlayer staticContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iv_background);


        // The launching intent must carry these extras; getExtras returns null without them and
        // the next line would then throw. Resource is the scene image, shown as the background and
        // in the volume dialog.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString("Position");
        resId = bundle.getInt("Resource");
        colorID = bundle.getInt("Color");
        Log.e("resource id", resId + "");

        getSupportActionBar().hide();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

    }

    private void init() {
        // The application object must be a BaseClass; its counter decides in onBackPressed whether
        // an ad is shown.
        baseClass = (BaseClass) getApplicationContext();

        staticContext = MusicPlayer.this;


        adContainer = findViewById(R.id.banner_container);
        // The editor is kept for the whole screen, and every save commits through it.
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        effectListener = new EffectListener(MusicPlayer.this);

        fabshare = findViewById(R.id.share);
        fabadd = findViewById(R.id.add);
        fabtimer = findViewById(R.id.fav);
        timerText = findViewById(R.id.sleepTimerText);

        op1 = findViewById(R.id.effect1);
        op2 = findViewById(R.id.effect2);
        op3 = findViewById(R.id.effect3);


        op1.setOnClickListener(this);
        op2.setOnClickListener(this);
        op3.setOnClickListener(this);
        fabtimer.setOnClickListener(this);
        fabadd.setOnClickListener(this);
        fabshare.setOnClickListener(this);


        backgroundLayout = findViewById(R.id.BackGround);

        // Glide loads the scene image, and this target sets it as the layout background. A
        // CustomTarget is used because the image goes onto a layout background rather than into an
        // ImageView.
        Glide.with(MusicPlayer.this).load(resId).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                backgroundLayout.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });


        // The three players are static and replaced on each onCreate; onDestroy releases the
        // earlier instances.
        mediaPlayer1 = new MediaPlayer();
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer3 = new MediaPlayer();


        textView = findViewById(R.id.get_name);

        textView.setText(name);

        toogleplaypause = findViewById(R.id.iv_music);
        toogleplaypause.setOnClickListener(this);

        seekBarVolume = findViewById(R.id.seekbar);
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The bar works in tenths of a volume step so it moves finely. With a stream maximum of 15
        // it spans 0 to 150, and the listener divides by 10 to get back to a step.
        seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10);
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
        seekBarVolume.setOnSeekBarChangeListener(seekBarChangeListener);
        // Receives the progress broadcast by the shared volume listener, so this bar stays in step
        // with the system bar in the volume dialog.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("MusicPlayer"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets the layout draw under the status and navigation bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        loadBannerAds();

        loadInterstialAds();


    }

    /**
     * Builds a banner and adds it to the container before loading; load errors are only logged.
     * Any exception from the ad library is caught, so the screen still opens.
     */
    private void loadBannerAds() {
        try {
            adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("BannerAds Error", adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
            seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
            seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClick(View v) {

        // One handler serves every button on the main screen; the branch is chosen by view
        // identity.
        if (v == toogleplaypause) {
            toogle();
        } else if (v == fabshare) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Meditation Music App");
            sharingIntent.putExtra(Intent.EXTRA_TEXT,
                    "\n" +
                            "Find relaxing sounds with option to add music of your choice here. \n\n" +
                            "https://play.google.com/store/apps/details?id=" +
                            getPackageName() +
                            "\n\n");

            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } else if (v == fabtimer) {
            try {
                // The timer is offered only while the scene plays. If the scene player is null,
                // the exception path shows the same hint.
                if (ListAdapter.mediaPlayer.isPlaying()) {
                    selectSleepTimer();
                } else {
                    showToast("Play the sound first!");
                }
            } catch (Exception e) {
                showToast("Play the sound first!");
            }
        } else if (v == fabadd) {
            // When all three slots are busy there is no free slot for a new effect; otherwise the
            // sound picker opens.
            if (mediaPlayer1.isPlaying() && mediaPlayer2.isPlaying() && mediaPlayer3.isPlaying()) {
                showToast("Cannot add more sounds!");
            } else {
                showStreamsDialog(this);
            }

        } else if (v == op1 || v == op2 || v == op3) {

            // Any of the three effect icons opens the same volume dialog, which covers all slots.
            showVolumeDialog(this);

        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Colors both system bars with the given color resource. This needs API 21 (LOLLIPOP), so
     * nothing changes on older devices.
     */
    private void setBarColors(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally set the color
            window.setStatusBarColor(getResources().getColor(colorId));
            window.setNavigationBarColor(getResources().getColor(colorId));
        }
    }

    private void selectSleepTimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MusicPlayer.this);
        builder.setCancelable(true);
        builder.setTitle(R.string.sleep_timer_title);
        // Each timer entry sets both START_TIME_IN_MILLIS and mTimeLeftInMillis before startTimer,
        // which reads mTimeLeftInMillis as the length. For example, item 3 starts a 15-minute
        // countdown of 900000 ms.
        builder.setItems(R.array.sleep_timer, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        try {
                            showToast("Timer off");
                            // pauseTimer also sets the scene volume back to full, so any fade
                            // already under way is undone.
                            pauseTimer();
                            timerText.setText("00:00");

                        } catch (Exception e) {
                            showToast("Play a sound first!");

                        }
                        break;
                    case 1:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[0];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 2:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[1];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 3:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[2];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 4:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[3];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 5:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[4];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 6:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[5];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 7:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[6];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 8:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[7];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();
                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                    case 9:
                        try {
                            START_TIME_IN_MILLIS = DURATION_VALUES[8];
                            mTimeLeftInMillis = START_TIME_IN_MILLIS;
                            startTimer();

                        } catch (Exception e) {
                            showToast("Play a sound first!");
                        }
                        break;
                }
            }
        });

        myDialog = builder.create();
        myDialog.show();


    }

    /**
     * Static so the volume dialog's add box can reopen it. The inflated view goes into dialogView
     * before initEffects reads it.
     */
    public static void showStreamsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setCancelable(true);

        dialogView = activity.getLayoutInflater().inflate(R.layout.sound_effect_dialog, null);
        builder.setView(dialogView);
        myDialog = builder.create();

        Button close = dialogView.findViewById(R.id.close);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();

            }
        });

        initEffects();
        myDialog.show();
    }


    /**
     * Builds the per-slot volume dialog. The add box is hidden when all three slots play, and
     * tapping it swaps this dialog for the streams dialog.
     */
    public static void showVolumeDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        volumeDialogView = activity.getLayoutInflater().inflate(R.layout.volumes_dialog, null);
        builder.setView(volumeDialogView);

        add = volumeDialogView.findViewById(R.id.add_new_sound_box);

        if (mediaPlayer1.isPlaying() && mediaPlayer2.isPlaying() && mediaPlayer3.isPlaying()) {
            add.setVisibility(View.GONE);
        }
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                VolumeDialog.dismiss();
                showStreamsDialog(activity);
            }
        });
        CircleImageView circleImageView = volumeDialogView.findViewById(R.id.ic_circleImage);

        // Shows the scene image passed in through onCreate in the dialog's round image view.
        Glide.with(activity).load(resId).into(circleImageView);


        // Runs before create because it needs only the inflated view, which already exists at this
        // point.
        initVolumeControls();
        VolumeDialog = builder.create();
        try {
            // If the activity's window is gone, show throws BadTokenException; it is caught, and
            // the dialog is simply not shown.
            VolumeDialog.show();
        } catch (WindowManager.BadTokenException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Binds every control in the freshly inflated volume dialog. volumeDialogView must already be
     * set, and audioManager must exist from init.
     */
    public static void initVolumeControls() {

        systemVolumeBar = volumeDialogView.findViewById(R.id.system_volume_bar);

        systemVolumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 10);
        systemVolumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);

        // Shares the main bar's listener, so moving this bar changes the stream volume and, on
        // release, broadcasts the value to the main bar.
        systemVolumeBar.setOnSeekBarChangeListener(seekBarChangeListener);


        sb1 = volumeDialogView.findViewById(R.id.sb1);
        sb2 = volumeDialogView.findViewById(R.id.sb2);
        sb3 = volumeDialogView.findViewById(R.id.sb3);

        iv1 = volumeDialogView.findViewById(R.id.iv_one);
        iv2 = volumeDialogView.findViewById(R.id.iv_two);
        iv3 = volumeDialogView.findViewById(R.id.iv_three);

        closeButton1 = volumeDialogView.findViewById(R.id.close1);
        closeButton2 = volumeDialogView.findViewById(R.id.close2);
        closeButton3 = volumeDialogView.findViewById(R.id.close3);


        // Each close button clears its saved-position flag. Only if its slot is playing does it
        // stop the player, clear the slot flag and hide its row and icon, then show the add box
        // again since a slot is now free. With the flag false, neither toogle nor a focus gain
        // restarts the stopped player.
        closeButton1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isEffect1Changed = false;
                        if (mediaPlayer1.isPlaying()) {
                            EffectListener.one = false;
                            mediaPlayer1.stop();
                            sb1.setVisibility(View.GONE);
                            op1.setVisibility(View.GONE);
                            if (add.getVisibility() == View.GONE) {
                                add.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        closeButton2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isEffect2Changed = false;
                        if (mediaPlayer2.isPlaying()) {
                            EffectListener.two = false;
                            mediaPlayer2.stop();
                            sb2.setVisibility(View.GONE);
                            op2.setVisibility(View.GONE);
                            if (add.getVisibility() == View.GONE) {
                                add.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        closeButton3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isEffect3Changed = false;
                        if (mediaPlayer3.isPlaying()) {
                            EffectListener.three = false;
                            mediaPlayer3.stop();
                            sb3.setVisibility(View.GONE);
                            op3.setVisibility(View.GONE);
                            if (add.getVisibility() == View.GONE) {
                                add.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        effect1Bar = volumeDialogView.findViewById(R.id.one_volume_bar);
        effect2Bar = volumeDialogView.findViewById(R.id.two_volume_bar);
        effect3Bar = volumeDialogView.findViewById(R.id.three_volume_bar);

        // Saved positions are restored before the listeners are attached, so this setProgress
        // neither marks a change nor starts a player.
        if (isEffect1Changed) {
            loadProgress1();
        }
        if (isEffect2Changed) {
            loadProgress2();

        }
        if (isEffect3Changed) {
            loadProgress3();
        }

        effect1Bar.setOnSeekBarChangeListener(effectsBar);
        effect2Bar.setOnSeekBarChangeListener(effectsBar);
        effect3Bar.setOnSeekBarChangeListener(effectsBar);

        sceneVolumeBar = volumeDialogView.findViewById(R.id.scene_volume_bar);

        // Restored before its listener is attached, for the same reason as the effect bars.
        if (isProgressChanged1) {
            loadProgressMP();
        }
        sceneVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                isProgressChanged1 = true;

                // Maps progress onto a logarithmic volume so the bar feels even to the ear: 0
                // gives 0, 50 gives about 0.15, and 90 gives 1 - log 10 / log 100 = 0.5.
                float volumeLevel = (float) (1 - (Math.log(100 - progress) / Math.log(100)));
                ListAdapter.mediaPlayer.setVolume(volumeLevel, volumeLevel);

                // Moving the bar also resumes the scene if it was paused.
                ListAdapter.mediaPlayer.start();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The position is saved only when the touch ends, not on each step.
                saveProgressMP();
            }
        });

        // Only slots that are playing now get a visible row. Each row's icon bitmap is copied from
        // the matching main-screen icon, which requires a BitmapDrawable there.
        if (mediaPlayer1.isPlaying()) {
            Drawable drawable = op1.getDrawable();

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            sb1.setVisibility(View.VISIBLE);
            iv1.setImageBitmap(bitmap);
        }
        if (mediaPlayer2.isPlaying()) {
            Drawable drawable = op2.getDrawable();

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            sb2.setVisibility(View.VISIBLE);
            iv2.setImageBitmap(bitmap);


        }
        if (mediaPlayer3.isPlaying()) {

            Drawable drawable = op3.getDrawable();

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            sb3.setVisibility(View.VISIBLE);
            iv3.setImageBitmap(bitmap);

        }


    }

    /**
     * Looks up the nineteen effect buttons in the streams dialog and sends every tap to the shared
     * effectListener.
     */
    public static void initEffects() {
        //images
        ef1 = dialogView.findViewById(R.id.piano);
        ef2 = dialogView.findViewById(R.id.guitar);
        ef3 = dialogView.findViewById(R.id.flute);
        ef4 = dialogView.findViewById(R.id.flower);
        ef5 = dialogView.findViewById(R.id.stone);
        ef6 = dialogView.findViewById(R.id.bell);
        ef7 = dialogView.findViewById(R.id.chimes);
        ef8 = dialogView.findViewById(R.id.people);
        ef9 = dialogView.findViewById(R.id.stream);
        ef10 = dialogView.findViewById(R.id.rain1);
        ef11 = dialogView.findViewById(R.id.rain2);
        ef12 = dialogView.findViewById(R.id.thunder);
        ef13 = dialogView.findViewById(R.id.leaf);
        ef14 = dialogView.findViewById(R.id.fire);
        ef15 = dialogView.findViewById(R.id.wind);
        ef16 = dialogView.findViewById(R.id.bird1);
        ef17 = dialogView.findViewById(R.id.bird2);
        ef18 = dialogView.findViewById(R.id.crow);
        ef19 = dialogView.findViewById(R.id.deer);
        //sounds
        ef1.setOnClickListener(effectListener);
        ef11.setOnClickListener(effectListener);
        ef2.setOnClickListener(effectListener);
        ef12.setOnClickListener(effectListener);
        ef3.setOnClickListener(effectListener);
        ef13.setOnClickListener(effectListener);
        ef4.setOnClickListener(effectListener);
        ef14.setOnClickListener(effectListener);
        ef5.setOnClickListener(effectListener);
        ef15.setOnClickListener(effectListener);
        ef6.setOnClickListener(effectListener);
        ef16.setOnClickListener(effectListener);
        ef7.setOnClickListener(effectListener);
        ef17.setOnClickListener(effectListener);
        ef8.setOnClickListener(effectListener);
        ef18.setOnClickListener(effectListener);
        ef9.setOnClickListener(effectListener);
        ef19.setOnClickListener(effectListener);
        ef10.setOnClickListener(effectListener);


    }

    /**
     * Toggles the scene and effects together. Pausing also pauses each playing effect and removes
     * the notification. Playing requests audio focus, loops the scene, posts the notification and
     * restarts the slots that hold sounds. Any exception, for example a null scene player after
     * back, is printed and ignored.
     */
    private void toogle() {
        try {
            if (ListAdapter.mediaPlayer.isPlaying()) {
                ListAdapter.mediaPlayer.pause();
                ListAdapter.mediaPlayer.setLooping(false);

                toogleplaypause.setImageResource(R.drawable.ic_play);
                clearNotification();
                if (mediaPlayer1.isPlaying()) {
                    mediaPlayer1.pause();
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.pause();
                }
                if (mediaPlayer3.isPlaying()) {
                    mediaPlayer3.pause();
                }

            } else {

                if (firstTime) {
                    firstTime = false;
                    // The first play starts at about 0.15, the same level the scene bar gives at
                    // progress 50.
                    float volumeLevel = (float) (1 - (Math.log(50) / Math.log(100)));
                    ListAdapter.mediaPlayer.setVolume(volumeLevel, volumeLevel);
                    ListAdapter.mediaPlayer.start();
                }
                // Focus is requested before starting, so onAudioFocusChange can pause all players
                // when another app takes the audio output.
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                ListAdapter.mediaPlayer.start();
                ListAdapter.mediaPlayer.setLooping(true);
                toogleplaypause.setImageResource(R.drawable.ic_pause);
                sendNotificationNew("Your are Listening: " + name, "Select to go back to Meditation Music - Relax & Yoga");
                // These null checks matter after onBackPressed, which sets released effect players
                // to null. Only slots that hold a sound are started: a closed, stopped or empty slot
                // has its flag cleared and stays silent.
                if (mediaPlayer1 != null && EffectListener.one) {
                    mediaPlayer1.start();
                }
                if (mediaPlayer2 != null && EffectListener.two) {
                    mediaPlayer2.start();
                }
                if (mediaPlayer3 != null && EffectListener.three) {
                    mediaPlayer3.start();
                }


            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Audio focus loss codes are negative and gain codes positive. Any loss, including a
        // transient one, pauses every player, and any gain starts the scene and each effect slot
        // that holds a sound.
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            ListAdapter.mediaPlayer.pause();
            mediaPlayer1.pause();
            mediaPlayer2.pause();
            mediaPlayer3.pause();
        } else {
            //GAIN -> PLAY
            ListAdapter.mediaPlayer.start();
            if (EffectListener.one) {
                mediaPlayer1.start();
            }
            if (EffectListener.two) {
                mediaPlayer2.start();
            }
            if (EffectListener.three) {
                mediaPlayer3.start();
            }

        }
    }

    /**
     * Any earlier countdown is cancelled first so only one runs. The new one counts down from
     * mTimeLeftInMillis and ticks once a second.
     */
    public void startTimer() {
        pauseTimer();

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
                // fade out the main sound during the last 30 seconds
                if (millisUntilFinished < TimeUnit.SECONDS.toMillis(30)) {

                    // Whole seconds left set the volume: with 15 seconds left the scene plays at
                    // 0.5, and the last ticks are near silence.
                    lowerVolume((int) (mTimeLeftInMillis / TimeUnit.SECONDS.toMillis(1)));
                }

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Streaming stops before pauseTimer, which then sets the already paused scene back
                // to full volume for the next play.
                stopStreaming();
                pauseTimer();

            }
        }.start();
        mTimerRunning = true;

    }

    /**
     * The scene is only paused, so the play button can resume it. Each playing effect is stopped
     * and its slot emptied, with flags cleared and icon hidden, so toogle will not try to start a
     * stopped player.
     */
    public void stopStreaming() {


        if (ListAdapter.mediaPlayer.isPlaying()) {
            ListAdapter.mediaPlayer.pause();
            toogleplaypause.setImageResource(R.drawable.ic_play);
            clearNotification();
        }
        if (mediaPlayer1.isPlaying()) {
            mediaPlayer1.stop();
            EffectListener.one = false;
            isEffect1Changed = false;
            op1.setVisibility(View.GONE);
        }
        if (mediaPlayer2.isPlaying()) {
            mediaPlayer2.stop();
            isEffect2Changed = false;
            EffectListener.two = false;
            op2.setVisibility(View.GONE);
        }
        if (mediaPlayer3.isPlaying()) {
            mediaPlayer3.stop();
            isEffect3Changed = false;
            EffectListener.three = false;
            op3.setVisibility(View.GONE);
        }
    }

    /**
     * Scales the scene's volume linearly from the seconds left in the last 30: 30 gives 1.0, 15
     * gives 0.5 and 0 gives 0.
     */
    public static void lowerVolume(int timer) {
        float vol = timer / 30.0f;
        ListAdapter.mediaPlayer.setVolume(vol, vol);

    }

    /**
     * Works when no timer is running, and in every case restores the scene to full volume and
     * marks the timer as stopped.
     */
    public static void pauseTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        ListAdapter.mediaPlayer.setVolume(1.0f, 1.0f);
        mTimerRunning = false;

    }

    public static boolean mTimerRunning;
    public static long mTimeLeftInMillis;

    /**
     * Splits the remaining milliseconds into fields. For example, 3,723,000 ms is 3723 s, giving 1
     * hour, 2 minutes, 3 seconds and "1:02:03". Under an hour only minutes and seconds show, so
     * 300,000 ms reads "05:00".
     */
    public void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int hours = (int) (millis / 1000) / 3600;
        int minutes = (int) ((millis / 1000) % 3600) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted;
        if (hours > 0) {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d", minutes, seconds);
        }

        timerText.setText(timeLeftFormatted);
    }

    /**
     * Shared by the main bar and the dialog's system bar. Each change sets the stream to progress
     * / 10, so 73 sets step 7. On release the progress is broadcast, so the main bar follows a
     * change made in the dialog.
     */
    private static SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Log.e("Volume", " " + progress + " " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 10, 0);
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.e("sender", "Broadcasting message");
            Intent intent = new Intent("MusicPlayer");
            intent.putExtra("message", String.valueOf(seekBar.getProgress()));
            // This static listener has no activity of its own, so the stored live instance
            // supplies the context.
            LocalBroadcastManager.getInstance(MusicPlayer.staticContext).sendBroadcast(intent);

        }
    };
    public static int loadedProgress1, loadedProgress2, loadedProgress3;
    private static int resId;

    /**
     * One listener for the three effect bars, choosing the slot by bar id. Each change marks the
     * slot as changed, sets its volume on the same log curve as the scene bar and starts its
     * player.
     */
    private static SeekBar.OnSeekBarChangeListener effectsBar = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            float volumeLevel = (float) (1 - (Math.log(100 - progress) / Math.log(100)));
            Log.e("SeekBar Volume", seekBar.getId() + " " + volumeLevel + " Progress :" + progress);
            switch (seekBar.getId()) {
                case R.id.one_volume_bar:

                    isEffect1Changed = true;

                    mediaPlayer1.setVolume(volumeLevel, volumeLevel);
                    mediaPlayer1.start();
                    break;
                case R.id.two_volume_bar:

                    isEffect2Changed = true;

                    mediaPlayer2.setVolume(volumeLevel, volumeLevel);
                    mediaPlayer2.start();
                    break;
                case R.id.three_volume_bar:

                    isEffect3Changed = true;

                    mediaPlayer3.setVolume(volumeLevel, volumeLevel);
                    mediaPlayer3.start();
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Ending a drag saves all three bars, not just the one that moved.
            saveProgress();
        }
    };

    private static void loadProgressMP() {
        // Reads the scene bar's saved position, or 0 if none was saved.
        sceneVolumeBar.setProgress(sharedPreferences.getInt("Key_PROGRESS_MP1", 0));

    }

    private static void saveProgressMP() {
        editor.putInt("Key_PROGRESS_MP1", sceneVolumeBar.getProgress());
        editor.commit();

    }

    private static void loadProgress1() {

        loadedProgress1 = sharedPreferences.getInt("Key_PROGRESS_1", 0);
        effect1Bar.setProgress(loadedProgress1);

    }

    private static void loadProgress2() {

        loadedProgress2 = sharedPreferences.getInt("Key_PROGRESS_2", 0);
        effect2Bar.setProgress(loadedProgress2);

    }

    private static void loadProgress3() {

        loadedProgress3 = sharedPreferences.getInt("Key_PROGRESS_3", 0);
        effect3Bar.setProgress(loadedProgress3);

    }

    /**
     * commit writes synchronously, so the saved values are stored before this returns.
     */
    private static void saveProgress() {

        editor.putInt("Key_PROGRESS_1", effect1Bar.getProgress());

        editor.putInt("Key_PROGRESS_2", effect2Bar.getProgress());

        editor.putInt("Key_PROGRESS_3", effect3Bar.getProgress());

        editor.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs the bar in case the volume changed while the screen was hidden.
        seekBarVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10);
    }


    @Override
    public void onBackPressed() {
        try {
            EffectListener.one = false;
            EffectListener.two = false;
            EffectListener.three = false;

            isEffect1Changed = false;
            isEffect2Changed = false;
            isEffect3Changed = false;
            isProgressChanged1 = false;

            if (ListAdapter.mediaPlayer != null && ListAdapter.mediaPlayer.isPlaying()) {
                ListAdapter.mediaPlayer.stop();
                ListAdapter.mediaPlayer.release();


                ListAdapter.mediaPlayer = null;
            }
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                mediaPlayer1.stop();
                mediaPlayer1.release();
                mediaPlayer1 = null;
            }
            if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                mediaPlayer2.stop();
                mediaPlayer2.release();
                mediaPlayer2 = null;
            }
            if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                mediaPlayer3.stop();
                mediaPlayer3.release();
                mediaPlayer3 = null;
            }
            if (baseClass.counter == 3) {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up button behaves like back.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        EffectListener.one = false;
        EffectListener.two = false;
        EffectListener.three = false;
        isEffect1Changed = false;
        isEffect2Changed = false;
        isEffect3Changed = false;
        isProgressChanged1 = false;
        // Clears every saved bar position, so the next screen starts from the defaults.
        sharedPreferences.edit().clear().commit();
        // Cancelled here so no further ticks run after the screen closes.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        // onBackPressed releases only playing effect players; idle, paused and stopped ones go here.
        for (MediaPlayer effect : new MediaPlayer[]{mediaPlayer1, mediaPlayer2, mediaPlayer3}) {
            if (effect != null) {
                effect.release();
            }
        }
        // The focus listener would otherwise reach this screen's released players after it closes.
        audioManager.abandonAudioFocus(this);
        // Cancels only when the PendingIntent from sendNotificationNew still exists.
        if (isNotificationVisible()) {
            clearNotification();
        }
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Prepares the interstitial and its listener but does not load it; onBackPressed triggers the
     * load. A loaded ad is shown at once, and either its dismissal or a load error finishes the
     * activity, so back on that path still closes the screen.
     */
    public void loadInterstialAds() {

        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                interstitialAd.show();


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
    }

    /**
     * Handles the progress broadcast by the shared volume listener; a message that is not an
     * integer is printed and ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");
            Log.e("receiver", "Got message: " + message);

            try {
                seekBarVolume.setProgress(Integer.parseInt(message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts an ongoing, high-priority notification that reopens this screen when tapped. From API
     * 26 (O), the channel "default" is created first, which does nothing if it already exists, and
     * the notification is tied to it.
     */
    private void sendNotificationNew(String title, String des) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_small_transparent);
        } else {
            mBuilder.setSmallIcon(R.drawable.logo_circular);
        }

        Bitmap myImage = BitmapFactory.decodeResource(getResources(), R.drawable.logo_circular_small);
        mBuilder.setLargeIcon(myImage);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(des);
        mBuilder.setSubText("To Close, Please Stop Audio");
        mBuilder.setOngoing(true);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        //Set the intent that will happen when user taps the notification
        mBuilder.setContentIntent(PendingIntent
                .getActivity(this, 0,
                        new Intent(this, MusicPlayer.class), 0));
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default",
                    "Meditation Music",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId("default");
        }
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * With FLAG_NO_CREATE, getActivity returns null unless a matching PendingIntent (this
     * activity, request code 0, as in sendNotificationNew) still exists, so a non-null result is
     * taken to mean the notification was posted.
     */
    private boolean isNotificationVisible() {
        Intent notificationIntent = new Intent(this, MusicPlayer.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;

    }

}
