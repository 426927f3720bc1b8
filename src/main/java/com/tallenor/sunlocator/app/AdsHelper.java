/*
 * Gathers the app's ad, premium, purchase, support and link actions in one stateless static class
 * and forwards each call to PremiumManager. The two interstitial methods log the calling
 * activity's simple class name and then show an ad only when isPremium reports false. Every other
 * method forwards without a check. openTerms and openPrivacyPolicy turn a string resource into a
 * URL and pass it through openUrl.
 */
package com.tallenor.sunlocator.app;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.tallenor.sunlocator.moon.R;

import logging.Logger;

import premium.PremiumManager;

public class AdsHelper
{
    /**
     * Returns true unconditionally; no premium or other status is consulted.
     */
    public static boolean isEnabled()
    {
        return true;
    }

    public static boolean isPremium()
    {
        // Not cached here, so each interstitial check below sees whatever PremiumManager reports
        // at that moment.
        return PremiumManager.isPremium();
    }

    public static void refreshStatus()
    {
        PremiumManager.refreshStatus();
    }

    public static boolean hasPurchasedPremium(Activity activity)
    {
        return PremiumManager.hasPurchased(activity);
    }

    public static void contactSupport(Activity activity)
    {
        // The recipient and the second argument both come from string resources of the calling
        // activity.
        PremiumManager.Support.sendEmail(
                activity,
                activity.getString(R.string.support_email),
                activity.getString(R.string.support_email_premium)
        );
    }

    public static void openPurchase(Activity activity)
    {
        PremiumManager.Support.openPurchase(activity);
    }

    public static void startPurchaseFlow(AppCompatActivity activity)
    {
        PremiumManager.startPurchaseFlow(activity, 555);
    }

    public static void showInterstitialAd(Activity activity)
    {
        Logger.log("InterstitialAd: showInterstitialAd(): Activity=%s",activity.getClass().getSimpleName());
        // Premium users get no interstitial, but the log line above is written either way.
        if (!isPremium())
        {
            PremiumManager.Interstitials.show(activity, null);
        }
    }

    public static void showInterstitialAdOnNextActivity(Activity activity)
    {
        Logger.log("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s",activity.getClass().getSimpleName());
        // Same premium check as showInterstitialAd, but the ad is handed to showOnNextActivity.
        if (!isPremium())
        {
            PremiumManager.Interstitials.showOnNextActivity(activity);
        }
    }

    public static void openUrl(Activity activity, String url)
    {
        PremiumManager.openUrl(activity, url);
    }

    public static void showRatingPrompt(Activity activity)
    {
        PremiumManager.showRatingPrompt(activity);
    }

    public static void showDialog(FragmentManager fm)
    {
        PremiumManager.showDialog(fm);
    }

    public static void showDialogFragment(AppCompatActivity activity)
    {
        PremiumManager.showDialogFragment(activity);
    }

    public static void openTerms(Activity activity)
    {
        // The URL is read from resources on each call, then goes through the same openUrl path as
        // any other link.
        openUrl(activity, activity.getString(R.string.terms_link));
    }

    public static void openPrivacyPolicy(Activity activity)
    {
        openUrl(activity, activity.getString(R.string.privacy_policy_link));
    }

    public static void shareApp(Activity activity)
    {
        PremiumManager.shareApp(activity);
    }

    public static void openUpgrade(Activity activity, String source)
    {
        PremiumManager.openUpgrade(activity, source);
    }

    /**
     * False consumes the back press (for example while an exit ad is shown).
     */
    public static boolean shouldExitOnBack(Activity activity)
    {
        return PremiumManager.onBackPressed(activity);
    }
}
