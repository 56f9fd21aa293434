/*
 * Defines a six-call billing service reached over Android Binder. asInterface turns an IBinder
 * into either the in-process Stub implementation or a Proxy that packs each call into a Parcel and
 * sends it with transact. On the service side, Stub.onTransact reads the arguments back in the
 * same order, calls the matching abstract method and writes the result. Both sides must agree on
 * the descriptor string, on transaction numbers 1 to 6 and on each call's field order, since
 * nothing in the Parcel names the fields. A registered default implementation serves as a fallback
 * when transact returns false.
 */
package ir.quavilin.iranapps.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IranAppsIabService extends IInterface {
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String productID, String productType, String payLoad) throws RemoteException;

    Bundle getLoginIntent(int apiVersion, String packageName) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String productType, String continuationToken) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String productType, Bundle querySKUsBundle) throws RemoteException;

    int isBillingSupported(int apiVersion, String packageName, String productType) throws RemoteException;

    /**
     * Service-side base whose subclasses implement the six methods; the Stub itself is the Binder,
     * so asBinder returns this.
     */
    abstract class Stub extends Binder implements IranAppsIabService {
        /**
         * Identifies the interface in every request and in local lookups; the methods below repeat
         * the same literal instead of this field.
         */
        private static final String DESCRIPTOR = "ir.quavilin.iranapps.billing.IranAppsIabService";
        /**
         * Proxy and onTransact use the literal numbers rather than these constants, so each
         * method's number must be kept equal by hand on both sides.
         */
        static final int TRANSACTION_consumePurchase = 6;
        static final int TRANSACTION_getBuyIntent = 3;
        static final int TRANSACTION_getLoginIntent = 4;
        static final int TRANSACTION_getPurchases = 5;
        static final int TRANSACTION_getSkuDetails = 2;
        static final int TRANSACTION_isBillingSupported = 1;

        private static class Proxy implements IranAppsIabService {
            /**
             * Fallback shared by all proxies; every proxy method reads it through
             * Stub.getDefaultImpl, and Stub.setDefaultImpl stores into it.
             */
            public static IranAppsIabService sDefaultImpl;
            private IBinder mRemote;

            /**
             * Must match the token written into each request, which the service side checks with
             * enforceInterface.
             */
            public String getInterfaceDescriptor() {
                return "ir.quavilin.iranapps.billing.IranAppsIabService";
            }

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int isBillingSupported(int apiVersion, String packageName, String productType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.quavilin.iranapps.billing.IranAppsIabService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(productType);
                    // The reply is read when transact succeeds, and also when transact returns
                    // false but no default is set; only a false return with a default registered
                    // delegates the call to that default.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows an exception the service recorded ahead of the
                        // result, so it must run before the int is read.
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    return Stub.getDefaultImpl().isBillingSupported(apiVersion, packageName, productType);
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getSkuDetails(int apiVersion, String packageName, String productType, Bundle querySKUsBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.quavilin.iranapps.billing.IranAppsIabService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(productType);
                    // A nullable Bundle argument is sent as a flag int: 1 followed by the bundle's
                    // contents, or 0 alone. Case 2 of onTransact reads the flag before deciding
                    // whether to unpack a Bundle.
                    if (querySKUsBundle != null) {
                        _data.writeInt(1);
                        querySKUsBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Mirrors the flag convention: a 0 flag yields null, and any other value
                        // reads a Bundle from the rest of the reply.
                        Bundle _result = _reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    }
                    return Stub.getDefaultImpl().getSkuDetails(apiVersion, packageName, productType, querySKUsBundle);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getBuyIntent(int apiVersion, String packageName, String productID, String productType, String payLoad) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.quavilin.iranapps.billing.IranAppsIabService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(productID);
                    _data.writeString(productType);
                    // Fields go out as apiVersion, packageName, productID, productType, payLoad;
                    // case 3 reads four strings after the int in that same order, so swapping two
                    // writes would swap the arguments without any error.
                    _data.writeString(payLoad);
                    if (this.mRemote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        Bundle _result = _reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    }
                    return Stub.getDefaultImpl().getBuyIntent(apiVersion, packageName, productID, productType, payLoad);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getLoginIntent(int apiVersion, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.quavilin.iranapps.billing.IranAppsIabService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    if (this.mRemote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        Bundle _result = _reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    }
                    return Stub.getDefaultImpl().getLoginIntent(apiVersion, packageName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public Bundle getPurchases(int apiVersion, String packageName, String productType, String continuationToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.quavilin.iranapps.billing.IranAppsIabService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(productType);
                    _data.writeString(continuationToken);
                    if (this.mRemote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        Bundle _result = _reply.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(_reply) : null;
                        return _result;
                    }
                    return Stub.getDefaultImpl().getPurchases(apiVersion, packageName, productType, continuationToken);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("ir.quavilin.iranapps.billing.IranAppsIabService");
                    _data.writeInt(apiVersion);
                    _data.writeString(packageName);
                    _data.writeString(purchaseToken);
                    if (this.mRemote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                    return Stub.getDefaultImpl().consumePurchase(apiVersion, packageName, purchaseToken);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface in
         * asInterface finds it within the same process.
         */
        public Stub() {
            attachInterface(this, "ir.quavilin.iranapps.billing.IranAppsIabService");
        }

        /**
         * Dispatches an incoming transaction. Each case checks the interface token, reads
         * arguments in the Proxy's write order, calls the implementation, then writes
         * writeNoException before the result so that the Proxy's readException precedes its result
         * read.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For code 1598968902 the stub skips dispatch and replies with the descriptor string;
            // any code outside 1 to 6 is left to Binder's own onTransact.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // enforceInterface rejects data whose leading token is not this
                        // descriptor, so a mismatched caller gets an exception instead of misread
                        // arguments.
                        data.enforceInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
                        // Java evaluates call arguments left to right, so the int, packageName and
                        // productType are read in the order the Proxy wrote them.
                        int _result = isBillingSupported(data.readInt(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result);
                        return true;
                    case 2:
                        Bundle bundle;
                        data.enforceInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
                        int _arg0 = data.readInt();
                        String _arg1 = data.readString();
                        String _arg2 = data.readString();
                        // The flag int decides whether a Bundle follows; a 0 passes null to
                        // getSkuDetails.
                        if (data.readInt() != 0) {
                            bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        }
                        Bundle _result2 = getSkuDetails(_arg0, _arg1, _arg2, bundle);
                        reply.writeNoException();
                        if (_result2 != null) {
                            reply.writeInt(1);
                            // A non-null result goes out as 1 followed by the bundle, and null as
                            // 0 alone, which the Proxy's readInt check mirrors.
                            _result2.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 3:
                        data.enforceInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
                        Bundle _result3 = getBuyIntent(data.readInt(), data.readString(), data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        if (_result3 != null) {
                            reply.writeInt(1);
                            _result3.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        data.enforceInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
                        Bundle _result4 = getLoginIntent(data.readInt(), data.readString());
                        reply.writeNoException();
                        if (_result4 != null) {
                            reply.writeInt(1);
                            _result4.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 5:
                        data.enforceInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
                        Bundle _result5 = getPurchases(data.readInt(), data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        if (_result5 != null) {
                            reply.writeInt(1);
                            _result5.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 6:
                        data.enforceInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
                        int _result6 = consumePurchase(data.readInt(), data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(_result6);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Answers that special code by writing the descriptor and reporting the transaction as
            // handled.
            reply.writeString("ir.quavilin.iranapps.billing.IranAppsIabService");
            return true;
        }

        /**
         * Returns null for a null binder. When the binder lives in this process and implements
         * this interface, it returns that local object, which skips Parcel marshalling entirely.
         * Otherwise it returns a new Proxy around the binder.
         */
        public static IranAppsIabService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("ir.quavilin.iranapps.billing.IranAppsIabService");
            if (iin == null || !(iin instanceof IranAppsIabService)) {
                return new Proxy(obj);
            }
            return (IranAppsIabService) iin;
        }

        /**
         * Accepts only the first non-null implementation: it returns false if one is already set
         * or impl is null, and true after storing it.
         */
        public static boolean setDefaultImpl(IranAppsIabService impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Returns the registered fallback, or null if none is set; each Proxy method consults it
         * when transact returns false.
         */
        public static IranAppsIabService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Inert implementation that returns 0 for the int calls and null for the Bundle calls; it can
     * be passed to setDefaultImpl as the fallback.
     */
    class Default implements IranAppsIabService {

        public int isBillingSupported(int apiVersion, String packageName, String productType) throws RemoteException {
            return 0;
        }

        public Bundle getSkuDetails(int apiVersion, String packageName, String productType, Bundle querySKUsBundle) throws RemoteException {
            return null;
        }

        public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String productType, String developerPayload) throws RemoteException {
            return null;
        }

        public Bundle getLoginIntent(int apiVersion, String packageName) throws RemoteException {
            return null;
        }

        public Bundle getPurchases(int apiVersion, String packageName, String productType, String continuationToken) throws RemoteException {
            return null;
        }

        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException {
            return 0;
        }

        /**
         * No binder backs this implementation, so asBinder returns null.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
