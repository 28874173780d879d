/*
 * Supplies list rows for an array of tone names, building each row fresh from a card layout whose
 * background is picked by position. A click on a row stores the image, color and sound picked for
 * that position in public static fields. It then starts MusicPlayer with the name, color and image
 * as extras, creates a MediaPlayer for the matching raw sound, and increments the counter on the
 * shared BaseClass instance.
 */
package com.pelrotec.meditationmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.activities.MusicPlayer;
import com.pelrotec.meditationmusic.baseclass.BaseClass;

/**
 * All lookups go by position: positions 0 to 11 have a background, image and sound, while higher
 * positions get no background and have no sound entry.
 */
public class ListAdapter extends BaseAdapter {

    Context context;
    String[] result;
    /**
     * Static, so each constructor call replaces the inflater that every adapter instance uses.
     */
    private static LayoutInflater inflater = null;
    /**
     * Replaced by a new player on each click; this class neither starts nor releases it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * These keep the values from the most recent click across all adapters, and colorId starts at
     * 0 until position 0 is clicked.
     */
    public static int resId, colorId, soundId;
    /**
     * Overwritten on every getView call, so it only refers to the last row built.
     */
    Holder holder;
    private BaseClass baseClass;

    public class Holder {
        TextView tv_tones;
        ImageView imageView;
        CardView cardView;
    }


    public ListAdapter(Activity activity, String[] strings, BaseClass baseClass) {
        this.baseClass = baseClass;
        result = strings;
        this.context = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the tone name.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {

        // The recycled view passed in is ignored, so every call inflates and wires a new row.
        holder = new Holder();
        View rowView = inflater.inflate(R.layout.activity_cardview, null);
        holder.tv_tones = rowView.findViewById(R.id.tone_name);
        holder.cardView = rowView.findViewById(R.id.card_view);

        holder.tv_tones.setText(result[position]);

        // Background index is position plus one, for example position 4 gets bg5.
        if (position == 0) {
            holder.cardView.setBackgroundResource(R.drawable.bg1);
        } else if (position == 1) {
            holder.cardView.setBackgroundResource(R.drawable.bg2);
        } else if (position == 2) {
            holder.cardView.setBackgroundResource(R.drawable.bg3);
        } else if (position == 3) {
            holder.cardView.setBackgroundResource(R.drawable.bg4);
        } else if (position == 4) {
            holder.cardView.setBackgroundResource(R.drawable.bg5);
        } else if (position == 5) {
            holder.cardView.setBackgroundResource(R.drawable.bg6);
        } else if (position == 6) {
            holder.cardView.setBackgroundResource(R.drawable.bg7);
        } else if (position == 7) {
            holder.cardView.setBackgroundResource(R.drawable.bg8);
        } else if (position == 8) {
            holder.cardView.setBackgroundResource(R.drawable.bg9);
        } else if (position == 9) {
            holder.cardView.setBackgroundResource(R.drawable.bg10);
        } else if (position == 10) {
            holder.cardView.setBackgroundResource(R.drawable.bg11);
        } else if (position == 11) {
            holder.cardView.setBackgroundResource(R.drawable.bg12);
        }

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only position 0 assigns colorId.
                if (position == 0) {
                    resId = R.drawable.gentle;
                    colorId = R.color.md_light_green_900;
                } else if (position == 1) {
                    resId = R.drawable.lake;
                } else if (position == 2) {
                    resId = R.drawable.sunrise;
                } else if (position == 3) {
                    resId = R.drawable.piano;
                } else if (position == 4) {
                    resId = R.drawable.heaven;
                } else if (position == 5) {
                    resId = R.drawable.rain;
                } else if (position == 6) {
                    resId = R.drawable.inspire;
                } else if (position == 7) {
                    resId = R.drawable.forest;
                } else if (position == 8) {
                    resId = R.drawable.convent;
                } else if (position == 9) {
                    resId = R.drawable.seaside;
                } else if (position == 10) {
                    resId = R.drawable.temple;
                } else if (position == 11) {
                    resId = R.drawable.mystic;
                }

                // startActivity returns before the new activity is created, so the assignments
                // after it still run within this click.
                Intent intent = new Intent(context, MusicPlayer.class);
                intent.putExtra("Position", result[position]);
                intent.putExtra("Color", colorId);
                Log.e("resource adapter", "" + ListAdapter.resId);
                intent.putExtra("Resource", resId);
                context.startActivity(intent);

                // Order matches the positions above, for example position 9 plays R.raw.ocean.
                int[] sounds = {R.raw.morning_birds, R.raw.lake, R.raw.birds, R.raw.piano_1, R.raw.heaven,
                        R.raw.perfect_rain, R.raw.spa, R.raw.autumn_forest, R.raw.convent, R.raw.ocean,
                        R.raw.temple_in_the_hills, R.raw.mystic_temple};

                soundId = sounds[position];
                // MediaPlayer.create returns an already prepared player, or null if the resource
                // cannot be loaded.
                mediaPlayer = MediaPlayer.create(context, sounds[position]);

                // Counts row clicks on the single Application object, so the total is shared by
                // every adapter given that object.
                baseClass.counter++;

            }
        });

        return rowView;
    }

}
