import java.util.Vector;

class Whittle extends Estimator {
    double Hlow; // lower bound of 95% CI
    double Hup; // upper bound of 95% CI
    double H; //minimizer of the Qeta function

    // specifies the tolerance within which the search for the minimum
    //of Qeta occurs
    protected static final double tolerance = 0.0000001;
    // Scale factor computed by Qeta and specFGN
    private static double theta;
    // values of the spectral density for the FGN process. Used for calc. Qeta
    private static double[] specs;

    //square root of the computer's floating point precision, used in optimization
    private static final double SQRT_EPSILON = 1.49012e-08;
    // Number of obs. for estimating the derivatives in CetaFGN()
    protected static final int LM = 10000;
    // A small number used for the calculation of the derivative
    // of the spectral density function.
    protected static final double DELTA = 0.000000001;

    public void estimate(Vector data) {
        // Truncate to 2^n observations
        int n = (int) Math.pow(2, (int) (Math.floor(log2(data.size()))));

        // Size is read once because each removal shrinks the Vector; the loop drops data_sz - n
        // trailing elements.
        int data_sz = data.size();
        for (int i = n + 1; i <= data_sz; i++)
            data.removeElementAt(data.size() - 1);

        //compute Fourier transform of the real series
        double[] I = FFT.complexABS(FFT.RealFFT(data)); //periodogram of the raw series
        // Periodogram scale 2*pi*N; the shift below drops the zero-frequency ordinate.
        double norm = 2 * Math.PI * data.size();

        //remove first entry of spectrum from the rest of the array
        //and normalize
        for (int i = 0; i < FFT.FFTsize - 1; i++)
            I[i] = I[i + 1] / norm;

        //find the min of the Qeta function
        H = findMin(I, data.size());
        this.whittleH = H; //H derived from Whittle method

        // Re-evaluated at the minimizer so the static theta and specs hold values for H, not for
        // the last trial point.
        Qeta(H, I, data.size());
        double CH = CetaFGN(H);
        // Variance of H is C(H)/N, so the interval is H plus or minus 1.96 standard errors.
        double varH = CH / data.size();
        Hlow = H - 1.96 * Math.sqrt(varH);
        Hup = H + 1.96 * Math.sqrt(varH);

        this.whittleCi = new double[2];
        this.whittleCi[0] = Hlow;
        this.whittleCi[1] = Hup;
    }

    //auxiliary routine for computing the base 2 logarithm
    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    //This routine performs a one-dimensional minimization of the function Qeta
    //Uses Brent's method to find the minimum
    private static synchronized double findMin(double[] I, int m) {
        // About 0.381966; the search starts at x = 0.5 + 0.381966 * 0.5, about 0.690983, inside
        // [0.5, 1].
        final double golden = (3 - Math.sqrt(5)) / 2;
        double a = 0.5, b = 1.0;
        double x = a + golden * (b - a);
        double w = x, v = x;
        double fx = Qeta(x, I, m);
        double fw = fx, fv = fx;
        double m1, tol, tol1, tol2, u, p, q, r, fu, d = 0.0;

        // Leaves only when x is within tol2 of the bracket midpoint; there is no iteration cap.
        for (; ;) {
            m1 = 0.5 * (a + b);

            tol = tolerance;
            tol1 = SQRT_EPSILON * Math.abs(x) + tol / 3;
            tol2 = 2 * (tol1);

            if (Math.abs(x - m1) + 0.5 * (b - a) <= tol2)
                return x;

            // golden section step into the larger part of the interval
            if (x < m1)
                d = golden * (b - x);
            else
                d = golden * (a - x);

            // A parabola is fitted only when x and w differ by at least tol1, otherwise the fit is
            // degenerate.
            if (Math.abs(x - w) >= tol1) {

                r = (x - w) * (fx - fv);
                q = (x - v) * (fx - fw);
                p = (x - v) * q - (x - w) * r;
                q = 2 * (q - r);

                if (q > 0.0)
                    p = -p;
                else
                    q = -q;

                // accept the parabolic step only if it stays inside the interval
                if (Math.abs(p) < Math.abs(d * q) &&
                        p > q * (a - x + tol2) && p < q * (b - x - tol2))
                    d = p / q;
            }

            // Steps never land closer than tol1 to x, so Qeta is not re-evaluated at nearly the
            // same point.
            if (Math.abs(d) >= tol1) u = x + d;
            else if (d > 0) u = x + tol1;
            else u = x - tol1;

            fu = Qeta(u, I, m);

            // u is the new best point, so the old x becomes the bound on the far side.
            if (fu <= fx) {
                if (u < x) b = x;
                else a = x;

                v = w;
                w = x;
                x = u;
                fv = fw;
                fw = fx;
                fx = fu;
            } else {
                if (u < x) a = u;
                else b = u;

                if (fu <= fw || w == x) {
                    v = w;
                    w = u;
                    fv = fw;
                    fw = fu;
                } else if (fu <= fv || v == x || v == w) {
                    v = u;
                    fv = fu;
                }
            }
        }
    }

