/*
 * Declares the one camera-idle callback a remote map can invoke.
 */
package maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraIdleListener extends IInterface {
   void onCameraIdle() throws RemoteException;
}
