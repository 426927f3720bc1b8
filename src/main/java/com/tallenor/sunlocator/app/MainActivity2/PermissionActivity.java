/*
 * Abstract activity that asks for the camera or fine-location permission and reports the outcome
 * to a PermissionCallback. Each permission has its own MultiplePermissionsRequester, built when
 * the activity object is constructed and wired to four private handlers through chained calls.
 * requestCameraPermission and requestLocationPermission store the callback in a field and then
 * call k on the matching requester. The grant and denial handlers forward to whichever callback
 * was stored last. The rationale and settings handlers only pass string resources to the requester
 * and never use the callbacks.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.tallenor.sunlocator.moon.R;
import com.telriro.permissions.MultiplePermissionsRequester;

import java.util.List;
import java.util.Map;

import permission.PermissionCallback;

public abstract class PermissionActivity extends AppCompatActivity {

	private PermissionCallback cameraCallback;
	private PermissionCallback locationCallback;

	/**
	 * Built as a field initializer, so it exists before onCreate runs; locationPermissions is
	 * called at that point and returns a fresh one-element array.
	 */
	MultiplePermissionsRequester locationRequester = new MultiplePermissionsRequester(this, locationPermissions())
			.t(this::onLocationGranted)
			.r(this::onLocationDenied)
			.x(this::showLocationRationale)
			.v(this::showLocationSettingsPrompt);

	MultiplePermissionsRequester cameraRequester = new MultiplePermissionsRequester(this, new String[]{Manifest.permission.CAMERA})
			.t(this::onCameraGranted)
			.r(this::onCameraDenied)
			.x(this::showCameraRationale)
			.v(this::showCameraSettingsPrompt);

	private String[] locationPermissions(){
		return new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION
		};
	}

	private void onCameraDenied(MultiplePermissionsRequester mpr, Map<String, Boolean> grants) {
		cameraCallback.onDenied();
	}

	private void onCameraGranted(MultiplePermissionsRequester mpr) {
		cameraCallback.onGranted();
	}

	private void showCameraRationale(MultiplePermissionsRequester mpr, List<String> names) {
		mpr.n(getString(R.string.permission_needed),
				getString(R.string.permission_needed_desc),
				getString(R.string.ok));
	}

	// Offers the settings screen only when the permission was denied for good
	private void showCameraSettingsPrompt(MultiplePermissionsRequester mpr, Map<String, Boolean> grants, Boolean foreverDenied) {
		if (foreverDenied) {
			mpr.m(getString(R.string.permission_needed),
					getString(R.string.permission_needed_desc),
					getString(R.string.go_to_settings),
					getString(R.string.later));
		}
	}

	private void onLocationGranted(MultiplePermissionsRequester mpr) {
		locationCallback.onGranted();
	}

	private void onLocationDenied(MultiplePermissionsRequester mpr, Map<String, Boolean> grants) {
		locationCallback.onDenied();
	}
	private void showLocationRationale(MultiplePermissionsRequester mpr, List<String> names) {
		mpr.n(getString(R.string.permission_needed),
				getString(R.string.permission_needed_desc),
				getString(R.string.ok));
	}
	private void showLocationSettingsPrompt(MultiplePermissionsRequester mpr, Map<String, Boolean> grants, Boolean foreverDenied) {
		if (foreverDenied) {
			mpr.m(getString(R.string.permission_needed),
					getString(R.string.permission_needed_desc),
					getString(R.string.go_to_settings),
					getString(R.string.later));
		}
	}

	/**
	 * The callback is stored before k is called because onCameraGranted and onCameraDenied read
	 * this field; a second call replaces the earlier callback for every later result.
	 */
	void requestCameraPermission(PermissionCallback pc) {
		cameraCallback = pc;
		cameraRequester.k();
	}

	public void requestLocationPermission(PermissionCallback pc) {
		locationCallback = pc;
		locationRequester.k();
	}

}
