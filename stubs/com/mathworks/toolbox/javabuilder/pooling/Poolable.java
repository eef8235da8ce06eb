/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * The remote view of a component, for pooled use over RMI.
 */
public interface Poolable extends Remote
{
}
