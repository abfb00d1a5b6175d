import java.util.Vector;

/**
 * This class implements the Aggregated Variance method for
 * estimating  Hurst parameter
 * @see Estimator
 */



class AggVariance extends Estimator{

 /**
  *Estimate the hurst parameter using the aggregated variance method.
  * Sets the values of logX and logY to the results of this method
  *@param x A Vector of double values containing the raw data
  */
 public void estimate(Vector x){
  int m = (int)Math.floor(x.size()/2);
  Vector sizes = new Vector();
  Double d;
  // Block sizes are the powers of two from 2 up to half the data size; 100 values give 2, 4, 8,
  // 16, 32.
  for(int k = 2; k <= m; k *= 2)
   sizes.addElement(new Integer(k));

  Statistics stats = new Statistics();
  double u = stats.avg(x);
  Vector means, samples = new Vector(), dims = new Vector();
  for(int i = 0; i < sizes.size(); i++){
   int m2 = ((Integer)sizes.elementAt(i)).intValue();
   // Values past blocks*m2 are left out; m2 is at most half the size, so there are always at least
   // 2 blocks.
   int blocks = x.size()/m2;
   int startpoint = 0, endpoint = 0;

   means = new Vector();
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
    sum += Math.pow(((Double)means.elementAt(k)).doubleValue() - u, 2);

   // Sample variance of the block means over blocks-1; having 2 or more blocks keeps the divisor
   // at 1 or more.
   d = new Double(sum/((endpoint-startpoint)-1));
   dims.add(d);
  }

  // First point: log x = 0 (block size 1), paired with the log variance of the raw series.
  logX.insertElementAt(new Double(0d), 0);
  logY.insertElementAt(new Double(Math.log(stats.var(x))), 0);

  for(int l = 0; l < dims.size(); l++){
   double dl = ((Double)dims.elementAt(l)).doubleValue();
   int ml = ((Integer)sizes.elementAt(l)).intValue();
   dl = Math.log(dl);
   logY.add(new Double(dl));
   logX.add(new Double(Math.log(ml)));
  }

 }
}
