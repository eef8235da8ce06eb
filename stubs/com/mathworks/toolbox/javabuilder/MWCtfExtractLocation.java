/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder;

/**
 * The folder that a component's CTF archive is extracted into.
 */
public class MWCtfExtractLocation
{
    /** Extract into the runtime's own cache folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    /**
     * @param path The folder, absolute or relative to the current directory.
     */
    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /**
     * @return The folder, or null for the runtime's cache.
     */
    public String getPath()
    {
        return fPath;
    }
}
