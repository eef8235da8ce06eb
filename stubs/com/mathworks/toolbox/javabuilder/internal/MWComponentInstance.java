/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * The base of a component's class: it holds the runtime that runs the component's functions.
 * @param <T> The component's class.
 */
public abstract class MWComponentInstance<T> implements Disposable
{
    /** The runtime that runs this instance's functions. */
    protected final MWMCR fMCR;

    /**
     * @param mcr The runtime that this instance owns.
     */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** {@inheritDoc} */
    public void dispose()
    {
        fMCR.dispose();
    }
}
