/*
 * Declares the camera-move-started callback, which carries an int reason.
 */
package maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraMoveStartedListener extends IInterface {
   void onCameraMoveStarted(int reason) throws RemoteException;
}
