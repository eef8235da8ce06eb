/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads the CTF archive from the class path, beside a class of the component.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    /**
     * @param cls The class whose package folder holds the archive.
     */
    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    /** {@inheritDoc} */
    public InputStream open(String fileName)
    {
        return fClass.getResourceAsStream(fileName);
    }
}
