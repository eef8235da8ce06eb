/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder;

/**
 * An object that holds resources of the runtime until it is disposed.
 */
public interface Disposable
{
    /**
     * Frees the resources that this object holds.
     */
    void dispose();
}
