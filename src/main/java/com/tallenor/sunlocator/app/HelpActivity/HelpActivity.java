package com.tallenor.sunlocator.app.HelpActivity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.moon.R;

import helppages.HelpBaseActivity;
import helppages.HelpPageFragment;

/**
 * Help screen built from five HelpPageFragment pages sharing one background colour.
 */
public class HelpActivity extends HelpBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        HelpPageFragment helppage1 = new HelpPageFragment();
        Bundle foo1 = new Bundle();
        // Both values are resource ids, not resolved layouts or colours. Each page needs its own
        // Bundle because the arguments are attached per fragment.
        foo1.putInt("help_layout", R.layout.help_layout_1);
        foo1.putInt("background_color", R.color.help_background);
        helppage1.setArguments(foo1);
        addPage(helppage1);

        HelpPageFragment helppage2 = new HelpPageFragment();
        Bundle foo2 = new Bundle();
        foo2.putInt("help_layout", R.layout.help_layout_2);
        foo2.putInt("background_color", R.color.help_background);
        helppage2.setArguments(foo2);
        addPage(helppage2);

        HelpPageFragment helppage3 = new HelpPageFragment();
        Bundle foo3 = new Bundle();
        foo3.putInt("help_layout", R.layout.help_layout_3);
        foo3.putInt("background_color", R.color.help_background);
        helppage3.setArguments(foo3);
        addPage(helppage3);

        HelpPageFragment helppage4 = new HelpPageFragment();
        Bundle foo4 = new Bundle();
        foo4.putInt("help_layout", R.layout.help_layout_4);
        foo4.putInt("background_color", R.color.help_background);
        helppage4.setArguments(foo4);
        addPage(helppage4);

        HelpPageFragment helppage5 = new HelpPageFragment();
        Bundle foo5 = new Bundle();
        foo5.putInt("help_layout", R.layout.help_layout_5);
        foo5.putInt("background_color", R.color.help_background);
        helppage5.setArguments(foo5);
        addPage(helppage5);

        AdsHelper.showInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        // Scheduled in onDestroy rather than onBackPressed, so it runs however the activity ends.
        AdsHelper.showInterstitialAdOnNextActivity(this);
        super.onDestroy();
    }
}
