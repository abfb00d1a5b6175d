/*
 * Runs the Whittle estimator off the calling thread at minimum priority, leaving its summary and
 * confidence interval in fields.
 */
import java.util.Vector;

import javax.swing.JDialog;

public class WhittleThread extends Thread {
    JDialog dialog;

    Vector data;
    String summary;
    double ci[];

    WhittleThread(Vector data) {
        this.data = data;
    }

    public void run() {
        this.setPriority(Thread.MIN_PRIORITY);

        Estimator whittle = new Whittle();
        // estimate trims the passed vector in place to a power-of-two length.
        whittle.estimate(data);
        summary = whittle.calcH("wh");
        ci = whittle.whittleCi;
    }
}
