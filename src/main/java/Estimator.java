/*
 * Turns log-log points into an estimate of H: a subclass's estimate fills logX and logY, then
 * calcH fits a least squares line through them and maps the slope to H by method. For wh, calcH
 * skips the fit and reports whittleH, which must be set beforehand.
 */
import java.util.Vector;

/**
 * The common part of the methods for estimating the Hurst parameter: each
 * estimate fills logX and logY with its log-log points, and calcH derives H.
 */
abstract class Estimator {
    Vector logX = new Vector();
    Vector logY = new Vector();
    // Set by Whittle, which gives H and its 95% CI directly
    double whittleH;
    double[] whittleCi;

    /**
     * Estimate the hurst parameter and set logX and logY.
     *@param x A Vector of double values containing the raw data
     */
    public abstract void estimate(Vector x);

    /**
     * Fits the least squares line through logX, logY and derives H from its slope.
     *@param method one of "abs", "var", "rs", "res" or "wh"
     *@return the summary: "slope = a intercept = b" on the first line, then "H = h"
     */
    public String calcH(String method) {
        if (method.equals("wh"))
            return "H = " + whittleH + "\n";

        int n = logX.size();
        double sumx = 0, sumy = 0, sumxy = 0, sumx2 = 0;
        for (int i = 0; i < n; i++) {
            double xi = ((Double) logX.elementAt(i)).doubleValue();
            double yi = ((Double) logY.elementAt(i)).doubleValue();
            sumx += xi;
            sumy += yi;
            sumxy += xi * yi;
            sumx2 += xi * xi;
        }
        // Closed-form least squares; points (0,-1) to (3,0.5) give slope (4*1-6*-1)/(4*14-36) =
        // 0.5 and intercept (-1-0.5*6)/4 = -1.
        double slope = (n * sumxy - sumx * sumy) / (n * sumx2 - sumx * sumx);
        double intercept = (sumy - slope * sumx) / n;

        double h;
        // Any unrecognised method string falls to the last branch and gets H equal to the slope.
        if (method.equals("abs"))
            h = slope + 1;
        else if (method.equals("var"))
            h = 1 + slope / 2;
        else if (method.equals("res"))
            h = slope / 2;
        else // rs
            h = slope;
        return "slope = " + slope + " intercept = " + intercept + "\nH = " + h + "\n";
    }
}
