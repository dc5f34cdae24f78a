package com.lorvirel.appstore.third;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for upgrade queries. Transaction code 1 is queryUpgradeInfo and code 2 is
 * reportUpgrade.
 */
public interface ThirdUpgradeService extends IInterface {
    ThirdUpgradeInfo queryUpgradeInfo(String str, String str2) throws RemoteException;

    void reportUpgrade(String str, String str2) throws RemoteException;

    public abstract class ThirdUpgradeBinder extends Binder implements ThirdUpgradeService {
        public ThirdUpgradeBinder() {
            attachInterface(this, "com.lorvirel.appstore.third.IThirdUpgradeService");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == IBinder.INTERFACE_TRANSACTION) {
                // Descriptor queries get the same token that callers must write before their
                // arguments.
                parcel2.writeString("com.lorvirel.appstore.third.IThirdUpgradeService");
                return true;
            } else if (i != 1) {
                if (i != 2) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                // Throws if the caller wrote a different interface token. The two strings are then
                // read in the order they were written.
                parcel.enforceInterface("com.lorvirel.appstore.third.IThirdUpgradeService");
                reportUpgrade(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            } else {
                parcel.enforceInterface("com.lorvirel.appstore.third.IThirdUpgradeService");
                ThirdUpgradeInfo queryUpgradeInfo = queryUpgradeInfo(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                // A marker int comes before the result: 1 means a parcelled object follows, and 0
                // means null. Readers must check the marker first.
                if (queryUpgradeInfo != null) {
                    parcel2.writeInt(1);
                    queryUpgradeInfo.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
