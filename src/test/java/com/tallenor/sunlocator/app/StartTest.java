/*
 * Starts MainActivity2 without extras. It checks that its navigation host, found by id, shows
 * HomeFragment as the current destination and that the location text reads the TagNotSet string.
 */
package com.tallenor.sunlocator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.tallenor.sunlocator.app.MainActivity2.MainActivity2;
import com.tallenor.sunlocator.app.MainActivity2.ui.home.HomeFragment;
import com.tallenor.sunlocator.moon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensMainActivity2WithItsHomeScreen() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // NavHostFragment makes the current destination's fragment the primary navigation fragment
        // of its child manager.
        Fragment home = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(home instanceof HomeFragment);
        assertEquals(activity.getString(R.string.TagNotSet), ((TextView) activity.findViewById(R.id.textLocation)).getText().toString());
    }
}
