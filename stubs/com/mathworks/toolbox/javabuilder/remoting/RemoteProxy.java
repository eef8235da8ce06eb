/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder.remoting;

import com.mathworks.toolbox.javabuilder.Disposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Makes a component reachable over RMI through its remote interface.
 */
public class RemoteProxy
{
    private RemoteProxy()
    {
    }

    /**
     * Exports a proxy that implements a remote interface by calling the method of the same name
     * and parameter types on a local component instance. An exception that the call throws
     * reaches the caller as a RemoteException carrying it.
     * @param <T> The remote interface.
     * @param impl The local component instance.
     * @param remoteInterface The remote interface.
     * @return The exported stub, to bind in a registry or hand to clients.
     * @throws RemoteException The proxy could not be exported.
     */
    public static <T extends Remote> T newProxyFor(final Disposable impl, Class<T> remoteInterface)
        throws RemoteException
    {
        Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(),
            new Class<?>[] {remoteInterface},
            (self, method, args) ->
            {
                try
                {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(impl, args);
                }
                catch (InvocationTargetException e)
                {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
                catch (ReflectiveOperationException e)
                {
                    throw new RemoteException(e.toString(), e);
                }
            });
        return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
    }
}
