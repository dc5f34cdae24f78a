package com.lorvirel.appstore.thirdpay;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ThirdPayService extends IInterface {
    void pay(ThirdPayInfo thirdPayInfo, ThirdPayCallback thirdPayCallback) throws RemoteException;

    /**
     * Server side of the pay contract. Only transaction code 1 is handled, and every other code
     * goes to Binder.
     */
    public static abstract class ThirdPayServiceBinder extends Binder implements ThirdPayService {
        public ThirdPayServiceBinder() {
            attachInterface(this, "com.lorvirel.appstore.thirdpay.IThirdPayService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString("com.lorvirel.appstore.thirdpay.IThirdPayService");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel.enforceInterface("com.lorvirel.appstore.thirdpay.IThirdPayService");
                // A 0 marker gives pay a null info. The callback binder is wrapped through
                // fromBinder and may be null too.
                pay(parcel.readInt() != 0 ? ThirdPayInfo.CREATOR.createFromParcel(parcel) : null, ThirdPayCallback.ThirdPayCallbackBinder.fromBinder(parcel.readStrongBinder()));
                // The reply carries only the no-exception header. The outcome comes back through
                // the callback.
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
