/*
 * Shows the activity_selling_pictures layout and nothing more; the launcher's Pictures button
 * opens it.
 */
package com.taltavik.sukhmanisahib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SellingPictures extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selling_pictures);
    }
}
