/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF archive from a directory.
 */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fDirectory;

    /**
     * @param directory The directory that holds the archive.
     */
    public MWCtfDirectorySource(String directory)
    {
        fDirectory = directory;
    }

    /** {@inheritDoc} */
    public InputStream open(String fileName) throws IOException
    {
        File file = new File(fDirectory, fileName);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
