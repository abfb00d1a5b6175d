/*
 * Runs Hurst.main end to end on seeded Gaussian noise, capturing standard output, and checks that
 * each method prints an H near 0.5 and writes its files, with a fixed point count in temp.out per
 * method. Files live in the working directory and are deleted before each run, so leftovers cannot
 * satisfy the existence checks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.BeforeClass;
import org.junit.Test;

public class HurstTest {

    // 4096 values of seeded Gaussian white noise, whose H is 0.5
    @BeforeClass
    public static void writeNoise() throws IOException {
        // A fixed seed keeps the data, and so the printed H, the same on every run; noise10.txt
        // scales every value by ten to test that H does not depend on units.
        Random r = new Random(42);
        StringBuilder sb = new StringBuilder(), sb10 = new StringBuilder();
        for (int i = 0; i < 4096; i++) {
            double v = r.nextGaussian();
            sb.append(v).append('\n');
            sb10.append(10 * v).append('\n');
        }
        Files.writeString(Paths.get("noise.txt"), sb);
        Files.writeString(Paths.get("noise10.txt"), sb10);
    }

    static String run(String method, String file) throws IOException {
        for (String out : new String[] {"temp.out", method + ".out", "tempPlot"})
            Files.deleteIfExists(Paths.get(out));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output goes to a buffer and is restored in finally, so a failing run does not leave
        // System.out captured.
        System.setOut(new PrintStream(buf));
        try {
            Hurst.main(new String[] {method, file});
        } finally {
            System.setOut(stdout);
        }
        return buf.toString();
    }

    static double printedH(String out) {
        Matcher m = Pattern.compile("H = (\\S+)").matcher(out);
        assertTrue(out, m.find());
        double h = Double.parseDouble(m.group(1));
        // The band 0.3 to 0.7 around the true 0.5 leaves room for estimation error.
        assertTrue(out, h > 0.3 && h < 0.7);
        return h;
    }

    static void fitted(String method, int points) throws IOException {
        String out = run(method, "noise.txt");
        printedH(out);
        assertEquals(points, Files.readAllLines(Paths.get("temp.out")).size());
        // The saved summary must match exactly what was printed, since the same calcH string feeds
        // both.
        assertEquals(out, Files.readString(Paths.get(method + ".out")));
        assertTrue(Files.exists(Paths.get("tempPlot")));
    }

    @Test
    public void abs() throws IOException {
        fitted("abs", 12);
        // the same noise in other units gives the same H
        assertEquals(printedH(run("abs", "noise.txt")), printedH(run("abs", "noise10.txt")), 1e-9);
    }

    @Test
    public void aggVariance() throws IOException { fitted("var", 12); }

    @Test
    public void rescaledRange() throws IOException { fitted("rs", 10); }

    @Test
    public void residuals() throws IOException { fitted("res", 7); }

    @Test
    public void whittle() throws IOException {
        String out = run("wh", "noise.txt");
        double h = printedH(out);
        Matcher m = Pattern.compile("95% CI = \\[(\\S+), (\\S+)\\]").matcher(out);
        assertTrue(out, m.find());
        // The interval must strictly contain the printed H.
        assertTrue(out, Double.parseDouble(m.group(1)) < h && h < Double.parseDouble(m.group(2)));
    }

    @Test
    public void tooFewValuesWritesNothing() throws IOException {
        Files.writeString(Paths.get("few.txt"), "1\n2\n3\n");
        // A refused file must make main return before temp.out, var.out or tempPlot is written.
        assertTrue(run("var", "few.txt").startsWith("Could not read few.txt"));
        for (String out : new String[] {"temp.out", "var.out", "tempPlot"})
            assertFalse(out, Files.exists(Paths.get(out)));
    }
}
