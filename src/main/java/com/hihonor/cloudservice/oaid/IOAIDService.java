/*
 * Resolves a Binder into an IOAIDService. An implementation in the same process is returned
 * directly. Otherwise the binder is wrapped in a Proxy that only exposes it through asBinder and
 * declares no remote calls.
 */
package com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOAIDService
  extends IInterface
{

  abstract class Stub
    extends Binder
    implements IOAIDService
  {

    public static class Proxy
      implements IOAIDService
    {

      @Override
      public android.os.IBinder asBinder()
      {
        return remote;
      }

      public android.os.IBinder remote;

      public Proxy(android.os.IBinder ibinder)
      {
        remote = ibinder;
      }
    }


    public static IOAIDService asInterface(IBinder ibinder)
    {
        // A null binder yields null rather than a proxy.
        if(ibinder == null)
           return null;
        // The descriptor must match the one the service registered, or the local lookup returns
        // null and a Proxy is built instead.
        IInterface iinterface = ibinder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
        if(iinterface != null && (iinterface instanceof IOAIDService))
          return (IOAIDService)iinterface;
        else
         return new Proxy(ibinder);
    }
  }

}
