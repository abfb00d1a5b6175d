import java.util.Vector;

/**
 *  A class for computing the bit reversal, the FFT and the FFT of real data (RealFFT).
 */
class FFT {

    // Constants that never change, Implemented as final
    protected static final int MaxFastBits = 16;
    // A Vector to hold the Bit Reverse Tables
    protected static Vector FFTBitTable = new Vector();
    /**
     * Set by estFFT; RealFFT and complexABS read it, so they only give sensible results after
     * estFFT has run.
     */
    public static int FFTsize;
               
    /**
     * Driver Function  ---------------------------------------------- <br>
     * Reads the signal from the file named by the first argument and
     * prints the real FFT of it.
     */

    public static void main(String[] args){
	// openFile also returns -1 when fewer than 64 values are read.
	if(FileUtils.openFile(args[0]) == -1) return;
        Vector signal = new Vector(FileUtils.signal);

	double[][] sp = RealFFT(signal);
        for(int i = 0; i < FFTsize; i++){
	    System.out.println(i+" "+sp[i][0]+" "+sp[i][1]);    
        }
	complexABS(sp);
    }

    /**
     * Initialize FFTBitTable
     */
    protected static void InitFFT(){
        // Table b-1 holds the b-bit reversal of 0..2^b-1. Each call inserts 16 new tables at
        // indices 0..15 and pushes older ones back, so lookups by log2n-1 reach the newest.
        int n, bitsNeeded, val;  
        n = 2;
        for ( bitsNeeded = 1; bitsNeeded <= MaxFastBits;bitsNeeded++ ) {
            FFTBitTable.insertElementAt(new int[n], bitsNeeded-1);
            for ( val = 0; val < n; val++ ) {
                ((int[])FFTBitTable.elementAt(bitsNeeded-1))[val] = ReverseBits(val, bitsNeeded);
	    }
            n = 2 * n;
        }
    }
  
    /**
     * NumberOfBitsNeeded ---------------------------------------------- <br>
     * Number of bits needed to get to that element
     * @return The number of bits neeeded
     * @param n The int value
     */
    protected static int NumberOfBitsNeeded(int n){
        // Returns the position of the lowest set bit, which is log2 n for a power of two; 8 gives
        // 3.
        int i;
        for (i = 0; ; i++) 
	  if((n&(1<<i))!=0)
	    return(i);
    }
  
  
  
    /**
     * ReverseBits ---------------------------------------------- <br>
     *  Support function for the FFT
     * @param index The index Number
     * @param NumBits The bit Value
     * @return The reversed bits
     */
    protected static int ReverseBits(int index,int NumBits){
      int i,rev;
        for (i = rev = 0; i < NumBits; i++) {
            // Shifts the low bit of index into rev each pass; with 3 bits, 6 (110) becomes 3
            // (011).
            rev = (rev << 1) | (index & 1);
            index >>= 1;
        }
        return rev;
    }
  
    
        /**
    * function to compute the log base 2 of the input value
	* @param o   the input value
	* @return double  the log base 2 of the input
	*/
	private static double log2(double o){
			return (Math.log(o) / Math.log(2));
	} 
  
