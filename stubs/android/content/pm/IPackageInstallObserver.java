/*
 * Stand-in for the hidden platform interface android.content.pm.IPackageInstallObserver, which the
 * SDK 35 android-all no longer holds: the result callback of the pre-28 install call
 * (PackageManager.installPackage and vendor variants), in its AIDL form.
 */
package android.content.pm;

/**
 * Install result of the legacy install call.
 */
public interface IPackageInstallObserver extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements android.content.pm.IPackageInstallObserver {
        private static final java.lang.String DESCRIPTOR = "android.content.pm.IPackageInstallObserver";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an android.content.pm.IPackageInstallObserver interface,
         * generating a proxy if needed.
         */
        public static android.content.pm.IPackageInstallObserver asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof android.content.pm.IPackageInstallObserver))) {
                return ((android.content.pm.IPackageInstallObserver) iin);
            }
            return new android.content.pm.IPackageInstallObserver.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_packageInstalled: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.packageInstalled(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements android.content.pm.IPackageInstallObserver {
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
            public void packageInstalled(java.lang.String packageName, int returnCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(returnCode);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_packageInstalled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().packageInstalled(packageName, returnCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static android.content.pm.IPackageInstallObserver sDefaultImpl;
        }

        static final int TRANSACTION_packageInstalled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static boolean setDefaultImpl(android.content.pm.IPackageInstallObserver impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static android.content.pm.IPackageInstallObserver getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    public void packageInstalled(java.lang.String packageName, int returnCode) throws android.os.RemoteException;

    public class Default implements android.content.pm.IPackageInstallObserver {
        @Override
        public void packageInstalled(java.lang.String packageName, int returnCode) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
