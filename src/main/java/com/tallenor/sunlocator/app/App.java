/*
 * Configures the app's premium and ad helper as the process starts, since Android runs
 * Application.onCreate before any activity. An AdManagerConfiguration is built from ad-unit string
 * resources and passed, with layouts, links and the main SKU, into a PremiumHelperConfiguration
 * builder. The finished configuration goes to PremiumHelper.S, and only after that is E().t called
 * with the SKU and a fixed price text.
 */
package com.tallenor.sunlocator.app;

import com.tallenor.sunlocator.app.MainActivity2.MainActivity2;
import com.tallenor.sunlocator.moon.R;
import com.telriro.ads.config.AdManagerConfiguration;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import y6.g_2;

public class App extends android.app.Application
{
    @Override
    public  void onCreate()
    {
        // The framework's own Application setup runs first, before any helper configuration.
        super.onCreate();
        configurePremiumHelper();
    }

    private void configurePremiumHelper()
    {
        // The exit banner and exit native slots reuse the same string resources as the regular
        // banner and native units, so editing either resource changes two slots at once.
        AdManagerConfiguration adManagerConfiguration =
                new AdManagerConfiguration.Builder()
                        .bannerAd( getString( R.string.ad_unit_banner_ad ) )
                        .interstitialAd( getString( R.string.ad_unit_interstitial_ad ) )
                        .rewardedAd( getString( R.string.ad_unit_rewarded_ad ) )
                        .nativeAd( getString( R.string.ad_unit_native_ad ) )
                        .exitBannerAd( getString( R.string.ad_unit_banner_ad ) )
                        .exitNativeAd( getString( R.string.ad_unit_native_ad ) )
                        .build();
        // The builder is created with false, and the ad configuration is passed with null as its
        // second argument; the chain's final value is a PremiumHelperConfiguration.a_2 that d()
        // later turns into the configuration.
        PremiumHelperConfiguration.a_2 premiumHelperConfigurationBuilder =
                new PremiumHelperConfiguration.a_2( false )
                        .f( MainActivity2.class )
                        .e( getString( R.string.main_sku ) )
                        .s( R.layout.activity_start_like_pro_x )
                        .j( R.layout.activity_relaunch_premium )
                        .i( R.layout.activity_relaunch_premium_one_time )
                        .h( g_2.b_2.VALIDATE_INTENT )
                        .a( adManagerConfiguration, null )
                        .r( true )
                        .o( 20L )
                        .u( true )
                        .l( 120L )
                        .t( getString( R.string.terms_link ) )
                        .g( getString( R.string.privacy_policy_link ) );

        PremiumHelperConfiguration configuration =
                premiumHelperConfigurationBuilder
                        .d();
        // S receives the application itself as context together with the configuration just built.
        PremiumHelper.S( this, configuration );
        // The price text is a literal rather than a resource, so it is the same for every locale,
        // while the SKU comes from the same main_sku resource given to the builder.
        PremiumHelper.E().t( getString( R.string.main_sku ), "$11.11" );
    }
}
