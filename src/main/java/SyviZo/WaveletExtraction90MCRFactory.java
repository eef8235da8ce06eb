/*
 * Creates MATLAB Runtime instances for this component: callers either pass their own options or
 * take static defaults that extract the archive to a cache and read it through this class's class
 * loader. Each call goes to MWMCR.newInstance with this class, the fixed component name and id,
 * and a fixed int triple.
 */
package SyviZo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class WaveletExtraction90MCRFactory
{
    
    
    /** Component id */
    private static final String sComponentId = "WaveletExtra_AC6935886BA6BA3ED46C5B833FBA881D";
    
    /** Component name */
    private static final String sComponentName = "WaveletExtraction90";
    
   
    /** Default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(WaveletExtraction90MCRFactory.class)
        );
    
    
    private WaveletExtraction90MCRFactory()
    {
        // Never called.
    }
    
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // When the given options have no archive source, a new options object is built from them
        // and given the default class-loader source, so the setter acts on that new object rather
        // than the caller's.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, 
            WaveletExtraction90MCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,3,0}
        );
    }
    
    public static MWMCR newInstance() throws MWException
    {
        // The defaults were built with a class-loader source set.
        return newInstance(sDefaultComponentOptions);
    }
}
