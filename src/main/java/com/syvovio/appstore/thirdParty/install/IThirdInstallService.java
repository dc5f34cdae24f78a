/*
 * Offers eleven operations over Binder: two lookups by package name that return a ThirdAppInfo or
 * null, registering and removing status observers, four commands on a package (start also takes an
 * auto-install flag), setting a province string, and two yes/no capability queries. The serving
 * side extends Stub and implements the methods. A client wraps the service binder with
 * Stub.asInterface, and each Proxy method writes the interface token and its arguments to a
 * Parcel, sends it with a blocking transact under a fixed code, then reads an exception marker and
 * any result. onTransact mirrors this: it reads the arguments in the same order, calls the
 * implementation, then writes the marker and result.
 */
package com.syvovio.appstore.thirdParty.install;

/**
 * Install and download control the store offers other apps, with status observers.
 */
public interface IThirdInstallService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.syvovio.appstore.thirdParty.install.IThirdInstallService {
        /**
         * Interface token that every Proxy call writes first and every onTransact case checks with
         * enforceInterface; the client and the service must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.syvovio.appstore.thirdParty.install.IThirdInstallService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.syvovio.appstore.thirdParty.install.IThirdInstallService interface,
         * generating a proxy if needed.
         */
        public static com.syvovio.appstore.thirdParty.install.IThirdInstallService asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy wrapped around nothing.
            if ((obj == null)) {
                return null;
            }
            // When the service runs in the caller's process, this returns the Stub registered by
            // attachInterface, so calls run directly with no parceling; any other binder is
            // wrapped in a fresh Proxy on every call.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.syvovio.appstore.thirdParty.install.IThirdInstallService))) {
                return ((com.syvovio.appstore.thirdParty.install.IThirdInstallService) iin);
            }
            return new com.syvovio.appstore.thirdParty.install.IThirdInstallService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the token string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // A ThirdAppInfo result is sent as a presence int, followed by the object's own
                // fields when it is 1; a 0 on its own tells the Proxy to return null.
                case TRANSACTION_checkOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.syvovio.appstore.thirdParty.install.ThirdAppInfo _result = this.checkOnline(_arg0);
                    // The success marker has to come before the result, because the Proxy calls
                    // readException before it reads the presence int.
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Uses the same reply layout as checkOnline: the marker, the presence int, then
                // the object when there is one.
                case TRANSACTION_getAppInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.syvovio.appstore.thirdParty.install.ThirdAppInfo _result = this.getAppInfo(_arg0);
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The observer arrives as a binder. asInterface gives the local object when the
                // observer lives in this process, a Proxy when it lives elsewhere, and null when
                // the caller sent null.
                case TRANSACTION_observe: {
                    data.enforceInterface(DESCRIPTOR);
                    com.syvovio.appstore.thirdParty.install.IThirdStatusObserve _arg0;
                    _arg0 = com.syvovio.appstore.thirdParty.install.IThirdStatusObserve.Stub.asInterface(data.readStrongBinder());
                    this.observe(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // asInterface builds a new Proxy each time, so the observer received here is not
                // the same Java object that observe received. Matching it against a registered
                // observer has to compare asBinder() values, which Binder keeps the same for the
                // same remote object.
                case TRANSACTION_removeObserve: {
                    data.enforceInterface(DESCRIPTOR);
                    com.syvovio.appstore.thirdParty.install.IThirdStatusObserve _arg0;
                    _arg0 = com.syvovio.appstore.thirdParty.install.IThirdStatusObserve.Stub.asInterface(data.readStrongBinder());
                    this.removeObserve(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.pause(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.resume(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // autoinstall travels as an int, and any nonzero value reads as true.
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _arg1;
                    _arg1 = (0 != data.readInt());
                    this.start(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.stop(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setProvince: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setProvince(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Each capability answer goes back as 1 or 0 after the success marker.
                case TRANSACTION_supportCheckAppAuth: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.supportCheckAppAuth();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_supportResume: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.supportResume();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                // Binder.onTransact handles the remaining codes and returns false for any it does
                // not know; a Proxy sees that as transact returning false.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.syvovio.appstore.thirdParty.install.IThirdInstallService {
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
            public com.syvovio.appstore.thirdParty.install.ThirdAppInfo checkOnline(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.syvovio.appstore.thirdParty.install.ThirdAppInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // A flags value of 0 makes this a blocking call that waits for the service's
                    // reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkOnline, _data, _reply, 0);
                    // A false result, as when the service does not know this code, passes the call
                    // to the installed fallback with the same argument.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().checkOnline(packageName);
                    }
                    // Rethrows any exception the service wrote into the reply, so the presence int
                    // is read only after a successful call.
                    _reply.readException();
                    // Example: a reply of marker, then 1, then the object's fields gives a new
                    // ThirdAppInfo; marker then 0 gives null.
                    _result = ((0 != _reply.readInt()) ? com.syvovio.appstore.thirdParty.install.ThirdAppInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.syvovio.appstore.thirdParty.install.ThirdAppInfo getAppInfo(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.syvovio.appstore.thirdParty.install.ThirdAppInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAppInfo(packageName);
                    }
                    _reply.readException();
                    _result = ((0 != _reply.readInt()) ? com.syvovio.appstore.thirdParty.install.ThirdAppInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void observe(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the service side turns back
                    // into null.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_observe, _data, _reply, 0);
                    // The void calls use the fallback the same way as the lookups, then return
                    // without touching the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().observe(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeObserve(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve observe) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null observer is sent as a null binder, as in observe.
                    _data.writeStrongBinder((((observe != null)) ? (observe.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_removeObserve, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().removeObserve(observe);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The package name is the only argument; pause, resume and stop share this
                    // one-string layout and differ only in their transaction code.
                    _data.writeString(packageName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().pause(packageName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_resume, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().resume(packageName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void start(java.lang.String packageName, boolean autoinstall) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // Written after the package name to match the service's read order; true
                    // becomes 1 and false becomes 0.
                    _data.writeInt(((autoinstall) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().start(packageName, autoinstall);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stop(packageName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setProvince(java.lang.String province) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The province string is passed through as given, null included.
                    _data.writeString(province);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setProvince, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setProvince(province);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean supportCheckAppAuth() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries no arguments beyond the interface token.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_supportCheckAppAuth, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().supportCheckAppAuth();
                    }
                    _reply.readException();
                    // Any nonzero int counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean supportResume() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_supportResume, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().supportResume();
                    }
                    _reply.readException();
                    // Decoded like supportCheckAppAuth; a fallback, when used, answers instead.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * One fallback shared by every Proxy of this interface, written only through
             * setDefaultImpl.
             */
            public static com.syvovio.appstore.thirdParty.install.IThirdInstallService sDefaultImpl;
        }

        /**
         * Codes follow the declaration order from FIRST_CALL_TRANSACTION, so checkOnline is offset
         * 0 and supportResume is offset 10. The Proxy and onTransact of both processes must share
         * this numbering: inserting or reordering a method shifts every later code and sends calls
         * to the wrong method on a peer built with the old list.
         */
        static final int TRANSACTION_checkOnline = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getAppInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_observe = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_removeObserve = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_resume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_start = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setProvince = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_supportCheckAppAuth = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_supportResume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);

        /**
         * Once a non-null fallback is installed, any further call throws IllegalStateException; a
         * null argument installs nothing and returns false, so it can be retried later.
         */
        public static boolean setDefaultImpl(com.syvovio.appstore.thirdParty.install.IThirdInstallService impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has installed a fallback.
         */
        public static com.syvovio.appstore.thirdParty.install.IThirdInstallService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Callers must handle a null result: both the Proxy and Default can return one.
     */
    public com.syvovio.appstore.thirdParty.install.ThirdAppInfo checkOnline(java.lang.String packageName) throws android.os.RemoteException;

    public com.syvovio.appstore.thirdParty.install.ThirdAppInfo getAppInfo(java.lang.String packageName) throws android.os.RemoteException;

    /**
     * Registers the listener with the service; removeObserve takes the same observer to undo it.
     */
    public void observe(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve listener) throws android.os.RemoteException;

    public void removeObserve(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve observe) throws android.os.RemoteException;

    public void pause(java.lang.String packageName) throws android.os.RemoteException;

    public void resume(java.lang.String packageName) throws android.os.RemoteException;

    /**
     * autoinstall is the only flag among these commands and is sent after the package name.
     */
    public void start(java.lang.String packageName, boolean autoinstall) throws android.os.RemoteException;

    public void stop(java.lang.String packageName) throws android.os.RemoteException;

    public void setProvince(java.lang.String province) throws android.os.RemoteException;

    public boolean supportCheckAppAuth() throws android.os.RemoteException;

    public boolean supportResume() throws android.os.RemoteException;

    /**
     * Implementation that does nothing: both lookups return null, both capability queries return
     * false, and the commands have no effect. This makes it usable as the fallback given to
     * setDefaultImpl.
     */
    public class Default implements com.syvovio.appstore.thirdParty.install.IThirdInstallService {
        @Override
        public com.syvovio.appstore.thirdParty.install.ThirdAppInfo checkOnline(java.lang.String packageName) throws android.os.RemoteException {
            return null;
        }

        @Override
        public com.syvovio.appstore.thirdParty.install.ThirdAppInfo getAppInfo(java.lang.String packageName) throws android.os.RemoteException {
            return null;
        }

        @Override
        public void observe(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve listener) throws android.os.RemoteException {
        }

        @Override
        public void removeObserve(com.syvovio.appstore.thirdParty.install.IThirdStatusObserve observe) throws android.os.RemoteException {
        }

        @Override
        public void pause(java.lang.String packageName) throws android.os.RemoteException {
        }

        @Override
        public void resume(java.lang.String packageName) throws android.os.RemoteException {
        }

        @Override
        public void start(java.lang.String packageName, boolean autoinstall) throws android.os.RemoteException {
        }

        @Override
        public void stop(java.lang.String packageName) throws android.os.RemoteException {
        }

        @Override
        public void setProvince(java.lang.String province) throws android.os.RemoteException {
        }

        @Override
        public boolean supportCheckAppAuth() throws android.os.RemoteException {
            return false;
        }

        @Override
        public boolean supportResume() throws android.os.RemoteException {
            return false;
        }

        /**
         * Has no binder, because this object never stands for a remote service.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
