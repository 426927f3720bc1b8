package app.ui;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tallenor.sunlocator.app.CameraActivity.CameraActivity;

/** A basic Camera preview class */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Must be a CameraActivity, because error paths cast it to finish the screen.
	 */
	Context context;
	private SurfaceHolder holder;
	private Camera camera;
	private int cameraId;

	public CameraPreview(Context context, Camera camera, int cameraId) {
		super(context);
		this.context = context;
		
		this.camera = camera;
		this.cameraId = cameraId;

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		holder = getHolder();
		holder.addCallback(this);
		// deprecated setting
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	private void setFocus(String focusMode) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFocusMode(focusMode);
		camera.setParameters(parameters);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The Surface has been created, now tell the camera where to draw the
		// preview.
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			((CameraActivity)context).finish();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (this.holder.getSurface() == null) {
			// preview surface does not exist
			return;
		}

		// stop preview before making changes
		try {
			// The preview is stopped before its orientation is changed, and restarted at the end.
			camera.stopPreview();
		} catch (Exception e) {
			// ignore: tried to stop a non-existent preview
		}

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// The surface rotation is turned into degrees. Any other value is treated as 0.
		int rotation = ((Activity) getContext()).getWindowManager()
				.getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		try {
			// Adding 360 before the modulo keeps the result from going negative, e.g. sensor 90 at
			// ROTATION_180 gives (90-180+360)%360 = 270.
			camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
		} catch (Exception e) {
			((CameraActivity)context).finish();
		}
		
		try {
			// Some cameras lack auto focus. That failure is logged and the preview still starts.
			setFocus(Camera.Parameters.FOCUS_MODE_AUTO);
		} catch (Exception e) {
			System.err.println("Error setting camera focus mode: " + e.getMessage());
		}
		
		System.out.println("-------cam orientation: " + info.orientation);

		// start preview with new settings
		try {
			camera.setPreviewDisplay(this.holder);
			camera.startPreview();

		} catch (Exception e) {
			System.err.println("Error starting camera preview: " + e.getMessage());
		}
	}
}
