/*
 * Declares the one camera-move callback a remote map can invoke.
 */
package maps.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnCameraMoveListener extends IInterface {
   void onCameraMove() throws RemoteException;
}
