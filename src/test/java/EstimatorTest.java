/*
 * Checks calcH against points laid exactly on a known line, so each method's mapping from slope
 * 0.5 to H can be read off, and checks that the wh path ignores the points.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;
import org.junit.Test;

public class EstimatorTest {

    // An estimator whose points lie on logY = -1 + 0.5 * logX
    static Estimator line() {
        Estimator e = new Estimator() {
            public void estimate(Vector x) {}
        };
        for (int i = 0; i < 4; i++) {
            e.logX.add(Double.valueOf(i));
            e.logY.add(Double.valueOf(-1 + 0.5 * i));
        }
        return e;
    }

    @Test
    public void fittedLineGivesEachMethodsH() {
        String fit = "slope = 0.5 intercept = -1.0\nH = ";
        assertEquals(fit + "1.5\n", line().calcH("abs"));
        assertEquals(fit + "1.25\n", line().calcH("var"));
        assertEquals(fit + "0.5\n", line().calcH("rs"));
        assertEquals(fit + "0.25\n", line().calcH("res"));
    }

    @Test
    public void whittleGivesItsOwnH() {
        Estimator e = line();
        // whittleH is set directly because calcH reports it unchanged, whatever logX and logY
        // hold.
        e.whittleH = 0.8;
        assertEquals("H = 0.8\n", e.calcH("wh"));
    }
}
