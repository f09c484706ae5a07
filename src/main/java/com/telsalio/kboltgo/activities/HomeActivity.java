/*
 * Shows the home layout and puts the items of R.menu.home into the options menu.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.telsalio.kboltgo.R;

public class HomeActivity extends AppCompatActivity {

    private LayoutInflater mInflater;
    ProgressBar progressbar1, progressbar2, progressbar3;
    /**
     * frequency and flags are parallel four-entry arrays; only the first label has an icon, and
     * the other entries are 0.
     */
    String[] frequency = {"Select Data", "Yesterday's Data", "Weekly Data", "Monthly Data"};
    int [] flags = {R.drawable.dataicon,0,0,0};
    private PopupWindow mDropdown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
