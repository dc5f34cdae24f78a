/*
 * Receiving side of the payment request binder. A subclass supplies pay, and onTransact rebuilds
 * its two arguments from the parcel: an optional ThirdPayInfo and the caller's callback binder.
 * The binder is turned into a ThirdPayCallback so the implementation can report back through
 * onPayResult.
 */
package com.lorvirel.appstore.thirdpay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ThirdPayService extends IInterface {
    void pay(ThirdPayInfo thirdPayInfo, ThirdPayCallback thirdPayCallback) throws RemoteException;

    public static abstract class ThirdPayServiceBinder extends Binder implements ThirdPayService {
        public ThirdPayServiceBinder() {
            attachInterface(this, "com.lorvirel.appstore.thirdpay.IThirdPayService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.lorvirel.appstore.thirdpay.IThirdPayService");
                return true;
            } else if (code != 1) {
                // Only transaction 1 is handled here; every other code goes to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                data.enforceInterface("com.lorvirel.appstore.thirdpay.IThirdPayService");
                // Reads in the caller's order: a presence flag, where 0 gives a null ThirdPayInfo,
                // then the info's fields via CREATOR, then the callback binder. A null binder
                // yields a null callback.
                pay(data.readInt() != 0 ? ThirdPayInfo.CREATOR.createFromParcel(data) : null, ThirdPayCallback.ThirdPayCallbackBinder.fromBinder(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
        }
    }
}
