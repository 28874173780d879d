/*
 * Builds the launcher screen from the activity_main layout and fills its list with one ListAdapter
 * row per entry of the scenes string array.
 */
package com.pelrotec.meditationmusic.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotec.meditationmusic.R;
import com.pelrotec.meditationmusic.adapter.ListAdapter;
import com.pelrotec.meditationmusic.baseclass.BaseClass;

/**
 * Launcher screen: one card per scene. Each row starts MusicPlayer itself (ListAdapter).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView listView = findViewById(R.id.list);
        // The cast only works if the manifest names BaseClass as the application class; otherwise
        // the launch ends in a ClassCastException.
        listView.setAdapter(new ListAdapter(this, getResources().getStringArray(R.array.scenes),
                (BaseClass) getApplicationContext()));
    }
}
