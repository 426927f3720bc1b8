/*
 * Builds a five-page help screen and then shows an interstitial ad. Each page is a help-page
 * fragment that gets a layout and a background colour through its arguments and is added with
 * addPage, in order from the first layout to the fifth.
 */
package com.tallenor.sunlocator.app.HelpActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.moon.R;

import helppages.HelpBaseActivity;
import helppages.HelpPageFragment;

public class HelpActivity extends HelpBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Each page's Bundle holds resource ids under the keys "help_layout" and
        // "background_color"; the colour is passed as an R.color id, not as a resolved colour
        // value.
        HelpPageFragment helppage1 = new HelpPageFragment();
        Bundle args1 = new Bundle();
        args1.putInt("help_layout", R.layout.help_layout_1);
        args1.putInt("background_color", R.color.help_background);
        helppage1.setArguments(args1);
        addPage(helppage1);

        HelpPageFragment helppage2 = new HelpPageFragment();
        Bundle args2 = new Bundle();
        args2.putInt("help_layout", R.layout.help_layout_2);
        args2.putInt("background_color", R.color.help_background);
        helppage2.setArguments(args2);
        addPage(helppage2);

        HelpPageFragment helppage3 = new HelpPageFragment();
        Bundle args3 = new Bundle();
        args3.putInt("help_layout", R.layout.help_layout_3);
        args3.putInt("background_color", R.color.help_background);
        helppage3.setArguments(args3);
        addPage(helppage3);

        HelpPageFragment helppage4 = new HelpPageFragment();
        Bundle args4 = new Bundle();
        args4.putInt("help_layout", R.layout.help_layout_4);
        args4.putInt("background_color", R.color.help_background);
        helppage4.setArguments(args4);
        addPage(helppage4);

        HelpPageFragment helppage5 = new HelpPageFragment();
        Bundle args5 = new Bundle();
        args5.putInt("help_layout", R.layout.help_layout_5);
        args5.putInt("background_color", R.color.help_background);
        helppage5.setArguments(args5);
        addPage(helppage5);

        AdsHelper.showInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        // Asks for an interstitial ad on the next activity before teardown, as the back handling
        // in the compass and day-night screens does.
        AdsHelper.showInterstitialAdOnNextActivity(this);
        super.onDestroy();
    }
}
