/*
 * Checks the WaveletExtract component against one worked example, an eight-sample spike whose
 * expected wavelet is SPIKE_WAVELET. The tests reach it through main with a trace file, the call
 * that counts its outputs on one trace and on trace columns, and the lhs/rhs array and list forms.
 * They also build it from an archive folder and from options without a source, and call it after
 * dispose. The remote test shares SPIKE and assertWavelet.
 */
package SyviZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WaveletExtractTest
{
    /** The worked example: a spike of eight samples. */
    static final double[] SPIKE = {1, 0, 0, 0, 0, 0, 0, 0};

    /**
     * 3 - 2√2 is about 0.17157, which main prints as 0.1716.
     */
    static final double C = 3 - 2 * Math.sqrt(2);

    /** The wavelet of SPIKE, a column. */
    static final double[][] SPIKE_WAVELET = {{0}, {-C}, {0}, {-1}, {0}, {1}, {0}, {C}};

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Casts the output to a matrix and compares it row by row within 1e-12, so a row of eight
     * values fails the length check with 1 against 8.
     */
    static void assertWavelet(Object wavelet)
    {
        double[][] actual = (double[][]) wavelet;
        assertEquals(SPIKE_WAVELET.length, actual.length);
        for (int i = 0; i < actual.length; i++)
        {
            assertArrayEquals(SPIKE_WAVELET[i], actual[i], 1e-12);
        }
    }

    /** Runs main, giving back what it printed to System.out and System.err. */
    private static String[] runMain(String... args)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        PrintStream oldOut = System.out, oldErr = System.err;
        // The old streams are restored in finally, so a main that throws does not leave the output
        // captured.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try
        {
            WaveletExtract.main(args);
        }
        finally
        {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return new String[] {out.toString(), err.toString()};
    }

    @Test
    public void mainPrintsTheWaveletOfATraceFile() throws Exception
    {
        File trace = folder.newFile("trace.txt");
        Files.writeString(trace.toPath(), "1 0 0 0 0 0 0 0\n");
        String printed = runMain(trace.getPath())[0];
        // The printed column must read 0, -C, 0, -1, 0, 1, 0, C to four decimals, with any
        // whitespace between.
        assertTrue(printed, printed.matches("(?s)\\s*0\\s+-0\\.1716\\s+0\\s+-1\\.0000\\s+0\\s+1\\.0000\\s+0\\s+0\\.1716\\s*"));

        String[] missing = runMain(new File(folder.getRoot(), "none.txt").getPath());
        // A missing file prints nothing to System.out, and its error goes to System.err while
        // runMain still returns normally.
        assertEquals("", missing[0]);
        assertTrue(missing[1], missing[1].contains("MWException") && missing[1].contains("unable to find file"));
    }

    @Test
    public void returnsTheWaveletOfOneTraceAndOfTraceColumns() throws Exception
    {
        WaveletExtract component = new WaveletExtract();
        assertWavelet(component.SyviZo(1, SPIKE)[0]);
        // Power spectra 2 + 2cos and 2 - 2cos: their mean is flat, as the spike's.
        double[][] traces = new double[8][2];
        // Rows are samples and columns are traces: column one starts 1, 1, column two starts 1,
        // -1, and the rest is zero.
        traces[0] = new double[] {1, 1};
        traces[1] = new double[] {1, -1};
        // The cast makes the matrix a single input, instead of spreading its rows as varargs.
        assertWavelet(component.SyviZo(1, (Object) traces)[0]);
        try
        {
            component.SyviZo(1, SPIKE, SPIKE);
            fail("two inputs");
        }
        catch (MWException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("called with too many inputs"));
        }
        component.dispose();
    }

    @Test
    public void writesTheOutputIntoTheCallersLhs() throws Exception
    {
        WaveletExtract component = new WaveletExtract();
        Object[] lhs = new Object[1];
        component.SyviZo(lhs, new Object[] {SPIKE});
        assertWavelet(lhs[0]);

        List<Object> lhsList = new ArrayList<Object>();
        // The list needs a slot at index 0, since the output is set in place there, not appended.
        lhsList.add(null);
        List<Object> rhsList = new ArrayList<Object>();
        rhsList.add(SPIKE);
        component.SyviZo(lhsList, rhsList);
        assertWavelet(lhsList.get(0));
        component.dispose();
    }

    @Test
    public void runsFromAFolderHoldingTheArchive() throws Exception
    {
        File withArchive = folder.newFolder("with");
        // Copies the archive from beside the factory class into a folder, for the constructor that
        // takes a path to read.
        try (InputStream archive = WaveletExtraction90MCRFactory.class.getResourceAsStream("WaveletExtraction90.ctf"))
        {
            Files.copy(archive, new File(withArchive, "WaveletExtraction90.ctf").toPath());
        }
        WaveletExtract component = new WaveletExtract(withArchive.getPath());
        assertWavelet(component.SyviZo(1, SPIKE)[0]);
        component.dispose();
        try
        {
            new WaveletExtract(folder.newFolder("without").getPath());
            fail("a folder without the archive");
        }
        catch (MWException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("WaveletExtraction90.ctf"));
        }
    }

    @Test
    public void optionsWithoutASourceRunFromTheClassPath() throws Exception
    {
        // The options give an extract location but no source, and after the call the caller's
        // options still have a null source.
        MWComponentOptions options = new MWComponentOptions(
            new MWCtfExtractLocation(folder.getRoot().getPath()), null);
        WaveletExtract component = new WaveletExtract(options);
        assertWavelet(component.SyviZo(1, SPIKE)[0]);
        assertNull(options.getCtfSource());
        component.dispose();
    }

    @Test
    public void callsAfterDisposeThrow() throws Exception
    {
        WaveletExtract disposed = new WaveletExtract();
        disposed.dispose();
        // disposeAllInstances reaches instances made before it, and a call on an instance disposed
        // either way throws an MWException that says so.
        WaveletExtract first = new WaveletExtract(), second = new WaveletExtract();
        WaveletExtract.disposeAllInstances();
        for (WaveletExtract component : new WaveletExtract[] {disposed, first, second})
        {
            try
            {
                component.SyviZo(1, SPIKE);
                fail("a call after dispose");
            }
            catch (MWException e)
            {
                assertTrue(e.getMessage(), e.getMessage().contains("disposed"));
            }
        }
    }
}
