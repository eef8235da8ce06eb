package SyviZo;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * This is the remote view of the component for pooled use. Any failure, including one raised by
 * the function itself, reaches the caller as a RemoteException instead of an MWException.
 */
public interface WaveletExtractRemote extends Poolable
{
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
    * catch( RemoteException e ) {
    *    // Handle errors here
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
    * @throws RemoteException RMI error
    */
    public Object[] SyviZo(int nargout,
                                        Object... rhs)
                      throws RemoteException;
    
    /**
     * Frees native resources associated with the remote server object
     * @throws RemoteException RMI error
     */
    void dispose() throws RemoteException;
}
