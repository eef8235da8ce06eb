/*
 * Checks a component reached over RMI. It binds a proxy of a new WaveletExtract in a registry on a
 * free loopback port and looks it up as a client would. It then checks the wavelet of SPIKE, and
 * that an error from the component reaches the client as a RemoteException carrying the
 * component's message.
 */
package SyviZo;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

public class WaveletExtractRemoteTest
{
    @Test
    public void roundTripThroughARegistryOnLoopback() throws Exception
    {
        int port;
        // Port 0 makes the system pick a free port, and closing the socket first leaves that port
        // free for the registry to open.
        try (ServerSocket free = new ServerSocket(0))
        {
            port = free.getLocalPort();
        }
        // The exported stub takes this host name, so the client connects over loopback.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Registry registry = LocateRegistry.createRegistry(port);
        try
        {
            registry.rebind("WaveletExtract",
                RemoteProxy.newProxyFor(new WaveletExtract(), WaveletExtractRemote.class));
            WaveletExtractRemote remote = (WaveletExtractRemote)
                LocateRegistry.getRegistry("127.0.0.1", port).lookup("WaveletExtract");
            WaveletExtractTest.assertWavelet(remote.SyviZo(1, WaveletExtractTest.SPIKE)[0]);
            try
            {
                remote.SyviZo(1, WaveletExtractTest.SPIKE, WaveletExtractTest.SPIKE);
                fail("two inputs");
            }
            catch (RemoteException e)
            {
                assertTrue(e.getMessage(), e.getMessage().contains("called with too many inputs"));
            }
            remote.dispose();
        }
        finally
        {
            // Unexporting the registry with force frees its port, even when an assertion above
            // failed.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
