/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public abstract class MWCtfSource
{
    /**
     * Opens an archive of this source.
     * @param fileName The archive's file name.
     * @return The archive's bytes, or null when this source has no such archive.
     * @throws IOException The archive could not be opened.
     */
    public abstract InputStream open(String fileName) throws IOException;
}
