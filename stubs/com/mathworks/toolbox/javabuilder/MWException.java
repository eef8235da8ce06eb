/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder;

/**
 * An error raised by the runtime or by the MATLAB code that it runs.
 */
public class MWException extends Exception
{
    /**
     * @param message What went wrong.
     */
    public MWException(String message)
    {
        super(message);
    }
}