    /**
     * estFFT  ----------------------------------------------<br>
     * Performs the FFT on complex data. The FFT size is the largest
     * power of two not greater than the size of the signal.
     *
     * @param signal is the input signal; its size sets the FFT size.
     * @param realIn the real parts of the input.
     * @param imagIn the imaginary parts of the input, or null.
     *
     * @return an array of FFTsize rows holding the real and imaginary parts.
     */
    public static double[][] estFFT(Vector signal, double[] realIn, double[] imagIn){

        double tempReal, tempImag;
        double angle = 2 * Math.PI;
        int log2n, n;
	
	int size = signal.size();
        // n is the largest power of two not above size; 100 values give n = 64, and samples past n
        // are not used.
        FFTsize  = n = (int) Math.pow(2,(int) Math.floor(log2(size)));
			
        InitFFT();
	
        // ----------------- compute the log2 of size
    
      log2n = NumberOfBitsNeeded(n);
      
        // This is out put data
        double[][] ft = new double[n][2];
        
        // Initialize ft with the input signal in bit-reversed order
        for (int in = 0; in < n; in++ ) {
         
	  int j1;
            // The tables only cover 1 to 16 bits, so larger transforms compute each reversal
            // directly.
            if ( log2n <= MaxFastBits ) {
                int[] FFTTable = (int[])FFTBitTable.elementAt(log2n - 1);
                j1 = FFTTable[in];        
            }
            else {
                j1 = ReverseBits( in, log2n );
            }
            // Placing inputs in bit-reversed order lets the butterfly passes work in place and
            // leave output in natural order.
            ft[j1][0] =  realIn[in];
            ft[j1][1] = (imagIn == null) ? 0 : imagIn[in]; 
        }

        // Butterfly passes, doubling the block size each time
        int blockEnd = 1;
        for (int blockSize = 2; blockSize <= n; blockSize <<= 1) {
            // The recurrence is seeded with the angles -2·delta and -delta, so the first factor
            // computed is angle 0 (1 + 0i), and the m-th is cos(m·delta) + i·sin(m·delta).
            double delta = angle / blockSize;
            double sm2 = Math.sin(-2 * delta);
            double sm1 = Math.sin(-delta);
            double cm2 = Math.cos(-2 * delta);
            double cm1 = Math.cos(-delta);
            double w = 2 * cm1;

            for (int in = 0; in < n; in += blockSize) {
                double ar2 = cm2, ar1 = cm1, ai2 = sm2, ai1 = sm1;
                int k = in;
                // blockEnd is half the block size; element k is paired with k+blockEnd.
                for (int m = 0; m < blockEnd; m++) {
                    // next twiddle factor by the trigonometric recurrence
                    double ar0 = w * ar1 - ar2;
                    ar2 = ar1; ar1 = ar0;
                    double ai0 = w * ai1 - ai2;
                    ai2 = ai1; ai1 = ai0;

                    int k1 = k + blockEnd;
                    tempReal = ar0 * ft[k1][0] - ai0 * ft[k1][1];
                    tempImag = ar0 * ft[k1][1] + ai0 * ft[k1][0];
                    // Lower
                    ft[k1][0] = ft[k][0] - tempReal;
                    ft[k1][1]   = ft[k][1] - tempImag;
                    // Raise 
                    
                    ft[k][0] += tempReal;
                    ft[k][1]   += tempImag;
                    k++;
                }
            }
            blockEnd = blockSize;
        }
		
        return ft;
    }
	
    /**
     * RealFFT  ----------------------------------------------<br>
     * Procedure to execute FFT on Real Data.
     *
     * It calls first estFFT to perform the FFT on complex
     * data, an then does the necessary data manipulations
     * for proper mapping.
     *
     * @param input is the input signal.
     *
     * @return an array of FFTsize rows holding the real and imaginary parts.
     */
    public static double[][] RealFFT(Vector input){
      int size = input.size();
      double theta = Math.PI / size, a1, a0, tmp, t0;
        double s = Math.sin(theta), t = Math.sin(theta / 2);
		
        // copy the data from input to real double arrays

      double[] real = new double[size];
        // Left all zero, so estFFT transforms purely real input.
        double[] imag = new double[size];
        int In;
        for(In = 0; In < size; In++)
	  real[In] = ((Double)(input.elementAt(In))).doubleValue();
         
		
      // Has to run before size is reassigned below, because it sets FFTsize.
      double[][] ft = estFFT(input, real, imag);
        // Starting values of the trigonometric recurrence
        t = -2 * t * t;
	// t now holds cos θ - 1 (since -2·sin²(θ/2) = cos θ - 1), so a0 starts at cos θ and a1 at sin
	// θ.
	a0 = 1 + t; a1 = s;
     
        double t1, t2, t3, t4;
	
        size = FFTsize;
      // Bins out and size-out are combined as a pair; bin size/2 is not touched.
      for (int out = 1; out < size / 2; out++) {
               
            t1 = .5 * (ft[out][0] + ft[size - out][0]);
            t2 = .5 * (ft[out][1] - ft[size - out][1]);
            t3 = .5 * (ft[out][1] + ft[size - out][1]);
            t4 = -.5 * (ft[out][0] - ft[size - out][0]);
            ft[out][0] = t1 + a0 * t3 - a1 * t4;
            ft[out][1] = t2 + a0 * t4 + a1 * t3;
            ft[size - out][0] = t1 - a0 * t3 + a1 * t4;
        ft[size - out][1] = -t2 + a0 * t4 + a1 * t3;
            tmp = a0;

            // Rotates (a0, a1) on by θ using cos(A+θ) = cos A + (cos θ - 1)cos A - sin θ sin A;
            // tmp keeps the old a0 for a1's update.
            a0 = t * a0 - a1 * s + a0;
            a1 = t * a1 + tmp * s + a1;
        }
        // Bin 0 ends up with the sum of its two parts in the real slot and their difference in the
        // imaginary slot.
        t0 = ft[0][0];
        ft[0][0] += ft[0][1];
        ft[0][1] = t0 - ft[0][1];
	
     
    return ft;  
	
    }
		
    
  /**
   * Returns squared magnitudes without a square root; input needs at least FFTsize rows.
   */
  public static double[] complexABS(double[][] input){
	double[] absData = new double[FFTsize];
        for(int i = 0; i < FFTsize; i++) {
	    absData[i] = Math.pow(input[i][0],2) + Math.pow(input[i][1],2);
	}
	return(absData);
    }
}
