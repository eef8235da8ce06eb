/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * Names a MATLAB function of a component. The counts are not checked here: Octave checks them
 * against the function's own declaration.
 */
public class MWFunctionSignature
{
    final String fName;

    /**
     * @param maxOutputs The most outputs the function returns.
     * @param hasVarargout Whether the function has varargout.
     * @param name The function's name.
     * @param maxInputs The most inputs the function takes.
     * @param hasVarargin Whether the function has varargin.
     */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean hasVarargin)
    {
        fName = name;
    }
}
