/*
 * Defines a one-method Binder callback that carries a package's progress (name, total size,
 * downloaded size, state) across processes. A holder of an IBinder gets an instance through
 * Stub.asInterface, which returns a same-process object directly and wraps any other binder in a
 * Proxy. The Proxy writes onChange's arguments into a Parcel and transacts them, and
 * Stub.onTransact reads them back in the same order and calls the local onChange. One process-wide
 * default can be registered for the Proxy to call when a transaction goes unhandled, and Default
 * is a no-op with no binder.
 */
package com.syvovio.appstore.thirdParty.install;

/**
 * Download and install progress of a package for IThirdInstallService observers; state is one of DownThirdAppState.
 */
public interface IThirdStatusObserve extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.syvovio.appstore.thirdParty.install.IThirdStatusObserve {
        /**
         * The interface token: Proxy writes it first in every call and onTransact checks it with
         * enforceInterface, so both sides must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.syvovio.appstore.thirdParty.install.IThirdStatusObserve";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // After this, queryLocalInterface(DESCRIPTOR) on this binder returns this object,
            // which is what lets asInterface skip the Proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.syvovio.appstore.thirdParty.install.IThirdStatusObserve interface,
         * generating a proxy if needed.
         */
        public static com.syvovio.appstore.thirdParty.install.IThirdStatusObserve asInterface(android.os.IBinder obj) {
            // A null binder gives null, not a Proxy that would fail on its first call.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.syvovio.appstore.thirdParty.install.IThirdStatusObserve))) {
                return ((com.syvovio.appstore.thirdParty.install.IThirdStatusObserve) iin);
            }
            // Any binder without a matching local interface, usually one from another process, is
            // wrapped so each call goes through transact.
            return new com.syvovio.appstore.thirdParty.install.IThirdStatusObserve.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the descriptor query without an interface-token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onChange: {
                    // enforceInterface throws a SecurityException when the parcel's token is not
                    // DESCRIPTOR, so a parcel written for another interface never reaches
                    // onChange.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Reads must follow the Proxy's write order exactly: the string, then
                    // totalSize, downloadedSize and state as ints. Swapping the order on either
                    // side would mix up the ints without any error.
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    int _arg3;
                    _arg3 = data.readInt();
                    this.onChange(_arg0, _arg1, _arg2, _arg3);
                    // Writes the no-exception header that the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the two above go to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.syvovio.appstore.thirdParty.install.IThirdStatusObserve {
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
            public void onChange(java.lang.String packageName, int totalSize, int downloadedSize, int state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must come first because the receiving side checks it before
                    // reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(totalSize);
                    _data.writeInt(downloadedSize);
                    _data.writeInt(state);
                    // Flags 0 make the call synchronous, so the caller blocks until the remote
                    // onChange has returned.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onChange, _data, _reply, 0);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a default is registered, is the call answered locally and the
                    // reply left unread.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onChange(packageName, totalSize, downloadedSize, state);
                        return;
                    }
                    // Rethrows on this side any exception the remote wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default is shared by every Proxy in the process.
             */
            public static com.syvovio.appstore.thirdParty.install.IThirdStatusObserve sDefaultImpl;
        }

        /**
         * The only call code: Proxy and onTransact must agree on it.
         */
        static final int TRANSACTION_onChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Can succeed once. A second call after a default is set throws, while null returns false
         * and leaves the slot empty for a later call.
         */
        public static boolean setDefaultImpl(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.syvovio.appstore.thirdParty.install.IThirdStatusObserve getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public void onChange(java.lang.String packageName, int totalSize, int downloadedSize, int state) throws android.os.RemoteException;

    /**
     * Does nothing on onChange and returns no binder, so it can stand in where a callback is
     * required but no updates are wanted.
     */
    public class Default implements com.syvovio.appstore.thirdParty.install.IThirdStatusObserve {
        @Override
        public void onChange(java.lang.String packageName, int totalSize, int downloadedSize, int state) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
