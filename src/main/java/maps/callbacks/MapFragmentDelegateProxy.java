package maps.callbacks;

import Y1.x_2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import maps.callbacks.c_2;
import maps.callbacks.h_2;

// Binder proxy for the remote map fragment delegate; every call sends one numbered transaction.
public final class MapFragmentDelegateProxy extends Y1.a_2 implements c_2 {
   /**
    * The descriptor string must match the one the remote stub checks, or every transaction is
    * rejected.
    */
   MapFragmentDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
   }

   @Override
   public final void K4(h_2 callback) throws RemoteException {
      // Each call gets a fresh parcel from p0 and sends it once; numbers must match the remote
      // transaction codes.
      Parcel data = this.p0();
      x_2.d(data, callback);
      this.w0(12, data);
   }

   @Override
   public final void onCreate(Bundle bundle) throws RemoteException {
      Parcel data = this.p0();
      x_2.c(data, bundle);
      this.w0(3, data);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.w0(8, this.p0());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.w0(9, this.p0());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.w0(6, this.p0());
   }

   @Override
   public final void onResume() throws RemoteException {
      this.w0(5, this.p0());
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
      Parcel data = this.p0();
      x_2.c(data, bundle);
      // The reply is read because the remote side may fill the bundle; a leading int of zero means
      // nothing came back and the bundle is left untouched.
      Parcel reply = this.T(10, data);
      if (reply.readInt() != 0) {
         bundle.readFromParcel(reply);
      }

      // The reply parcel is recycled only after the bundle has read from it.
      reply.recycle();
   }

   @Override
   public final void onStart() throws RemoteException {
      this.w0(15, this.p0());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.w0(16, this.p0());
   }

   @Override
   public final void t0() throws RemoteException {
      this.w0(7, this.p0());
   }

   @Override
   public final N1.b_2 t2(N1.b_2 first, N1.b_2 second, Bundle bundle) throws RemoteException {
      Parcel data = this.p0();
      x_2.d(data, first);
      x_2.d(data, second);
      x_2.c(data, bundle);
      Parcel reply = this.T(4, data);
      // The returned binder is wrapped as a local proxy before the reply parcel is recycled.
      N1.b_2 result = N1.b_2.a_2.p0(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void z1(N1.b_2 wrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException {
      Parcel data = this.p0();
      x_2.d(data, wrapper);
      x_2.c(data, options);
      x_2.c(data, bundle);
      this.w0(2, data);
   }
}
