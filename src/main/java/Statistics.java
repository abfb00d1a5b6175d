/*
 * Helpers over a Vector of Double values: avg feeds both var and rs, so each of those makes one
 * pass for the mean and another for its own sum.
 */
import java.util.Vector;

/**
 * Mean, sample variance and range of the running sums, over a Vector of Double values.
 */
class Statistics {

    /**
     * @param x A Vector of double values
     * @return the mean of x
     */
    public double avg(Vector x) {
        double sum = 0;
        for (int i = 0; i < x.size(); i++)
            sum += ((Double) x.elementAt(i)).doubleValue();
        return sum / x.size();
    }

    /**
     * @param x A Vector of double values
     * @return the sample variance of x, over n-1
     */
    public double var(Vector x) {
        double u = avg(x), sum = 0;
        for (int i = 0; i < x.size(); i++)
            sum += Math.pow(((Double) x.elementAt(i)).doubleValue() - u, 2);
        // Divides by n-1, so a single value gives 0/0 (NaN), and 1,2,3,4 gives 5/3.
        return sum / (x.size() - 1);
    }

    /**
     * The range R of the rescaled range method.
     * @param x A Vector of double values
     * @return the largest minus the smallest running sum of the deviations from the mean
     */
    public double rs(Vector x) {
        // The last running sum is 0, so 0 starts both bounds.
        double u = avg(x), sum = 0, max = 0, min = 0;
        for (int i = 0; i < x.size(); i++) {
            sum += ((Double) x.elementAt(i)).doubleValue() - u;
            max = Math.max(max, sum);
            min = Math.min(min, sum);
        }
        // For 1,2,3,4 the running sums are -1.5,-2,-1.5,0, so the range is 0-(-2) = 2.
        return max - min;
    }
}