    //auxiliary routine for computing the test statistic associated with the
    //W estimator
    private static double Qeta(double eta, double[] I, int in) {
        int n;
        // Fourier frequencies used, e.g. 512 observations give 255.
        n = (int) Math.floor((in - 1) / 2.0);
        double[] T = new double[n];
        double[] U = new double[n];
        double sumT = 0.0, sumU = 0.0;

        specs = specFGN(eta, in);

        for (int i = 0; i < n; i++) {
            T[i] = I[i] / specs[i];
            U[i] = T[i] * T[i];

            sumT = sumT + T[i];
            sumU = sumU + U[i];
        }
        sumU = 4 * Math.PI / in * sumU;
        sumT = 4 * Math.PI / in * sumT;
        // Overwrites the theta just set by specFGN.
        theta = sumT / (2 * Math.PI);
        return (sumT);
    }

    private static double[] specFGN(double eta, int m)
    //Compute the spectral density of fractional Gaussian noise with Hurst
    //parameter specified by eta at the frequencies specified by the fourier
    //fundamental frequencies.
    {
        final double constant, beta;
        int i, n, k;
        final int itupper = 200; //upper limit on the number of terms
        //to be taken in the sum

        double[] x, y, s;
        double sum, sume;

        //Calculate fundamental freq. for estimation of spectral density function
        n = (int) Math.floor((m - 1) / 2.0);

        x = new double[n];
        y = new double[n];
        s = new double[n];


        // For eta = 0.75, beta = -2.5 and logGamma receives 2.5.
        beta = -2 * eta - 1;
        constant = (1.0 / Math.PI) *
                Math.exp(logGamma(-beta)) *
                Math.sin(Math.PI * eta);

        //the fundamental frequencies
        double freq = 2 * Math.PI / m;


        //calculate the x vector, the fundamental frequencies multiplied by i
        for (int i1 = 0; i1 < n; i1++)
            x[i1] = freq * (i1 + 1);


        for (int k1 = 0; k1 < n; k1++) {
            sume = 0;
            // Aliased terms for j = 1..200 on both sides; the j = 0 term is added after the loop.
            for (int j1 = 1; j1 <= itupper; j1++) {
                sume = sume + Math.pow(Math.abs(2 * Math.PI * j1 + x[k1]), beta) +
                        Math.pow(Math.abs(-2 * Math.PI * j1 + x[k1]), beta);
            }

            sume = sume + Math.pow(x[k1], beta);

            y[k1] = (1 - Math.cos(x[k1])) * constant * sume;
            //use a log scale to increase
            //the precision and avoid overflow problems
            s[k1] = Math.log(y[k1]);
        }

        sum = 0;
        for (i = 0; i < n; i++) {
            sum = sum + s[i];
        }
        // Geometric-mean style scale; dividing by it leaves only the spectral shape.
        theta = Math.exp(sum * 2 / m);
        for (k = 0; k < n; k++) {
            y[k] = y[k] / theta;
        }

        return y;
    }

    //Lanczos approximation of the logarithm of the gamma function
    public static double logGamma(double xe) {
        double[] cof = {76.18009172947146, -86.50532032941678,
                24.01409824083091, -1.231739572460166,
                0.001208650973866179, -0.5395239384953e-5};
        int j;
        double x, y, ser, tmp;
        x = xe;
        y = xe;
        tmp = x + 5.5;
        tmp -= (x + 0.5) * Math.log(tmp);
        ser = 1.000000000190015;
        for (j = 0; j <= 5; j++) ser += cof[j] / ++y;
        return -tmp + Math.log(2.5066282746310007 * ser / x);
    }

    private static double CetaFGN(double eta) {
        // Calculates the inverse of the fisher info. matrix
        int k;
        double sum = 0;
        int n = (int) Math.floor((LM - 1) / 2.0);

        // Caluculate the spectral densities around the minimizer, and then calculate
        // the derivatives of which to calc. the CRLB.
        double[] spec1 = specFGN(eta, LM);
        // Forward difference of log spectrum with step DELTA approximates its derivative in eta.
        double[] spec2 = specFGN(eta + DELTA, LM);

        for (k = 0; k < n; k++) {
            // save some memory by reusing spec2
            spec2[k] = Math.log(spec2[k] / spec1[k]);
            spec2[k] = spec2[k] / DELTA;
            sum = sum + spec2[k] * spec2[k];
        }
        // Simplifies to LM divided by the sum of squared derivatives.
        return (4 * Math.PI / (4 * Math.PI / LM * sum));
    }
}
