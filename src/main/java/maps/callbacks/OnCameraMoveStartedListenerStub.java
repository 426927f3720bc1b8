/*
 * Receives remote camera-move-started calls: zza reads the int reason from the incoming parcel and
 * passes it to onCameraMoveStarted for transaction code 1.
 */
package maps.callbacks;

import com.google.android.gms.internal.maps.zzb;

import Y1.x_2;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCameraMoveStartedListenerStub extends zzb implements OnCameraMoveStartedListener {
   public OnCameraMoveStartedListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
   }

   // Transaction code 1 delivers the callback with its int argument.
   @Override
   protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if(code == 1) {
         // The reason is read first because it leads the parcel; x_2.b then gets the parcel after
         // that read.
         int reason = data.readInt();
         x_2.b(data);
         this.onCameraMoveStarted(reason);
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
