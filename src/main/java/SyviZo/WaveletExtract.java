package SyviZo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class WaveletExtract extends MWComponentInstance<WaveletExtract>
{   
    /**
     * Every live instance is registered here so that disposeAllInstances can release them all.
     * Access is guarded by the WaveletExtract.class monitor, which every constructor and dispose
     * take before touching the set.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * Constructs a new instance of the SyviZo component.
     * @throws MWException An error has occurred during the function call.
     */
    public WaveletExtract() throws MWException
    {
        // Each instance owns a runtime built from the default options, which extract the archive
        // to the cache and read it from this class's class loader.
        super(WaveletExtraction90MCRFactory.newInstance());
        
        // Registration happens only after the superclass constructor returns, so a failed runtime
        // creation never leaves a half-built instance in the set.
        synchronized(WaveletExtract.class)
        {
            sInstances.add(this);
        }
    }
    
    /**
     * This constructor wraps a runtime the caller already holds and registers it like the public
     * constructors. It is not called anywhere in this class.
     */
    private WaveletExtract(final MWMCR mcr) throws MWException
    {
        super(mcr);
        
        synchronized(WaveletExtract.class)
        {
            sInstances.add(this);
        }
    }
    
    /**
     * The same path is used both as the extraction target and as the directory the archive is read
     * from, so the archive is expected to already sit in that directory.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the SyviZo component. Use
     * this constructor when you want to use a location other than the
     * default CTF archive extraction location.
     * @param pathToComponentCTFArchive Path to directory that contains
     * the SyviZo component CTF archive.
     * The path may be absolute, or relative to the current directory.
     * @throws MWException An error has occurred during the function call.
     */
    public WaveletExtract(String pathToComponentCTFArchive) throws MWException
    {
        // The path is not checked here. Whatever options it yields go to the factory, which
        // supplies the class-loader source only if the options have no source.
        super(WaveletExtraction90MCRFactory.newInstance(
        getPathToComponentOptions(pathToComponentCTFArchive)));
        
        synchronized(WaveletExtract.class)
        {
            sInstances.add(this);
        }
    }
    
    
    /**
     * Constructs a new instance of the SyviZo component. This
     * constructor accepts a MWComponentOptions argument. This is the most
     * complete specification of component options.
     * @param options Component options.
     * @throws MWException An error has occurred during the function call.
     */
    public WaveletExtract(MWComponentOptions options) throws MWException
    {
        // If these options carry no archive source, the factory fills in the class-loader source
        // on a copy, so the caller's object is left unchanged.
        super(WaveletExtraction90MCRFactory.newInstance(options));
        
        synchronized(WaveletExtract.class)
        {
            sInstances.add(this);
        }
    }
    
    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        // The instance is removed from the registry in finally, so it leaves the set even when
        // releasing native resources throws.
        try
        {
            super.dispose();
        }
        finally
        {
            // This lock is the same monitor that disposeAllInstances holds, so a dispose called
            // from inside that loop re-enters it without deadlock.
            synchronized(WaveletExtract.class)
            {
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Invokes the first function in the CTF archive as the main function.
     * @param args Command line arguments to be passed to the main
     * function. All command line arguments must be of type String.
     */
    public static void main(String[] args)
    {	
        try
        {
            // This runs on a fresh runtime that is never added to sInstances, so
            // disposeAllInstances does not reach it.
            MWMCR mcr = WaveletExtraction90MCRFactory.newInstance();
            mcr.runMain( sWaveletExtraction90Signature, args);
            // If runMain throws, this line is skipped and the runtime is left undisposed. The
            // error is only printed and never rethrown to the caller.
            mcr.dispose();
            
        } catch( Throwable t ) {
            t.printStackTrace();
        }
        
    }
    
    /**
    * Calls dispose method for every instance of this class.
    */
    public static void disposeAllInstances()
    {
        // The whole sweep holds the class monitor, so no instance can be created or disposed on
        // another thread until it finishes.
        synchronized(WaveletExtract.class)
        {
            // Iterate over a copy, since dispose() removes the instance from the set
            for (Disposable t: sInstances.toArray(new Disposable[0]))
            {
                // If one dispose throws, the loop stops and the remaining instances are neither
                // disposed nor removed.
                t.dispose();
            }
            // Each dispose already removed itself, so clear only matters for entries whose dispose
            // did not reach its finally block.
            sInstances.clear();
        }
    }
    
    
    /**
     * This shared descriptor declares at most one input and one output with no variable-length
     * lists. All three invoke overloads and main pass it to the runtime.
     */
    private static final MWFunctionSignature sWaveletExtraction90Signature =
        new MWFunctionSignature(/* max_outputs = */ 1,
                                /* has_varargout = */ false,
                                /* function_name = */ "WaveletExtraction90",
                                /* max_inputs = */ 1,
                                /* has_varargin = */ false);
    
    /**
    * Provides an interface to the SyviZo function.
    * @param lhs List in which to return outputs. Number of outputs (nargout) 
    * is determined by allocated size of this List. Outputs are returned as 
    * objects of type Object (M arrays of type double, cell arrays of strings, 
    * etc. are converted to Java coding by the JMI). If outputs are converted 
    * to M scalars using the MWNumericArray.getDouble() method and they are 
    * used as indices to MATLAB arrays, then you need to subtract one to get 
    * zero-based indices that will work with Java code.
    * Example: 
    * List<Object> lhs = new ArrayList<Object>();         // create List 
    *                                                     // for returned 
    *                                                     // results
    * Object result1 = null, result2 = null;
    * 
    * lhs.add(result1);                                   // add result1 to 
    *                                                     // the List
    *                                                     // allocating 
    *                                                     // storage for 
    *                                                     // result1 
    * 
    * lhs.add(result2);                                   // add result2 to 
    *                                                     // the List of 
    *                                                     // results; 2 
    *                                                     // indicates 
    *                                                     // that 2 values 
    *                                                     // are to be 
    *                                                     // returned
    * 
    * try {
    *     
    *     myFunc.SyviZo(lhs, rhs); // invoke MATLAB function 
    *                                        // myFunc with one input, 
    *                                        // rhs, returning
    *                                        // two outputs returned in 
    *                                        // lhs                    
    * 
    * } catch( MWException e ) {
    * 
    *     // Handle errors here; JMI throws MWException only
    * 
    * }
    * 
    * if (lhs.get(0) instanceof double[][])   // result1 is MATLAB mxDOUBLE_CLASS
    *    
    *     System.out.println("returned M array of doubles, double[][] result1 =
    *                          (double[][]) lhs.get(0);       // use returned 
    *                                                         // outputs in 
    *                                                         // Java code
    * 
    * 
    * if (lhs.get(1) instanceof Float[][])   // result1 is MATLAB mxDOUBLE_CLASS
    * {
    *     System.out.println("returned M array of double, Float[][] result2 =
    *     (Float[][]) lhs.get(1);            // use returned outputs in 
    *                                                         // Java code       
    * 
    * }
    * @param rhs List containing inputs. Number of inputs (nargin) is
    * determined by the allocated size of this List. Input arguments may
    * be passed as subclasses of com.mathworks.toolbox.javabuilder.MWArray,
    * or as arrays of any supported Java type (scalars or multidimensional
    * arrays whose elements are any supported Java type).
    * Arguments passed as Java types are converted to MATLAB arrays
    * according to default conversion rules.
    * @throws MWException An error has occurred during the function call.
    */
    public void SyviZo(java.util.List lhs, java.util.List rhs)
                            throws MWException
    {
        // The lists are handed over as given. Outputs are written into lhs, so it must be a
        // modifiable list whose size is the number of requested outputs.
        fMCR.invoke(lhs, rhs, sWaveletExtraction90Signature);
    }
    
    /**
    * Provides an interface to the SyviZo function.
    * 
    * This method will allocate and return by reference the output argument
    * of the SyviZo function.
    * @param rhs Array of inputs to pass to the SyviZo function.
    * The number of arguments passed in determines the value of nargin.
    * Input arguments may be passed as subclasses of
    * com.mathworks.toolbox.javabuilder.MWArray, or as arrays of any
    * supported Java type (scalars or multidimensional arrays whose
    * elements are any supported Java type). Arguments passed in as
    * Java types are converted to MATLAB arrays according to default
    * conversion rules.
    * @param lhs Array in which to place output arguments of the SyviZo
    * function. Number of outputs (nargout)
    * is inferred from length of this Array; any number of output may be 
    * requested by allocating appropriate Array in calling function.
    * Outputs are returned as objects of type Object (M arrays ofType double, cell arrays of strings, etc. are converted to Java coding by the JMI). If outputs are converted to M scalars using the MWNumericArray.getDouble() method and they are used as indices to MATLAB arrays, then you need to subtract one to get zero-based indices that will work with Java code.
    * Example:
    * Object[] lhs = new Object[2];    // Allocate Array for returned 
    *                                  // resluts
    * 
    * try {
    * 
    *     myFunc.SyviZo(lhs, rhs);    // invoke MATLAB function 
    *                                  // myFunc with one input, 
    *                                  // rhs, returning two MATLAB 
    *                                  // arrays in lhs
    * 
    * } catch( MWException e ) {
    * 
    *    // Handle errors here; JMI throws MWException only
    * 
    * }
    * 
    * if (lhs[0] instanceof double[][])   // result1 has MATLAB mxDOUBLE_CLASS
    * 
    *     System.out.println("returned M array of double, double[][] result1 = 
    *                          (double[][]) lhs[0];   // use returned 
    *                                                         // outputs in 
    *                                                         // Java code
    * 
    * if (lhs[1] instanceof Float[][])   // result1 is MATLAB mxDOUBLE_CLASS
    * {
    * 
    *     System.out.println("returned M array of double, Float[][] result2 = 
    *                         (Float[][]) lhs[1];          // use returned 
    *                                                      // outputs in 
     *                                                     // Java code       
    * }
    * @throws MWException An error has occurred during the function call.
    */
    public void SyviZo(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList gives fixed-size views that write through to the arrays. Outputs the
        // runtime sets in the lhs view therefore land in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs),
                    Arrays.asList(rhs),
                    sWaveletExtraction90Signature);
    }
    
    /**
    * Provides an interface to the SyviZo function.
    * 
    * This method returns an Array of outputs provided by the SyviZo function.
    * It differs from the SyviZo(Object[],
    * Object[]) method in that the return Array does not have to be allocated by 
    * the caller, but instead is a return value of the method. See the
    * SyviZo(Object[], Object[]) method for detailed description of inputs
    * and outputs.
    * @param nargout Integer specifying number of outputs to return from
    * the SyviZo function.
    * @param rhs Array of inputs to pass to the SyviZo function.
    * The number of arguments passed in determines the value of nargin.;
    * any number of inputs may be passed depending on calling function.
    * Input arguments may be passed as subclasses of
    * com.mathworks.toolbox.javabuilder.MWArray, or as arrays of any
    * supported Java type (scalars or multidimensional arrays whose
    * elements are any supported Java type). Arguments passed in as
    * Java types are converted to MATLAB arrays according to default
    * conversion rules.
    * @return Array of length nargout containing the function outputs. 
    * Outputs are returned as objects of type Object (M arrays of
    * type double, cell arrays of strings, etc. are converted to Java
    * coding by the JMI). If outputs are converted to M scalars using 
    * the MWNumericArray.getDouble() method and they are used as indices
    * to MATLAB arrays, then you need to subtract one to get zero-based
    * indices that will work with Java code.
    * Example: 
    * try {
    * 
    *     Object[] lhs = myFunc.SyviZo(2, rhs);// Invoke MATLAB function
    *                                       // myFunc with one input, 
    *                                       // rhs, returning result 
    *                                       // two MATLAB arrays in lhs
    * }
    * 
    * catch( MWException e ) {
    *    // Handle errors here; JMI throws MWException only
    * }
    * 
    * if (lhs[0] instanceof double[][])   // result1 is MATLAB mxDOUBLE_CLASS
    * 
    *     System.out.println("returned M array of double, 
    *             double[][] result1 = (double[][]) lhs[0];// use returned
    *             // outputs in Java code
    * 
    * 
    * if (lhs[1] instanceof Float[][])   // result1 is MATLAB mxDOUBLE_CLASS
    * 
    *     System.out.println("returned M array of double, 
    *             Float[][] result2 = (Float[][]) lhs[1];// use returned
    *             // outputs in Java code
    * @throws MWException An error has occurred during the function call.
    */
    public Object[] SyviZo(int nargout,
                                         Object... rhs)
                          throws MWException
    {
        // nargout sets the array length directly, so a negative value throws
        // NegativeArraySizeException before the runtime is called. Zero requests no outputs.
        Object[] lhs = new Object[nargout];
        // getRhsCompat adapts the varargs to what the signature expects before the call. For
        // example, a call with nargout 1 and one input fills lhs[0] only.
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sWaveletExtraction90Signature),
                    sWaveletExtraction90Signature);
        return lhs;
    }
    
}
