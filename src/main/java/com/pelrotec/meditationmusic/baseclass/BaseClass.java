/*
 * Initializes Firebase when the application is created and holds a counter that adapters
 * increment.
 */
package com.pelrotec.meditationmusic.baseclass;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class BaseClass extends Application {
    public int counter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(getApplicationContext());

    }
}
