import java.util.Vector;

/**
 * This class implements the Residuals method for estimating the
 * Hurst parameter.
 *
 * Residuals (R). A self-similar signal can be written as
 * X(t) = br(t) + x(t), with br(t) (0 <= t <= m) denotes the regression line of the self-similar
 * signal, and x(t) denotes the residual errors obtained from the regression line.
 *
 * @see Estimator
 */

class Residuals extends Estimator {
	/**Used by median. Is a large number used to seed the value of the range
	*/
    private static final double BIG = 1.0e30;
	/** Used by median. Is a factor used to expand the range during location of the median
	*/
    private static final double AFAC = 1.5;
	/**Used by median. Factor by which a step towards the median is enlarged
	*/
    private static final double AMP = 1.5;
	/** Calculated by median and stores the estimation of the median
	*/
    private static double xmed;
	/** An instance of the Statistics class used by lsfit and not likely to be used again
	*/
	static Statistics stats = new Statistics();

        /**
	 *Estimates the Hurst using the method described and sets the values of logX
	 * and logY to the requisite x and y values for the estimate.
	 *@param x A Vector of double values containing the raw data
	 */
	public void estimate(Vector x) {
		// index counts the powers of e up to half the size; 100 values give mMax = 50, and e, e²,
		// e³ ≤ 50 < e⁴, so index = 3.
		int mMax = (int) Math.floor(x.size() / 2), index = 0;
		Double d;
		double m2Max = Math.E;

		for (; m2Max <= mMax; m2Max = m2Max * Math.E)
			index++;

		int blockLength;
		// Chosen so that e^(index·interval) = size/3; with 100 values interval = ln(33.3)/3 ≈
		// 1.17.
		double interval = Math.log(x.size() / (double) 3) / index;
		double[] dims;
		Vector dels = new Vector();

		// Placeholder at index 0 so that dels[i] lines up with i.
		d = new Double(0d);
		dels.addElement(d);
		// for each index put the corresponding delta value in dels
		for (int i = 1; i < index + 1; i++) {
			// Block length is three times floor(e^(i·interval)), so always a multiple of 3; 100
			// values with i = 1 give 3·3 = 9.
			blockLength = 3 * (int) Math.floor(Math.pow(Math.E, (i * interval)));
			int blocks = (int) Math.floor(((double) (x.size()) / (double) blockLength));
			// Index 0 is left unused; median reads entries 1..blocks.
			dims = new double[blocks + 1];
			for (int k = 1; k <= blocks; k++) {
				dims[k] = lsfit(x, k - 1, blockLength);
			}

			median(dims, blocks);
			dels.insertElementAt(new Double(xmed), i);
		}

		for (int i = 1; i < index + 1; i++) {
			double del = ((Double)(dels.elementAt(i))).doubleValue();
			logY.addElement(new Double(Math.log(del)));
			// The x value is floor(e^(i·interval)), one third of the block length used for that i.
			logX.addElement(new Double(Math.log(Math.floor(Math.pow(Math.E, (i * interval))))));
		}
	}

        /**
	 * Returns the variance of the residuals left after fitting a least-squares line
	 * to the cumulative sums of one block of the data.
	 *@param x A Vector of double values containing the raw data
	 *@param block The index of the block; the block starts at element block*k of x
	 *@param k The length of the block
	 *@return A double containing the residual variance, or 0 if the fit is degenerate.
	 */

