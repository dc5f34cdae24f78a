/*
 * Binder contract through which other processes call into the store, with both ends of every call
 * defined here. A client gets the interface from Stub.asInterface: in the same process that is the
 * service object itself, and elsewhere it is a Proxy. The Proxy writes the interface token and
 * arguments into a Parcel, sends them under a transaction code and reads the reply. On the service
 * side onTransact checks the token, reads the arguments in the same order, calls the matching
 * abstract method and writes a no-exception header followed by any result.
 */
package com.syvovio.appstore.thirdParty;

/**
 * The launcher and voice assistant API of the store (search, detail, downloads, one-key install, declaration).
 */
public interface IThirdPartyService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.syvovio.appstore.thirdParty.IThirdPartyService {
        /**
         * Interface token. Each Proxy call writes it first, onTransact checks it with
         * enforceInterface, and attachInterface and queryLocalInterface match on it, so both
         * processes must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.syvovio.appstore.thirdParty.IThirdPartyService";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // attachInterface registers this object under DESCRIPTOR. That lets
            // queryLocalInterface in asInterface return the object itself to callers in the same
            // process, so their calls skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.syvovio.appstore.thirdParty.IThirdPartyService interface,
         * generating a proxy if needed.
         */
        public static com.syvovio.appstore.thirdParty.IThirdPartyService asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a Proxy wrapped around nothing, so
            // callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns non-null only for a binder living in this process and
            // attached under this descriptor. A binder from another process returns null and falls
            // through to a new Proxy, so each call on it becomes a transaction.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.syvovio.appstore.thirdParty.IThirdPartyService))) {
                return ((com.syvovio.appstore.thirdParty.IThirdPartyService) iin);
            }
            return new com.syvovio.appstore.thirdParty.IThirdPartyService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The stub is its own binder, so the same object is both the implementation and the
            // reference handed to other processes.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Each case is chosen by a TRANSACTION_ constant and must read arguments with the same
            // types and in the same order as the Proxy method of the same name writes them. A
            // mismatch in count, type or order reads the wrong values instead of the intended
            // ones.
            switch (code) {
                // This is the system query for the interface name, so it is answered with
                // DESCRIPTOR and without enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_ThirdResponse: {
                    // enforceInterface reads the token the Proxy wrote first and throws a
                    // SecurityException when it is not DESCRIPTOR. A parcel meant for another
                    // interface therefore never reaches ThirdResponse.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _arg3;
                    _arg3 = data.readString();
                    // The four strings reach ThirdResponse in the order Apkpkgname, Apkid,
                    // Classid, Comefrom. Being void, the call replies with only the no-exception
                    // header.
                    this.ThirdResponse(_arg0, _arg1, _arg2, _arg3);
                    // writeNoException puts the success header at the front of the reply. The
                    // Proxy's readException consumes that header before it reads any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCHAppStoreSoftVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.getCHAppStoreSoftVersion();
                    reply.writeNoException();
                    // The string result comes after the header. A null String is written and read
                    // back as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_areYouOnLine: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    // action goes on the wire as a plain int between the package name and the
                    // callback. The Proxy writes the same three values in this order.
                    _arg1 = data.readInt();
                    com.syvovio.appstore.thirdParty.OnLineStatus _arg2;
                    // The callback arrives as a strong binder and OnLineStatus.Stub.asInterface
                    // turns it back into that interface, so the service can call the client back
                    // through it.
                    _arg2 = com.syvovio.appstore.thirdParty.OnLineStatus.Stub.asInterface(data.readStrongBinder());
                    this.areYouOnLine(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_AppCollectProvide: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // AppCollectProvide takes one package name and returns a String, both sent as
                    // nullable strings.
                    java.lang.String _result = this.AppCollectProvide(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_checkAppUpdateStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // The int result is written after the header, and the Proxy reads it with
                    // readInt in the same position.
                    int _result = this.checkAppUpdateStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_checkAppInDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    // The package name comes first and the version second, matching the Proxy's
                    // writes.
                    int _result = this.checkAppInDownload(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCHUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    com.syvovio.appstore.thirdParty.CHUserInfo _result = this.getCHUserInfo();
                    reply.writeNoException();
                    // A Parcelable result is prefixed by 1 when present and 0 when null, so the
                    // Proxy knows whether to call the creator. The same 1/0 marker is used for the
                    // Parcelable arguments of addDownTask and ThirdUpdate.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_CheckAppStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _result = this.CheckAppStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isCurrentAppRunnning: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.isCurrentAppRunnning(_arg0);
                    reply.writeNoException();
                    // Booleans go out as an int, 1 for true and 0 for false. The Proxy turns any
                    // non-zero value into true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_ThirdRun: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    // title is read before pkgname, matching the Proxy's write order.
                    this.ThirdRun(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enterHuanAppDetail: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // enterHuanAppDetail takes one identifier string and returns nothing, so the
                    // reply holds only the header.
                    this.enterHuanAppDetail(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getinstalledAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> _result = this.getinstalledAppList();
                    reply.writeNoException();
                    // writeTypedList writes the element count and then each item, or -1 for a null
                    // list. The Proxy's createTypedArrayList turns -1 back into null, while an
                    // empty list arrives as an empty list.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_prepareinstalledAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    // A call with no arguments carries only the token in the request and only the
                    // header in the reply.
                    this.prepareinstalledAppList();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDownLoadAppListSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // getDownLoadAppListSize returns just a count as an int, so a caller can learn
                    // the size without receiving any list.
                    int _result = this.getDownLoadAppListSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_unistallapp: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // unistallapp takes one package name and sends nothing back but the header.
                    this.unistallapp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_enterAppDetail: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // enterAppDetail replies with an int after the header. Its meaning comes only
                    // from the implementation.
                    int _result = this.enterAppDetail(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSearchResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // getSearchResult takes no arguments and returns a single int.
                    int _result = this.getSearchResult();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_enterAppUpdateManager: {
                    data.enforceInterface(DESCRIPTOR);
                    // enterAppUpdateManager is a no-argument void call, like
                    // prepareinstalledAppList.
                    this.enterAppUpdateManager();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addDownTask: {
                    data.enforceInterface(DESCRIPTOR);
                    com.syvovio.appstore.thirdParty.DownTask _arg0;
                    // A leading 0 means the caller passed null. In that case the DownTask creator
                    // is not called and addDownTask receives null.
                    _arg0 = ((0 != data.readInt()) ? com.syvovio.appstore.thirdParty.DownTask.CREATOR.createFromParcel(data) : null);
                    int _result = this.addDownTask(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getupdateAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> _result = this.getupdateAppList();
                    reply.writeNoException();
                    // The update list uses the same counted InstalledApp encoding as
                    // getinstalledAppList, so the Proxy decodes both with InstalledApp.CREATOR.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getUpdateAppListSize: {
                    data.enforceInterface(DESCRIPTOR);
                    // getUpdateAppListSize returns the count as an int.
                    int _result = this.getUpdateAppListSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_ThirdUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    com.syvovio.appstore.thirdParty.InstalledApp _arg0;
                    // ThirdUpdate uses the same null marker as addDownTask, read here with
                    // InstalledApp.CREATOR.
                    _arg0 = ((0 != data.readInt()) ? com.syvovio.appstore.thirdParty.InstalledApp.CREATOR.createFromParcel(data) : null);
                    int _result = this.ThirdUpdate(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_searchApp: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    // keyword is read before filter. searchApp itself returns nothing, and results
                    // are fetched through getSearchResult and getSearchAppInfo.
                    this.searchApp(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSearchAppInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.syvovio.appstore.thirdParty.AppInfo> _result = this.getSearchAppInfo();
                    reply.writeNoException();
                    // Each AppInfo is written by its writeToParcel as four strings, after the list
                    // count.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_download: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // download takes only a package name. download4launcher below also carries a
                    // callback binder.
                    this.download(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_download4launcher: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.syvovio.appstore.thirdParty.DownloadInfoState _arg1;
                    // The DownloadInfoState callback is rebuilt from its binder the same way as
                    // the OnLineStatus callback in areYouOnLine.
                    _arg1 = com.syvovio.appstore.thirdParty.DownloadInfoState.Stub.asInterface(data.readStrongBinder());
                    this.download4launcher(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initOneKeyDownloaders: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> _arg0;
                    // The list argument is rebuilt from the count and items the Proxy wrote with
                    // writeTypedList. A count of -1 gives initOneKeyDownloaders null.
                    _arg0 = data.createTypedArrayList(com.syvovio.appstore.thirdParty.OnekeyApp.CREATOR);
                    this.initOneKeyDownloaders(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getOneKeyAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> _result = this.getOneKeyAppList();
                    reply.writeNoException();
                    // The one-key list uses the same counted encoding as the other typed lists,
                    // decoded on the Proxy side with OnekeyApp.CREATOR.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_prepareOneKeyAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    this.prepareOneKeyAppList();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeHuanDeclareInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // changeHuanDeclareInfo, changeOneKeyAppInfo and getHuanDeclareInfo all take
                    // no arguments and return nothing over this interface, so each reply is only
                    // the header.
                    this.changeHuanDeclareInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_changeOneKeyAppInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.changeOneKeyAppInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHuanDeclareInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    this.getHuanDeclareInfo();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checklogin: {
                    data.enforceInterface(DESCRIPTOR);
                    // checklogin returns its int after the header.
                    int _result = this.checklogin();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getHuanUserInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // getHuanUserInfo returns a nullable String after the header.
                    java.lang.String _result = this.getHuanUserInfo();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Any other code goes to Binder.onTransact, which returns false for codes it
                    // does not handle. That false is what makes a Proxy's transact return false
                    // and try the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.syvovio.appstore.thirdParty.IThirdPartyService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this Proxy. Passing the interface to another call
                // therefore sends the original service reference.
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void ThirdResponse(java.lang.String Apkpkgname, java.lang.String Apkid, java.lang.String Classid, java.lang.String Comefrom) throws android.os.RemoteException {
                // Both parcels come from a shared pool and go back to it in the finally block.
                // This happens on success, on the default-implementation path, and when transact
                // or readException throws. Neither parcel may be used after recycle.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token goes first because onTransact's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(Apkpkgname);
                    _data.writeString(Apkid);
                    _data.writeString(Classid);
                    _data.writeString(Comefrom);
                    // Flags 0 makes this a two-way call: the calling thread waits until the
                    // service has run ThirdResponse and replied.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_ThirdResponse, _data, _reply, 0);
                    // transact returns false when the remote side did not handle this code. Only
                    // then, and only when setDefaultImpl registered an implementation, the call
                    // runs locally on that implementation and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().ThirdResponse(Apkpkgname, Apkid, Classid, Comefrom);
                        return;
                    }
                    // readException consumes the header written by writeNoException, or throws the
                    // exception the service side reported in its place.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.String getCHAppStoreSoftVersion() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token. The version string is the whole payload of
                    // the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCHAppStoreSoftVersion, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getCHAppStoreSoftVersion();
                    }
                    _reply.readException();
                    // _result is set only after readException succeeds, so a reported exception
                    // leaves by throwing and never returns a value.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void areYouOnLine(java.lang.String pkgName, int action, com.syvovio.appstore.thirdParty.OnLineStatus state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    _data.writeInt(action);
                    // A null callback is sent as a null binder. Otherwise its binder is sent, so
                    // the service side can rebuild the interface and call into this process.
                    _data.writeStrongBinder((((state != null)) ? (state.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_areYouOnLine, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().areYouOnLine(pkgName, action, state);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.lang.String AppCollectProvide(java.lang.String packageName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_AppCollectProvide, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // On the fallback path the default implementation's result is returned
                        // directly, without touching the unused reply.
                        return getDefaultImpl().AppCollectProvide(packageName);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int checkAppUpdateStatus(java.lang.String pkgname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkAppUpdateStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().checkAppUpdateStatus(pkgname);
                    }
                    _reply.readException();
                    // The int is read right after the header, where onTransact wrote it.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int checkAppInDownload(java.lang.String packageName, java.lang.String version) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    // version follows packageName. Swapping the two writes would make the service
                    // read the version as the package name.
                    _data.writeString(version);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checkAppInDownload, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().checkAppInDownload(packageName, version);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.syvovio.appstore.thirdParty.CHUserInfo getCHUserInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.syvovio.appstore.thirdParty.CHUserInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCHUserInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getCHUserInfo();
                    }
                    _reply.readException();
                    // The leading int tells whether a CHUserInfo follows. A 0 gives null without
                    // calling the creator.
                    _result = ((0 != _reply.readInt()) ? com.syvovio.appstore.thirdParty.CHUserInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int CheckAppStatus(java.lang.String Apkpkgname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(Apkpkgname);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_CheckAppStatus, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().CheckAppStatus(Apkpkgname);
                    }
                    _reply.readException();
                    // CheckAppStatus sends one package name and gets back an int status.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isCurrentAppRunnning(java.lang.String pkgname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isCurrentAppRunnning, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isCurrentAppRunnning(pkgname);
                    }
                    _reply.readException();
                    // Any non-zero int means true, which matches the 1/0 encoding in onTransact.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void ThirdRun(java.lang.String title, java.lang.String pkgname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(title);
                    _data.writeString(pkgname);
                    // The code is TRANSACTION_ThirdRun. Using another method's code would send
                    // these two strings to that method's case in onTransact.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_ThirdRun, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().ThirdRun(title, pkgname);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void enterHuanAppDetail(java.lang.String AppID) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AppID);
                    // enterHuanAppDetail waits for the reply even though it returns nothing, so a
                    // failure reported by the service still reaches the caller through
                    // readException.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_enterHuanAppDetail, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().enterHuanAppDetail(AppID);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> getinstalledAppList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getinstalledAppList, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getinstalledAppList();
                    }
                    _reply.readException();
                    // createTypedArrayList reads the count and then that many InstalledApp items
                    // through the creator, or returns null for a count of -1.
                    _result = _reply.createTypedArrayList(com.syvovio.appstore.thirdParty.InstalledApp.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void prepareinstalledAppList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // prepareinstalledAppList returns nothing. Any list it prepares is fetched
                    // with a separate getinstalledAppList call.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_prepareinstalledAppList, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().prepareinstalledAppList();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDownLoadAppListSize() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDownLoadAppListSize, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getDownLoadAppListSize();
                    }
                    _reply.readException();
                    // The size is read as a plain int after the header.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unistallapp(java.lang.String pkgname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    // unistallapp sends the package name and returns once the service has replied.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unistallapp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unistallapp(pkgname);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int enterAppDetail(java.lang.String pkgname) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_enterAppDetail, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().enterAppDetail(pkgname);
                    }
                    _reply.readException();
                    // enterAppDetail's int result is read after the header, as in the other
                    // int-returning calls.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSearchResult() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSearchResult, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSearchResult();
                    }
                    _reply.readException();
                    // getSearchResult carries no arguments. Its int is the only value in the
                    // reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void enterAppUpdateManager() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // enterAppUpdateManager has no arguments and no result, so only the token goes
                    // out and only the header comes back.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_enterAppUpdateManager, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().enterAppUpdateManager();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int addDownTask(com.syvovio.appstore.thirdParty.DownTask task) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence marker and then, when present, the task's own fields
                    // with flags 0. onTransact reads the same marker before calling
                    // DownTask.CREATOR.
                    if ((task != null)) {
                        _data.writeInt(1);
                        task.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addDownTask, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().addDownTask(task);
                    }
                    _reply.readException();
                    // The int result of addDownTask follows the header in the reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> getupdateAppList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getupdateAppList, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getupdateAppList();
                    }
                    _reply.readException();
                    // The update list is decoded with InstalledApp.CREATOR, the same creator
                    // getinstalledAppList uses.
                    _result = _reply.createTypedArrayList(com.syvovio.appstore.thirdParty.InstalledApp.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getUpdateAppListSize() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUpdateAppListSize, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUpdateAppListSize();
                    }
                    _reply.readException();
                    // getUpdateAppListSize returns the count as an int.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int ThirdUpdate(com.syvovio.appstore.thirdParty.InstalledApp app) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence marker as addDownTask. A null app reaches the service as null.
                    if ((app != null)) {
                        _data.writeInt(1);
                        app.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_ThirdUpdate, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().ThirdUpdate(app);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void searchApp(java.lang.String keyword, java.lang.String filter) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // keyword is written before filter, the order onTransact reads them in.
                    _data.writeString(keyword);
                    _data.writeString(filter);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_searchApp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().searchApp(keyword, filter);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.syvovio.appstore.thirdParty.AppInfo> getSearchAppInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.syvovio.appstore.thirdParty.AppInfo> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getSearchAppInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getSearchAppInfo();
                    }
                    _reply.readException();
                    // Each item is rebuilt by AppInfo.CREATOR, which reads the four strings in the
                    // order AppInfo.writeToParcel wrote them.
                    _result = _reply.createTypedArrayList(com.syvovio.appstore.thirdParty.AppInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void download(java.lang.String pkgName) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_download, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // On the fallback path download runs locally on the registered default
                        // implementation.
                        getDefaultImpl().download(pkgName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void download4launcher(java.lang.String pkgName, com.syvovio.appstore.thirdParty.DownloadInfoState downloadInfoState) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    // Sends the DownloadInfoState callback's binder, or a null binder when no
                    // callback is given, after the package name.
                    _data.writeStrongBinder((((downloadInfoState != null)) ? (downloadInfoState.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_download4launcher, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().download4launcher(pkgName, downloadInfoState);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initOneKeyDownloaders(java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> appList) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the count and each OnekeyApp, or -1 when appList is
                    // null.
                    _data.writeTypedList(appList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_initOneKeyDownloaders, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().initOneKeyDownloaders(appList);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> getOneKeyAppList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getOneKeyAppList, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getOneKeyAppList();
                    }
                    _reply.readException();
                    // getOneKeyAppList reads the counted OnekeyApp list with OnekeyApp.CREATOR. A
                    // count of -1 gives null.
                    _result = _reply.createTypedArrayList(com.syvovio.appstore.thirdParty.OnekeyApp.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void prepareOneKeyAppList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // prepareOneKeyAppList sends only the token and waits for the header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_prepareOneKeyAppList, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().prepareOneKeyAppList();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeHuanDeclareInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // changeHuanDeclareInfo has no arguments and no result.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_changeHuanDeclareInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().changeHuanDeclareInfo();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void changeOneKeyAppInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // changeOneKeyAppInfo follows the same token-only request and header-only
                    // reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_changeOneKeyAppInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().changeOneKeyAppInfo();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getHuanDeclareInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // getHuanDeclareInfo returns nothing here, so the reply holds only the header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getHuanDeclareInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().getHuanDeclareInfo();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int checklogin() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_checklogin, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().checklogin();
                    }
                    _reply.readException();
                    // checklogin's answer is a single int read after the header.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public java.lang.String getHuanUserInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getHuanUserInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getHuanUserInfo();
                    }
                    _reply.readException();
                    // getHuanUserInfo reads its result as a nullable String.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Static, so every Proxy in the process shares this one fallback. It is set only
             * through setDefaultImpl and read through getDefaultImpl.
             */
            public static com.syvovio.appstore.thirdParty.IThirdPartyService sDefaultImpl;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow declaration order, ThirdResponse at +0
         * through getHuanUserInfo at +33. Client and service must use the same list, because
         * inserting or reordering an entry shifts every later code and sends calls to the wrong
         * method.
         */
        static final int TRANSACTION_ThirdResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getCHAppStoreSoftVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_areYouOnLine = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_AppCollectProvide = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_checkAppUpdateStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_checkAppInDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getCHUserInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_CheckAppStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_isCurrentAppRunnning = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_ThirdRun = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_enterHuanAppDetail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getinstalledAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_prepareinstalledAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getDownLoadAppListSize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_unistallapp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_enterAppDetail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getSearchResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_enterAppUpdateManager = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_addDownTask = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getupdateAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getUpdateAppListSize = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_ThirdUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_searchApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getSearchAppInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_download = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_download4launcher = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_initOneKeyDownloaders = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_getOneKeyAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_prepareOneKeyAppList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_changeHuanDeclareInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_changeOneKeyAppInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_getHuanDeclareInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_checklogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_getHuanUserInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);

        /**
         * Allows one registration per process. A second call while one is set throws
         * IllegalStateException. Passing null leaves the field unset and returns false, so a later
         * non-null call can still succeed.
         */
        public static boolean setDefaultImpl(com.syvovio.appstore.thirdParty.IThirdPartyService impl) {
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
         * Returns the registered fallback, or null when none was set. Every Proxy method checks
         * this after a false transact.
         */
        public static com.syvovio.appstore.thirdParty.IThirdPartyService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * A service implements these methods by extending Stub. Each one declares RemoteException
     * because a call through a Proxy can fail in transport.
     */
    public void ThirdResponse(java.lang.String Apkpkgname, java.lang.String Apkid, java.lang.String Classid, java.lang.String Comefrom) throws android.os.RemoteException;

    public java.lang.String getCHAppStoreSoftVersion() throws android.os.RemoteException;

    /**
     * The OnLineStatus argument is a binder interface, not a Parcelable, so the service side
     * receives a reference it can call rather than a copy of data.
     */
    public void areYouOnLine(java.lang.String pkgName, int action, com.syvovio.appstore.thirdParty.OnLineStatus state) throws android.os.RemoteException;

    public java.lang.String AppCollectProvide(java.lang.String packageName) throws android.os.RemoteException;

    public int checkAppUpdateStatus(java.lang.String pkgname) throws android.os.RemoteException;

    public int checkAppInDownload(java.lang.String packageName, java.lang.String version) throws android.os.RemoteException;

    public com.syvovio.appstore.thirdParty.CHUserInfo getCHUserInfo() throws android.os.RemoteException;

    public int CheckAppStatus(java.lang.String Apkpkgname) throws android.os.RemoteException;

    /**
     * On the wire this boolean is an int, 1 or 0.
     */
    public boolean isCurrentAppRunnning(java.lang.String pkgname) throws android.os.RemoteException;

    public void ThirdRun(java.lang.String title, java.lang.String pkgname) throws android.os.RemoteException;

    public void enterHuanAppDetail(java.lang.String AppID) throws android.os.RemoteException;

    public java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> getinstalledAppList() throws android.os.RemoteException;

    public void prepareinstalledAppList() throws android.os.RemoteException;

    public int getDownLoadAppListSize() throws android.os.RemoteException;

    public void unistallapp(java.lang.String pkgname) throws android.os.RemoteException;

    public int enterAppDetail(java.lang.String pkgname) throws android.os.RemoteException;

    public int getSearchResult() throws android.os.RemoteException;

    public void enterAppUpdateManager() throws android.os.RemoteException;

    /**
     * DownTask and InstalledApp arguments are Parcelables sent behind a 1/0 null marker.
     */
    public int addDownTask(com.syvovio.appstore.thirdParty.DownTask task) throws android.os.RemoteException;

    public java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> getupdateAppList() throws android.os.RemoteException;

    public int getUpdateAppListSize() throws android.os.RemoteException;

    public int ThirdUpdate(com.syvovio.appstore.thirdParty.InstalledApp app) throws android.os.RemoteException;

    public void searchApp(java.lang.String keyword, java.lang.String filter) throws android.os.RemoteException;

    public java.util.List<com.syvovio.appstore.thirdParty.AppInfo> getSearchAppInfo() throws android.os.RemoteException;

    public void download(java.lang.String pkgName) throws android.os.RemoteException;

    public void download4launcher(java.lang.String pkgName, com.syvovio.appstore.thirdParty.DownloadInfoState downloadInfoState) throws android.os.RemoteException;

    /**
     * The OnekeyApp list is sent as a counted typed list, so the implementation receives a list
     * rebuilt on its side.
     */
    public void initOneKeyDownloaders(java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> appList) throws android.os.RemoteException;

    public java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> getOneKeyAppList() throws android.os.RemoteException;

    public void prepareOneKeyAppList() throws android.os.RemoteException;

    public void changeHuanDeclareInfo() throws android.os.RemoteException;

    public void changeOneKeyAppInfo() throws android.os.RemoteException;

    public void getHuanDeclareInfo() throws android.os.RemoteException;

    public int checklogin() throws android.os.RemoteException;

    public java.lang.String getHuanUserInfo() throws android.os.RemoteException;

    /**
     * Fallback implementation: void methods do nothing, object results are null, ints are 0 and
     * booleans are false. It can be passed to setDefaultImpl or extended to override only some
     * methods.
     */
    public class Default implements com.syvovio.appstore.thirdParty.IThirdPartyService {
        @Override
        public void ThirdResponse(java.lang.String Apkpkgname, java.lang.String Apkid, java.lang.String Classid, java.lang.String Comefrom) throws android.os.RemoteException {
        }

        @Override
        public java.lang.String getCHAppStoreSoftVersion() throws android.os.RemoteException {
            // Callers reaching this fallback get null here and from the other String, list and
            // CHUserInfo methods, so they must handle null.
            return null;
        }

        @Override
        public void areYouOnLine(java.lang.String pkgName, int action, com.syvovio.appstore.thirdParty.OnLineStatus state) throws android.os.RemoteException {
        }

        @Override
        public java.lang.String AppCollectProvide(java.lang.String packageName) throws android.os.RemoteException {
            return null;
        }

        @Override
        public int checkAppUpdateStatus(java.lang.String pkgname) throws android.os.RemoteException {
            // The int methods of this fallback all return 0.
            return 0;
        }

        @Override
        public int checkAppInDownload(java.lang.String packageName, java.lang.String version) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public com.syvovio.appstore.thirdParty.CHUserInfo getCHUserInfo() throws android.os.RemoteException {
            return null;
        }

        @Override
        public int CheckAppStatus(java.lang.String Apkpkgname) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public boolean isCurrentAppRunnning(java.lang.String pkgname) throws android.os.RemoteException {
            // isCurrentAppRunnning returns false here.
            return false;
        }

        @Override
        public void ThirdRun(java.lang.String title, java.lang.String pkgname) throws android.os.RemoteException {
        }

        @Override
        public void enterHuanAppDetail(java.lang.String AppID) throws android.os.RemoteException {
        }

        @Override
        public java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> getinstalledAppList() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void prepareinstalledAppList() throws android.os.RemoteException {
        }

        @Override
        public int getDownLoadAppListSize() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public void unistallapp(java.lang.String pkgname) throws android.os.RemoteException {
        }

        @Override
        public int enterAppDetail(java.lang.String pkgname) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public int getSearchResult() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public void enterAppUpdateManager() throws android.os.RemoteException {
        }

        @Override
        public int addDownTask(com.syvovio.appstore.thirdParty.DownTask task) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public java.util.List<com.syvovio.appstore.thirdParty.InstalledApp> getupdateAppList() throws android.os.RemoteException {
            return null;
        }

        @Override
        public int getUpdateAppListSize() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public int ThirdUpdate(com.syvovio.appstore.thirdParty.InstalledApp app) throws android.os.RemoteException {
            return 0;
        }

        @Override
        public void searchApp(java.lang.String keyword, java.lang.String filter) throws android.os.RemoteException {
        }

        @Override
        public java.util.List<com.syvovio.appstore.thirdParty.AppInfo> getSearchAppInfo() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void download(java.lang.String pkgName) throws android.os.RemoteException {
        }

        @Override
        public void download4launcher(java.lang.String pkgName, com.syvovio.appstore.thirdParty.DownloadInfoState downloadInfoState) throws android.os.RemoteException {
        }

        @Override
        public void initOneKeyDownloaders(java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> appList) throws android.os.RemoteException {
        }

        @Override
        public java.util.List<com.syvovio.appstore.thirdParty.OnekeyApp> getOneKeyAppList() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void prepareOneKeyAppList() throws android.os.RemoteException {
        }

        @Override
        public void changeHuanDeclareInfo() throws android.os.RemoteException {
        }

        @Override
        public void changeOneKeyAppInfo() throws android.os.RemoteException {
        }

        @Override
        public void getHuanDeclareInfo() throws android.os.RemoteException {
        }

        @Override
        public int checklogin() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public java.lang.String getHuanUserInfo() throws android.os.RemoteException {
            return null;
        }

        @Override
        public android.os.IBinder asBinder() {
            // Default has no binder behind it, so asBinder returns null and it cannot be passed to
            // another process as a binder.
            return null;
        }
    }
}
