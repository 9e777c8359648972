/*
 * Entry screen of the app, gated on the stored login flag. A device with no logged-in shop goes
 * straight to InfoActivity and this activity closes. Otherwise it shows the orders list and lets
 * the bottom bar swap the content area between orders and reports. Tab switches replace the
 * content without history. openFragment is for screens other code pushes on top, which Back can
 * undo.
 */
package com.talronex.recide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronex.recide.R;
import com.talronex.recide.fragment.PickedFragment;
import com.talronex.recide.fragment.ReportsFragment;
import com.talronex.recide.utils.SessionManager;

/**
 * The launcher. Without a logged-in shop it hands over to InfoActivity; otherwise it shows the
 * orders screen, and the bottom navigation switches between orders and reports.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set only after the login check passes, so an early finish leaves it at its earlier value, or
     * null.
     */
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag reads as false, so a fresh install counts as logged out.
        if (!new SessionManager(this).getBooleanData(SessionManager.shop_login)) {
            startActivity(new Intent(this, InfoActivity.class));
            finish();
            // Returning here skips setContentView, so none of this screen's views exist on this
            // path.
            return;
        }
        instance = this;
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every item other than reports shows the orders list, and each tap builds a new
                // fragment instance.
                if (item.getItemId() == R.id.navigation_reports) {
                    showFragment(new ReportsFragment());
                } else {
                    showFragment(new PickedFragment());
                }
                return true;
            }
        });
        // After recreation the fragment manager restores the shown fragment; replacing it here
        // would throw the restored one away.
        if (savedInstanceState == null) {
            showFragment(new PickedFragment());
        }
    }

    /**
     * Not added to the back stack, so Back after a tab switch leaves the activity instead of
     * returning to the previous tab.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Shows the fragment in the content area; Back returns to the one before.
     */
    public void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }
}
