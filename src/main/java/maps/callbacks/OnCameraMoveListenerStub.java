/*
 * Receives remote camera-move calls: the binder base hands incoming transactions to zza, which
 * runs onCameraMove for code 1.
 */
package maps.callbacks;

import com.google.android.gms.internal.maps.zzb;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCameraMoveListenerStub extends zzb implements OnCameraMoveListener {
   public OnCameraMoveListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
   }

   // Transaction code 1 delivers the callback.
   @Override
   protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if(code == 1) {
         this.onCameraMove();
         // Writing the no-exception header tells the caller the call succeeded; false for other
         // codes leaves them unhandled.
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
