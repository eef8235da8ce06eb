import SyviZo.WaveletExtract;
import SyviZo.WaveletExtractRemote;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;

/**
 * Calls WaveletExtraction90 on a trace, first on a local component, then through
 * WaveletExtractRemote over RMI, from a registry on the loopback address.
 */
public class WaveletExample
{
    /**
     * @param args Not used.
     * @throws Exception The component or RMI failed.
     */
    public static void main(String[] args) throws Exception
    {
        double[] trace = {0, 0, 1, 0.5, -0.5, 0, 0, 0, 0, 0};
        WaveletExtract component = new WaveletExtract();
        // The 1 asks for one output; element 0 of the returned array is that output, a double[][]
        // column.
        double[][] wavelet = (double[][]) component.SyviZo(1, trace)[0];
        System.out.println("local:  " + Arrays.deepToString(wavelet));

        // The RMI host's part: export the component and bind it in a registry.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        // 1099 is the default RMI registry port; createRegistry throws if another process already
        // listens on it.
        Registry registry = LocateRegistry.createRegistry(1099);
        registry.rebind("WaveletExtract", RemoteProxy.newProxyFor(component, WaveletExtractRemote.class));

        // The client's part: look the component up and call it.
        WaveletExtractRemote remote = (WaveletExtractRemote)
            LocateRegistry.getRegistry("127.0.0.1", 1099).lookup("WaveletExtract");
        wavelet = (double[][]) remote.SyviZo(1, trace)[0];
        System.out.println("remote: " + Arrays.deepToString(wavelet));
        remote.dispose();
        // The exported proxy and the registry keep RMI threads running, so the JVM would not end
        // when main returns.
        System.exit(0);
    }
}