	public static double lsfit(Vector x, int block, int k) {
		double sumx, sumy, sumxy, sumx2, xval;
		double[] cumvals = new double[k];
		sumx = sumy = sumxy = sumx2 = 0;
		double[] x1 = new double[k + 1];

		for (int j = 0; j < k; j++) {
			x1[j] = j;
		}

		// Running sums within the block that starts at block*k; values 1, 2, 3 give 1, 3, 6.
		cumvals[0] = ((Double)(x.elementAt(block*k))).doubleValue();
		for (int j = 1; j < k; j++) {
			cumvals[j] = cumvals[j - 1] + (((Double) x.elementAt(j + (block * k))).doubleValue());
		}
		for (int j = 0; j < k; j++) {
			sumy = sumy + cumvals[j];				// sum of cumulative values
			sumx  += x1[j];							// sum of x1
			sumx2 += Math.pow(x1[j], 2);					// sum of x1^2
			sumxy += (cumvals[j] * x1[j]);// sum of x1i * cumulative value i
		}
		// xval = Σx² - (Σx)²/k, which is k times the variance of 0..k-1.
		xval = sumx2 - ((sumx * sumx) / k);

		// This test is zero for k of 1 or 2; blocks from estimate are multiples of 3, so it does
		// not trigger there.
		if (sumx2 - sumx * sumx == 0)
			return 0;

		// Least-squares slope and intercept of the running sums against 0..k-1.
		double aCoeff = (sumxy - ((sumx * sumy) / k)) / xval;
		double bCoeff = (sumy / k) - ((sumx / k) * aCoeff);
		for (int j = 0; j < k; j++) {
			cumvals[j] = cumvals[j] - (aCoeff * j + bCoeff);
		}
		Vector outarray = new Vector();
		for (int j = 0; j < k; j++) {
			outarray.addElement(new Double(cumvals[j]));
		}
		double avg = stats.avg(outarray);

		/*The variance is calculated*/
		double sigma = 0.0;
		for (int i = 0; i < k; i++)
			sigma += Math.pow((cumvals[i] - avg), 2);

		// Sample variance over k-1, so k must be at least 2.
		return sigma / (k - 1);

	}
           /**
	    * Estimates the median of the values x[1..dims] iteratively and stores
	    * it in xmed.
	    *This method is used to calculate the median of the residual variances
	    * computed by lsfit.
	    *@param x A double[] array of values containing the raw data, starting at index 1
	    *@param dims The number of values in x
	    *@see lsfit
	    */
	public static void median(double[] x, int dims) {
		double ep, sum, sumw, next;
		double xlo = -BIG / 2, xhi = BIG / 2;
		// The first step scale is the gap between the first and last values; the first estimate is
		// their midpoint.
		double dx = Math.abs(x[dims] - x[1]);
		int nlo, nhi;
		int count = 1, j;
		xmed = 0.5 * (x[1] + x[dims]);

		for (;;) {
			sum = 0.0;
			sumw = 0.0;
			nlo = 0;
			nhi = 0;
			double maxlo = -BIG / 2;
			double minhi = BIG / 2;

			for (j = 1; j <= dims; j++) {
				if (x[j] != xmed) {
					if (x[j] > xmed) {
						nhi++;
						if(x[j]<minhi) minhi = x[j];
					} else if (x[j] < xmed) {
						nlo++;
						if(x[j]>maxlo)maxlo= x[j];
					}
					// weight each value by the inverse of its distance from the estimate
					double w = 1.0 / (dx + Math.abs(x[j] - xmed));
					sumw += w;
					sum += x[j] * w;
				}
			}
			ep = sum / sumw - xmed;
			// Two or more values more above than below means the median is higher. Jump to the
			// nearest value above, moving further by AMP times ep when ep points upward.
			if (nhi - nlo >= 2) {
				xlo = xmed;
				next = (ep < 0) ? minhi : minhi + ep * AMP;
				// The next estimate is kept inside the bracket; it falls back to halfway to the
				// bound.
				if (next > xhi)
					next = 0.5 * (xmed + xhi);
				dx = AFAC * Math.abs(next - xmed);
				xmed = next;
			} else if (nlo - nhi >= 2) {
				xhi = xmed;
				next = (ep > 0) ? maxlo : maxlo + ep * AMP;
				if (next < xlo)
					next = 0.5 * (xmed + xlo);
				dx = AFAC * Math.abs(next - xmed);
				xmed = next;

			} else {
				// Counts differ by at most one, so the estimate sits next to the median. For an
				// even count the result is the midpoint of its neighbouring values.
				if(dims%2==0){
					if (nhi == nlo) {
						xmed = 0.5 * (minhi + maxlo);
					} else if (nhi > nlo)
						xmed = 0.5 * (xmed + minhi);
					else
						xmed = 0.5 * (xmed + maxlo);
				} else {
					// when nhi == nlo the current estimate is the median
					if (nhi > nlo){
						xmed = minhi;
					} else if (nlo > nhi)
						xmed = maxlo;
				}
				return;
			}
			// Stops when the bracket width is within 1% of both ends, or after 90 passes, and
			// returns the bracket midpoint.
			if ((((xhi - xlo) / xlo) <= 0.01 && ((xhi - xlo) / xhi) <= 0.01) || count >= 90) {
				xmed = (xhi + xlo) / 2;
				return;
			}
			count++;
		}
	}
}
