/*
 * Stand-in for the permissions helper of the premium SDK (not served). A small working requester:
 * it checks the permissions, asks for the missing ones through the activity result API and
 * reports granted, denied, rationale and permanently denied under the SDK's one-letter names.
 */
package com.telriro.permissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class MultiplePermissionsRequester {
    public interface PermanentlyDenied {
        void a(MultiplePermissionsRequester requester, Map<String, Boolean> grants, Boolean foreverDenied);
    }

    private final AppCompatActivity activity;
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> launcher;
    private Consumer<MultiplePermissionsRequester> onGranted;
    private BiConsumer<MultiplePermissionsRequester, Map<String, Boolean>> onDenied;
    private BiConsumer<MultiplePermissionsRequester, List<String>> onRationale;
    private PermanentlyDenied onPermanentlyDenied;

    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public MultiplePermissionsRequester t(Consumer<MultiplePermissionsRequester> granted) {
        onGranted = granted;
        return this;
    }

    public MultiplePermissionsRequester r(BiConsumer<MultiplePermissionsRequester, Map<String, Boolean>> denied) {
        onDenied = denied;
        return this;
    }

    public MultiplePermissionsRequester x(BiConsumer<MultiplePermissionsRequester, List<String>> rationale) {
        onRationale = rationale;
        return this;
    }

    public MultiplePermissionsRequester v(PermanentlyDenied permanentlyDenied) {
        onPermanentlyDenied = permanentlyDenied;
        return this;
    }

    /** Asks for the permissions that are missing, or reports them granted at once. */
    public void k() {
        List<String> missing = new ArrayList<>();
        List<String> explain = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                    explain.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (onGranted != null)
                onGranted.accept(this);
        } else if (!explain.isEmpty() && onRationale != null) {
            onRationale.accept(this, explain);
        } else {
            launcher.launch(missing.toArray(new String[0]));
        }
    }

    private void onResult(Map<String, Boolean> grants) {
        // An empty result (the system's dialog cancelled) is no grant.
        if (!grants.isEmpty() && !grants.containsValue(false)) {
            if (onGranted != null)
                onGranted.accept(this);
            return;
        }
        if (onDenied != null)
            onDenied.accept(this, grants);
        boolean foreverDenied = false;
        for (Map.Entry<String, Boolean> grant : grants.entrySet()) {
            if (!grant.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, grant.getKey()))
                foreverDenied = true;
        }
        if (onPermanentlyDenied != null)
            onPermanentlyDenied.a(this, grants, foreverDenied);
    }

    /** The rationale dialog: its button asks for the permissions. */
    public void n(String title, String message, String button) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(button, (dialog, which) -> launcher.launch(permissions))
                .show();
    }

    /** The dialog for permanently denied permissions: its first button opens the app's settings. */
    public void m(String title, String message, String settingsButton, String laterButton) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(settingsButton, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(laterButton, null)
                .show();
    }
}
