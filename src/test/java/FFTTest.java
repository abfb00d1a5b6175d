/*
 * Feeds a 64-sample cosine of five cycles to FFT.RealFFT and checks through complexABS that only
 * bin 5 and its mirror 59 carry power, each 32 squared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class FFTTest {

    @Test
    public void cosinePowerLandsInItsBins() {
        Vector x = new Vector();
        for (int i = 0; i < 64; i++)
            x.add(Math.cos(2 * Math.PI * 5 * i / 64));
        double[] p = FFT.complexABS(FFT.RealFFT(x));
        assertEquals(64, p.length);
        for (int i = 0; i < 64; i++) {
            if (i == 5 || i == 59)
                assertEquals(32 * 32, p[i], 1e-6);
            else
                assertTrue(i + ": " + p[i], p[i] < 1e-6);
        }
    }
}
