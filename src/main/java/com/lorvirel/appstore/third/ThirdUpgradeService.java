/*
 * Receiving side of a two-call binder interface for upgrade queries, keyed by package name and
 * channel. A subclass of ThirdUpgradeBinder supplies queryUpgradeInfo and reportUpgrade, and
 * onTransact unpacks each incoming parcel into one of them. Transaction 1 answers with an optional
 * ThirdUpgradeInfo, transaction 2 returns nothing beyond the success marker.
 */
package com.lorvirel.appstore.third;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ThirdUpgradeService extends IInterface {
    ThirdUpgradeInfo queryUpgradeInfo(String packageName, String channel) throws RemoteException;

    void reportUpgrade(String packageName, String channel) throws RemoteException;

    public abstract class ThirdUpgradeBinder extends Binder implements ThirdUpgradeService {
        public ThirdUpgradeBinder() {
            // Registering the descriptor lets queryLocalInterface in the same process return this
            // object directly instead of a proxy.
            attachInterface(this, "com.lorvirel.appstore.third.IThirdUpgradeService");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query with the same string used for the token
            // checks below.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.lorvirel.appstore.third.IThirdUpgradeService");
                return true;
            } else if (code != 1) {
                // Any code other than 1 or 2 falls back to Binder's default handling.
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                // Throws SecurityException if the caller's parcel does not start with this
                // interface's token.
                data.enforceInterface("com.lorvirel.appstore.third.IThirdUpgradeService");
                // Arguments must be read in the order the caller wrote them: package name first,
                // then channel.
                reportUpgrade(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            } else {
                data.enforceInterface("com.lorvirel.appstore.third.IThirdUpgradeService");
                ThirdUpgradeInfo upgradeInfo = queryUpgradeInfo(data.readString(), data.readString());
                // The no-exception marker goes ahead of the result so the caller's readException
                // passes before it reads the payload.
                reply.writeNoException();
                if (upgradeInfo != null) {
                    // Writes a presence flag before the object: 1 then the fields, or just 0 for a
                    // null result.
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object as a
                    // return value.
                    upgradeInfo.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
