// Stand-in for the store app's login check service contract (com.farsitel.bazaar): the AIDL
// interface through which an app asks the store whether a user is signed in.
package com.farsitel.bazaar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface to the store's login check service. Both sides must agree on the descriptor
 * string and the transaction code.
 */
public interface ILoginCheckService extends IInterface {
    boolean isLoggedIn() throws RemoteException;

    abstract class Stub extends Binder implements ILoginCheckService {
        private static final String DESCRIPTOR = "com.farsitel.bazaar.ILoginCheckService";
        static final int TRANSACTION_isLoggedIn = 1;

        /**
         * Client side used when the service is in another process: marshals the call, transacts
         * synchronously and unmarshals the reply.
         */
        private static class Proxy implements ILoginCheckService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean isLoggedIn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_isLoggedIn, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Answers the descriptor query and isLoggedIn; other codes go to Binder, which reports
         * them as unhandled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_isLoggedIn:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isLoggedIn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * A null binder gives null. An in-process implementation is returned as it is, and any
         * other binder is wrapped in a Proxy.
         */
        public static ILoginCheckService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ILoginCheckService)) {
                return new Proxy(obj);
            }
            return (ILoginCheckService) iin;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
