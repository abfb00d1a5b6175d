/*
 * Checks avg, var and rs on a hand-worked vector and on a constant one, where every deviation is
 * zero, so variance and range are both 0.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class StatisticsTest {
    Statistics stats = new Statistics();

    @Test
    public void handWorkedVector() {
        Vector x = new Vector(Arrays.asList(1.0, 2.0, 3.0, 4.0));
        assertEquals(2.5, stats.avg(x), 1e-12);
        // The squared deviations sum to 2.25+0.25+0.25+2.25 = 5, divided by n-1 = 3.
        assertEquals(5.0 / 3, stats.var(x), 1e-12);
        // running sums of the deviations: -1.5, -2, -1.5, 0
        assertEquals(2.0, stats.rs(x), 1e-12);
    }

    @Test
    public void constantVector() {
        Vector x = new Vector(Arrays.asList(7.0, 7.0, 7.0));
        assertEquals(7.0, stats.avg(x), 1e-12);
        assertEquals(0.0, stats.var(x), 1e-12);
        assertEquals(0.0, stats.rs(x), 1e-12);
    }
}
