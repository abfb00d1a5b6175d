/*
 * Exercises FileUtils through files written into the working directory: createPlotfile must turn a
 * summary's slope and intercept into a gnuplot line drawn over temp.out, and openFile must return
 * 0 and fill the static signal for one or two numeric columns of at least 64 values, and -1
 * otherwise.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;

public class FileUtilsTest {

    static String write(String name, String text) throws IOException {
        Files.writeString(Paths.get(name), text);
        return name;
    }

    static String values(int n, String prefix) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++)
            sb.append(prefix).append(i * 0.5).append('\n');
        return sb.toString();
    }

    @Test
    public void plotFileDrawsTheFittedLine() throws IOException {
        FileUtils.createPlotfile(write("fit.out", "slope = 0.8 intercept = -1.2\nH = 0.6\n"));
        List<String> plot = Files.readAllLines(Paths.get("tempPlot"));
        assertEquals("set style data points", plot.get(0));
        assertTrue(plot.contains("set output \"fit.eps\""));
        assertEquals("plot \"temp.out\",-1.2 + x*(0.8) with lines", plot.get(plot.size() - 1));
    }

    @Test
    public void openFileReadsOneOrTwoColumns() throws IOException {
        assertEquals(0, FileUtils.openFile(write("one.txt", values(64, ""))));
        assertEquals(64, FileUtils.signal.size());
        assertEquals(31.5, (Double) FileUtils.signal.lastElement(), 0);

        // the second column is the signal
        assertEquals(0, FileUtils.openFile(write("two.txt", values(70, "9 "))));
        assertEquals(70, FileUtils.signal.size());
        assertEquals(34.5, (Double) FileUtils.signal.lastElement(), 0);
    }

    @Test
    public void openFileRejectsBadFiles() throws IOException {
        assertEquals(-1, FileUtils.openFile(write("short.txt", values(63, ""))));
        assertEquals(-1, FileUtils.openFile(write("word.txt", values(64, "") + "abc\n")));
        // Three columns, a trailing blank line, a non-numeric line, 63 values and an absent file
        // must each be refused.
        assertEquals(-1, FileUtils.openFile(write("three.txt", "1 2 3\n" + values(64, "1 "))));
        assertEquals(-1, FileUtils.openFile(write("gap.txt", values(64, "1 ") + "\n")));
        assertEquals(-1, FileUtils.openFile("missing.txt"));
    }
}
