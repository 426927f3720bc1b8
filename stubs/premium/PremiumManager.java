/*
 * Stand-in for the premium, ads and rating services behind AdsHelper (the real SDK is not served).
 * It answers "not premium"; only a test's own call to setPremiumForTest changes that. No ad is
 * shown and no purchase can be made; support, links and sharing use ordinary intents.
 */
package premium;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PremiumManager {
    private static boolean premium = false;

    public static boolean isPremium() {
        return premium;
    }

    /** For tests only: the stand-in has no store that could report a purchase. */
    public static void setPremiumForTest(boolean value) {
        premium = value;
    }

    /** There is no store to ask, so the status stays as it is. */
    public static void refreshStatus() {
    }

    public static boolean hasPurchased(Activity activity) {
        return premium;
    }

    /** No store: the purchase is refused and the status stays unpaid. */
    public static void startPurchaseFlow(AppCompatActivity activity, int requestCode) {
        Toast.makeText(activity, "The store is not available", Toast.LENGTH_SHORT).show();
    }

    public static void openUpgrade(Activity activity, String source) {
        Toast.makeText(activity, "The store is not available", Toast.LENGTH_SHORT).show();
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + ": market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** True lets the activity close; the stand-in shows no exit ad, so it always may. */
    public static boolean onBackPressed(Activity activity) {
        return true;
    }

    public static void showRatingPrompt(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Rate this app").setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showDialog(FragmentManager fm) {
        new RateDialog().show(fm, "rate_dialog");
    }

    public static void showDialogFragment(AppCompatActivity activity) {
        showDialog(activity.getSupportFragmentManager());
    }

    public static class RateDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setMessage("Rate this app")
                    .setPositiveButton(android.R.string.ok, null).create();
        }
    }

    public static class Support {
        public static void sendEmail(Activity activity, String address, String subject) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
            mail.putExtra(Intent.EXTRA_SUBJECT, subject);
            activity.startActivity(mail);
        }

        public static void openPurchase(Activity activity) {
            openUpgrade(activity, "support");
        }
    }

    /** The ad service is not rebuilt: no interstitial is ever shown. */
    public static class Interstitials {
        public static void show(Activity activity, Runnable onDone) {
        }

        public static void showOnNextActivity(Activity activity) {
        }
    }
}
