/*
 * Binder interface for a one-way report of an int payment result. ThirdPayCallbackBinder is the
 * receiving side and turns transaction 1 into onPayResult. fromBinder turns any received IBinder
 * into a usable callback: the object itself when it lives in this process, otherwise a proxy that
 * writes the call into a parcel. When the remote end reports the transaction as not handled, the
 * proxy hands the call to a static default implementation if one has been set.
 */
package com.lorvirel.appstore.thirdpay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ThirdPayCallback extends IInterface {
    void onPayResult(int result) throws RemoteException;

    public static abstract class ThirdPayCallbackBinder extends Binder implements ThirdPayCallback {
        public ThirdPayCallbackBinder() {
            // Attaching under the descriptor is what lets fromBinder recognise a same-process
            // callback and skip the proxy.
            attachInterface(this, "com.lorvirel.appstore.thirdpay.IThirdPayCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.lorvirel.appstore.thirdpay.IThirdPayCallBack");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Rejects parcels not opened with this descriptor, which the proxy writes first.
                data.enforceInterface("com.lorvirel.appstore.thirdpay.IThirdPayCallBack");
                onPayResult(data.readInt());
                reply.writeNoException();
                return true;
            }
        }

        /**
         * Null in gives null out, so a caller that passed no callback yields a null callback.
         */
        public static ThirdPayCallback fromBinder(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.lorvirel.appstore.thirdpay.IThirdPayCallBack");
            // A local object of another type under the same descriptor still gets wrapped in a
            // proxy rather than cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ThirdPayCallback)) {
                return new ThirdPayCallbackProxy(iBinder);
            }
            return (ThirdPayCallback) queryLocalInterface;
        }

        /**
         * Returns whatever the proxy's static defaultImpl holds, null unless something assigns it.
         */
        public static ThirdPayCallback getDefaultImpl() {
            return ThirdPayCallbackProxy.defaultImpl;
        }

        private static class ThirdPayCallbackProxy implements ThirdPayCallback {
            /**
             * One static slot shared by every proxy instance.
             */
            public static ThirdPayCallback defaultImpl;
            private IBinder remote;

            ThirdPayCallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onPayResult(int result) throws RemoteException {
                // Both parcels come from the framework's pool and are returned in the finally
                // block, even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.lorvirel.appstore.thirdpay.IThirdPayCallBack");
                    data.writeInt(result);
                    // Flag 0 makes the call synchronous. A true result, or no fallback, leads to
                    // readException, which rethrows anything the remote side reported. A false
                    // result with a fallback set calls the fallback locally instead.
                    if (this.remote.transact(1, data, reply, 0) || ThirdPayCallbackBinder.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    ThirdPayCallbackBinder.getDefaultImpl().onPayResult(result);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
