/*
 * Marshals map fragment lifecycle and map requests into parcels for a remote delegate reached
 * through an IBinder. Each method gets a fresh parcel from zza, writes its arguments in a fixed
 * order, and sends it with a code. Calls that return nothing use zzc. onSaveInstanceState and
 * onCreateView use zzH, which returns a reply parcel; the method reads that parcel and recycles
 * it. The interface descriptor passed to the superclass must match the remote side's.
 */
package maps.callbacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.zzar;

// Binder proxy for the remote map fragment delegate; every call sends one numbered transaction.
public final class MapFragmentDelegateProxy extends zza implements IMapFragmentDelegate {
   MapFragmentDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
   }

   @Override
   public final void getMapAsync(zzar callback) throws RemoteException {
      // Each call gets a fresh parcel from zza and sends it once; numbers must match the remote
      // transaction codes.
      Parcel data = this.zza();
      zzc.zzf(data, callback);
      this.zzc(12, data);
   }

   @Override
   public final void onCreate(Bundle bundle) throws RemoteException {
      // The bundle is written by zzc.zzd, the same call that writes GoogleMapOptions elsewhere.
      Parcel data = this.zza();
      zzc.zzd(data, bundle);
      this.zzc(3, data);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      // Lifecycle calls without arguments send an empty parcel; only the code tells the remote
      // side which event fired.
      this.zzc(8, this.zza());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.zzc(9, this.zza());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.zzc(6, this.zza());
   }

   @Override
   public final void onResume() throws RemoteException {
      this.zzc(5, this.zza());
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
      Parcel data = this.zza();
      zzc.zzd(data, bundle);
      Parcel reply = this.zzH(10, data);
      // The reply starts with an int flag. A non-zero flag means a saved bundle follows and is
      // read into the caller's own bundle in place. With zero, the bundle is left unchanged.
      if (reply.readInt() != 0) {
         bundle.readFromParcel(reply);
      }

      reply.recycle();
   }

   @Override
   public final void onStart() throws RemoteException {
      this.zzc(15, this.zza());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.zzc(16, this.zza());
   }

   @Override
   public final void onDestroyView() throws RemoteException {
      this.zzc(7, this.zza());
   }

   @Override
   public final IObjectWrapper onCreateView(IObjectWrapper first, IObjectWrapper second, Bundle bundle) throws RemoteException {
      // The two wrappers and the bundle must be written in this order, since the remote side reads
      // them positionally.
      Parcel data = this.zza();
      zzc.zzf(data, first);
      zzc.zzf(data, second);
      zzc.zzd(data, bundle);
      Parcel reply = this.zzH(4, data);
      // The reply holds a strong binder, which asInterface wraps as the returned IObjectWrapper.
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void onInflate(IObjectWrapper wrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException {
      // The wrapper, the options and the bundle are written in the order the remote delegate reads
      // them.
      Parcel data = this.zza();
      zzc.zzf(data, wrapper);
      zzc.zzd(data, options);
      zzc.zzd(data, bundle);
      this.zzc(2, data);
   }
}
