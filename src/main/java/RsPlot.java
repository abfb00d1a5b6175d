import java.util.Vector;

/**
 * This class implements the Rescaled Range method for estimating the
 * Hurst parameter.
 *
 * @see Estimator
 */
class RsPlot extends Estimator {

	/**
	 *Estimates the hurst param using the Rescaled Range method. It sets logX
	 * and logY to the results of this method
	 *@param x A Vector of double values containing the raw data
	 */
	public void estimate(Vector x) {
		int m = (int) Math.floor(x.size() / 2);
		Statistics stats = new Statistics();
		Vector sizes = new Vector();
		// Block sizes are the powers of two from 4 up to half the data size.
		for (int k = 4; k <= m; k *= 2)
			sizes.addElement(new Integer(k));
		Vector mvals = new Vector(), samples, d;
		double val;
		for (int i = 0; i < sizes.size(); i++) {
			int curr_region = ((Integer) sizes.elementAt(i)).intValue();
			// Values past k*curr_region are left out of every block.
			int k = x.size() / curr_region;
			d = new Vector();
			for (int j = 0; j < k; j++) {
				samples = new Vector();
				for (int l = j * curr_region; l < (j + 1) * curr_region; l++)
					samples.addElement(x.elementAt(l));

				double rs = stats.rs(samples);
				double sq = stats.var(samples);
				// A constant block has zero variance; (n-1)/√n is used in place of R/S, so a block
				// of 4 gives 3/2 = 1.5.
				if (sq > 0)
					val = rs / Math.sqrt(sq);
				else
					val = (samples.size() - 1) / Math.sqrt(samples.size());
				d.add(new Double(val));
			}
			// Mean R/S over all blocks of this size; its log is taken below.
			mvals.add(new Double(stats.avg(d)));
		}

		for (int i = 0; i < mvals.size(); i++) {
			double mi = ((Double) mvals.elementAt(i)).doubleValue();

			int ld = ((Integer) sizes.elementAt(i)).intValue();
			mi = Math.log(mi);
			logY.add(new Double(mi));
			logX.add(new Double(Math.log(ld)));
		}
	}
}
