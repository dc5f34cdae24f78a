/*
 * Binder interface through which another process asks the store for a device id string. A service
 * returns a Stub subclass that implements getThirdDeviceId, and clients turn the IBinder they
 * receive into this interface with asInterface. Calls from another process go through Proxy, which
 * writes the interface token, sends TRANSACTION_getThirdDeviceId and reads back an exception
 * marker and then the string. The Stub checks the token and writes its answer in that same order.
 * Default returns null and can be installed with setDefaultImpl as the fallback for unhandled
 * transactions.
 */
package com.lorvirel.appstore.thirddevice;

/**
 * Device number the store offers other apps.
 */
public interface IThirdDeviceService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.lorvirel.appstore.thirddevice.IThirdDeviceService {
        /**
         * Written by the proxy and checked by the stub on each call, so both sides must carry the
         * same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.lorvirel.appstore.thirddevice.IThirdDeviceService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lorvirel.appstore.thirddevice.IThirdDeviceService interface,
         * generating a proxy if needed.
         */
        public static com.lorvirel.appstore.thirddevice.IThirdDeviceService asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds the object only in the process that attached it, so a
            // local caller gets the implementation itself with no parceling; any other binder is
            // wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.lorvirel.appstore.thirddevice.IThirdDeviceService))) {
                return ((com.lorvirel.appstore.thirddevice.IThirdDeviceService) iin);
            }
            return new com.lorvirel.appstore.thirddevice.IThirdDeviceService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers with the descriptor without calling the implementation.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getThirdDeviceId: {
                    // Throws SecurityException when the caller wrote a different interface token.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getThirdDeviceId();
                    // The no-exception marker goes before the result, matching the proxy's
                    // readException followed by readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.lorvirel.appstore.thirddevice.IThirdDeviceService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.lang.String getThirdDeviceId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call wait for the reply; when transact reports the code
                    // unhandled and a default implementation is set, that implementation answers
                    // instead.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getThirdDeviceId, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getThirdDeviceId();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including a thrown RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public static com.lorvirel.appstore.thirddevice.IThirdDeviceService sDefaultImpl;
        }

        /**
         * Stub and Proxy both use this code, so its value ties the two sides together.
         */
        static final int TRANSACTION_getThirdDeviceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static boolean setDefaultImpl(com.lorvirel.appstore.thirddevice.IThirdDeviceService impl) {
            // A second install throws even when the new value is null; a null first call installs
            // nothing and returns false.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.lorvirel.appstore.thirddevice.IThirdDeviceService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public java.lang.String getThirdDeviceId() throws android.os.RemoteException;

    public class Default implements com.lorvirel.appstore.thirddevice.IThirdDeviceService {
        @Override
        public java.lang.String getThirdDeviceId() throws android.os.RemoteException {
            // Gives a null id and has no binder.
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
