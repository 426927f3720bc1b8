package maps.callbacks;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnCameraIdleListenerStub extends Y1.g_2 implements OnCameraIdleListener {
   public OnCameraIdleListenerStub() {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
   }

   // Transaction code 1 delivers the callback.
   @Override
   protected final boolean T(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Any other code returns false so the base class can handle or reject it.
      if(code == 1) {
         this.onCameraIdle();
         reply.writeNoException();
         return true;
      } else {
         return false;
      }
   }
}
