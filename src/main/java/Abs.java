import java.util.Vector;

/**
 * This class implements the Absolute Value method for estimating the
 * Hurst parameter.
 *
 * @see Estimator
 */

class Abs extends Estimator{

 /**
  *Estimate the hurst parameter using the absolute value method.
  * Sets the values of logX and logY to the results of this method
  *@param x A Vector of double values containing the raw data
  */
 public void estimate(Vector x){
  // Block sizes are the powers of two from 2 up to half the data size; 100 values give 2, 4, 8,
  // 16, 32.
  int m = (int)Math.floor(x.size()/2);
  Vector sizes = new Vector();
  Double d;
  for(int k = 2; k <= m; k *= 2)
   sizes.addElement(new Integer(k));

  Statistics stats = new Statistics();
  // Each block mean is measured against this overall mean, not against the mean of its own block.
  double u = stats.avg(x);
  Vector means, samples = new Vector(), dims = new Vector();
  for(int i = 0; i < sizes.size(); i++){
   int m2 = ((Integer)sizes.elementAt(i)).intValue();
   int blocks = x.size()/m2;
   int startpoint = 0, endpoint = 0;

   means = new Vector();
   // Values past blocks*m2 are left out; with 100 values and m2 = 32 there are 3 blocks and the
   // last 4 values go unused.
   for(int k = 0; k < blocks; k++){
    samples = new Vector();
    for(int j = (k*m2); j < (k+1)*m2; j++)
     samples.addElement(x.elementAt(j));
    d = new Double(stats.avg(samples));
    means.add(d);
   }

   double sum=0;
   startpoint = 0; endpoint = means.size();
   for(int k = startpoint; k < endpoint; k++)
    sum += Math.abs(((Double)means.elementAt(k)).doubleValue() - u);

   d = new Double(sum/(endpoint-startpoint));
   dims.add(d);
  }

  // First point: log x = 0 (block size 1), paired with the log mean absolute deviation of the raw
  // series.
  double sum1 = 0;
  for(int j = 0; j < x.size(); j++)
   sum1 += Math.abs(((Double)x.elementAt(j)).doubleValue() - u);
  logX.insertElementAt(new Double(0d), 0);
  logY.insertElementAt(new Double(Math.log(sum1/x.size())), 0);

  for(int l = 0; l < dims.size(); l++){
   double dl = ((Double)dims.elementAt(l)).doubleValue();
   int ml = ((Integer)sizes.elementAt(l)).intValue();
   dl = Math.log(dl);
   logY.add(new Double(dl));
   logX.add(new Double(Math.log(ml)));
  }

 }
}
