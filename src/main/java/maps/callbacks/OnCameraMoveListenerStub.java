package maps.callbacks;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCameraMoveListenerStub extends Y1.g_2 implements OnCameraMoveListener {
   public OnCameraMoveListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
   }

   // Transaction code 1 delivers the callback.
   @Override
   protected final boolean T(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Any other code returns false so the base class can handle or reject it.
      if(code == 1) {
         this.onCameraMove();
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
