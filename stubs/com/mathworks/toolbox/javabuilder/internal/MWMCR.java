/* Stand-in for the MATLAB Runtime's javabuilder, written for this project: see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A component's runtime: it extracts the component's CTF archive and runs its MATLAB functions
 * with GNU Octave (octave-cli), one Octave process a call.
 */
public class MWMCR
{
    /** The folder that the archive was extracted into. */
    private final File fDirectory;

    private volatile boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /**
     * Extracts the component's archive, named after the component, and makes its runtime.
     * @param options Where the archive comes from and where it is extracted.
     * @param factory The component's factory class.
     * @param name The component's name.
     * @param id The component's id, which names its folder in the cache.
     * @param version The runtime version that the component was built for.
     * @return The runtime.
     * @throws MWException The archive cannot be found or extracted.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> factory, String name,
                                    String id, int[] version) throws MWException
    {
        String archive = name + ".ctf";
        if (null == options.getCtfSource())
        {
            throw new MWException("No source is given for the CTF archive " + archive);
        }
        String path = options.getExtractLocation().getPath();
        File directory = null != path ? new File(path).getAbsoluteFile()
            : new File(System.getProperty("java.io.tmpdir"),
                       "mcrCache" + version[0] + "." + version[1] + File.separator + id);
        try (InputStream in = options.getCtfSource().open(archive))
        {
            if (null == in)
            {
                throw new MWException("The CTF archive " + archive + " is not found");
            }
            ZipInputStream zip = new ZipInputStream(in);
            for (ZipEntry entry; null != (entry = zip.getNextEntry()); )
            {
                File file = new File(directory, entry.getName());
                file.getParentFile().mkdirs();
                if (!entry.isDirectory())
                {
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        catch (IOException e)
        {
            throw new MWException("Cannot extract the CTF archive " + archive + ": " + e);
        }
        return new MWMCR(directory);
    }

    /**
     * Gives the inputs of a call as a list.
     * @param rhs The inputs.
     * @param signature The function called.
     * @return The inputs.
     */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls a function of the component.
     * @param lhs Set to the outputs, as double[][]; its size is the number of outputs.
     * @param rhs The inputs: numbers, Strings, and numeric arrays of one or two dimensions.
     * @param signature The function called.
     * @throws MWException The function or Octave raised an error, or the runtime is disposed.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
        {
            throw new MWException("The runtime has been disposed");
        }
        StringBuilder outputs = new StringBuilder();
        for (int i = 0; i < lhs.size(); i++)
        {
            outputs.append(" out").append(i);
        }
        StringBuilder inputs = new StringBuilder();
        for (Object input : rhs)
        {
            inputs.append(inputs.length() == 0 ? "" : ", ").append(toOctave(input));
        }
        File results = null;
        try
        {
            results = File.createTempFile("mcr", ".bin");
            String script = "addpath(" + toOctave(fDirectory.getPath()) + ");\n"
                + (lhs.isEmpty() ? "" : "[" + outputs + "] = ")
                + signature.fName + "(" + inputs + ");\n"
                + "file = fopen(" + toOctave(results.getPath()) + ", 'w', 'ieee-le');\n"
                + "for out = {" + outputs + "}\n"
                + "  fwrite(file, [rows(out{1}) columns(out{1})], 'double');\n"
                + "  fwrite(file, double(out{1}), 'double');\n"
                + "end\nfclose(file);\n";
            runOctave(script);
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(results.toPath()))
                .order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < lhs.size(); i++)
            {
                int rows = (int) data.getDouble(), columns = (int) data.getDouble();
                double[][] value = new double[rows][columns];
                for (int c = 0; c < columns; c++)
                {
                    for (int r = 0; r < rows; r++)
                    {
                        value[r][c] = data.getDouble();
                    }
                }
                lhs.set(i, value);
            }
        }
        catch (IOException | InterruptedException e)
        {
            throw new MWException("Cannot run Octave: " + e);
        }
        finally
        {
            if (null != results)
            {
                results.delete();
            }
        }
    }

    /**
     * Runs a function of the component as a program's main function: its printed output goes to
     * System.out.
     * @param signature The function run.
     * @param args The function's inputs, as char rows.
     * @throws MWException The function or Octave raised an error, or the runtime is disposed.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList((Object[]) args), signature);
    }

    /**
     * Frees the runtime: later calls throw MWException.
     */
    public void dispose()
    {
        fDisposed = true;
    }

    /**
     * Runs a script in Octave, copying what it prints to System.out.
     * @throws MWException Octave ended with an error, whose message it carries.
     */
    private static void runOctave(String script)
        throws IOException, InterruptedException, MWException
    {
        ProcessBuilder builder = new ProcessBuilder("octave-cli", "--quiet", "--norc");
        // Octave 7 reports an error at exit when it cannot save its history.
        builder.environment().put("OCTAVE_HISTFILE", "/dev/null");
        Process octave = builder.start();
        octave.getOutputStream().write(script.getBytes(StandardCharsets.UTF_8));
        octave.getOutputStream().close();
        octave.getInputStream().transferTo(System.out);
        String errors = new String(octave.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        if (0 != octave.waitFor())
        {
            throw new MWException(errors.trim());
        }
        System.err.print(errors);
    }

    /**
     * Writes an input as an Octave expression: a number as a scalar, a String as a char row, an
     * array as a row of its elements, and an array of arrays as a matrix with them as its rows.
     */
    private static String toOctave(Object input) throws MWException
    {
        if (input instanceof Number)
        {
            double value = ((Number) input).doubleValue();
            return Double.isNaN(value) ? "NaN" : Double.isInfinite(value)
                ? (value > 0 ? "Inf" : "-Inf") : Double.toString(value);
        }
        if (input instanceof String)
        {
            return "'" + ((String) input).replace("'", "''") + "'";
        }
        if (null != input && input.getClass().isArray())
        {
            StringBuilder elements = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(input); i++)
            {
                Object element = Array.get(input, i);
                elements.append(i == 0 ? "" : null != element && element.getClass().isArray()
                                ? "; " : ", ").append(toOctave(element));
            }
            return elements.append("]").toString();
        }
        throw new MWException("Unsupported input: " + input);
    }
}
