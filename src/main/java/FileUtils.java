import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * I use this util file to read/write a file One parameter is taken FileName
 * and depending if you are writing a file you call the method with (FileName, String)
 */
class FileUtils{

    /**
     * Both vectors are static and shared; openFile clears both before it reads a file.
     */
    public static Vector signal = new Vector(); // Stores the data from the signal
    public static Vector x = new Vector(); // This stores the actual level count.
                                      
    /**
     * This function takes a filename as a parameter and returns
     * one more than the number of lines in that file
     *
     * @param filename is the name of the file we are reading.
     *
     * @return one more than the number of lines in that file, or -1 on error
     */
    public static long getNumberOfLines(String filename){
	// Starting at 1 makes the result the line count plus one; an empty file gives 1.
	long count = 1;
	try(BufferedReader in =
		new BufferedReader(new FileReader(filename))){
	    String str = in.readLine();
	    while(str != null){count++; str = in.readLine();}
	}
	catch(IOException e) {return -1;}
   return count;
    }

    /**
     * This function takes a filename as a parameter and reads
     * the stored sequences into a vector.
     *
     * @param filename is the name of the file
     * that we want to open
     *
     * @return an integer telling us if the function was
     * succesful or not. (0 good; -1 error).
     */
    public static int openFile(String filename){
	signal.clear();
	x.clear();
	Double tempval;
	boolean justonecol = false; 
	try(BufferedReader in =
		new BufferedReader(new FileReader(filename))){
	    String s = in.readLine();
	    if(s == null) return -1;
	    // The first line sets the format for the whole file: one token means a single column, two
	    // tokens means x and signal columns, and anything else fails.
	    StringTokenizer strtok = new StringTokenizer(s);
     
	    switch(strtok.countTokens()){
	    case 1:
		justonecol = true;
		break;
	    case 2: break;
	    default:
		return -1;
	    }
      
	    while(s != null){
		strtok = new StringTokenizer(s);
		try{
		    if(justonecol == false){
			tempval = new Double(strtok.nextToken());
			x.add(tempval);
			tempval = new Double(strtok.nextToken());
		    }
		    else tempval = new Double(s);
                                }
		catch(NumberFormatException | NoSuchElementException e){
		    // Any non-numeric or missing value fails the whole read; values read so far stay in
		    // signal and x.
		    return -1;
		}

		signal.add(tempval);
		s = in.readLine();
	    }
	    // For a one-column file, x takes a copy of the signal values.
	    if(justonecol)
		for(int i = 0; i < signal.size(); i++)
		    x.add(signal.elementAt(i));
	}
	catch (IOException e) { return -1; }
        
 	// Fewer than 64 values counts as an error, but the values stay loaded in signal.
 	if(signal.size() < 64) return (-1);

	return 0;
    }

    /**
     * This function takes a filename as a parameter and writes the
     * passed string to that file.
     *
     * @param filename is the name of the file to save to
     * @param outputstr is the data to save
     *
     * @return an integer telling us if the function was succesful or
     * not. (0 good; -1 there was an error).
     */
    public static int saveFile(String filename, String outputstr){
	try(BufferedWriter out =
		new BufferedWriter(new FileWriter(filename))){
	    out.write(outputstr);
	    out.flush();

                }
	catch (IOException e){
	    return -1;
	}
	return 0;
    }

    /**
     * Creates the gnuplot file "tempPlot" for the results stored
     * in the given file.
     *
     * @param filename is the name of the results file
     *
     * @return always 0; errors are printed.
     */
    public static int createPlotfile(String filename){
	try(BufferedWriter out =
		new BufferedWriter(new FileWriter("tempPlot"));
	    BufferedReader in =
		new BufferedReader(new FileReader(filename))){

	    String hdr, tempstr;

	    out.write("set style data points\n");
	    // hdr is the file name up to its first '.'; "rs.out" gives "rs", which labels the y axis
	    // and names the .eps output.
	    StringTokenizer strtok = new StringTokenizer(filename,".");
	    hdr = strtok.nextToken();
	    out.write("set xlabel \"Levels\"\n");
	    out.write("set ylabel \""+hdr+"\"\n");
	    out.write("set grid\n");
	    tempstr = "set output \""+ hdr +".eps\"\n"; 
	    out.write(tempstr);
	    out.write("set terminal postscript eps 22\n");

	    String leastsquares = in.readLine();
            // Skips ahead to the first line that '=' splits into at least two non-empty pieces.
            while(true){
	      if(leastsquares == null) throw new IOException(" no fit in " + filename);
	      strtok = new StringTokenizer(leastsquares, "=");
	      if(strtok.countTokens() >=2 ) break;
	      leastsquares = in.readLine(); }

	    strtok = new StringTokenizer(leastsquares, "=");
	    String[] s1 = new String[2];
	      
	    // The text before the first '=' is dropped. The first word after the next two '=' signs
	    // becomes the slope (s1[0]) and the intercept (s1[1]). "a = 0.8 b = -1.2" plots -1.2 +
	    // x*(0.8), so three pieces are needed.
	    s1[0] = strtok.nextToken();
	    for(int i = 0; i < 2; i++){
	      s1[i] = strtok.nextToken();
	      StringTokenizer words = new StringTokenizer(s1[i]);
	      s1[i] = words.nextToken();
	    }
        
	    // The points come from the fixed file "temp.out", not from filename.
	    tempstr = "plot \"temp.out\"," + s1[1] + " + x*(" + s1[0] + ") with lines";

	    out.write(tempstr);
	    out.flush();
                }
	catch (IOException e){
	    System.out.println("File Error"+e.getMessage());
	    // Errors also return 0, so callers cannot tell failure from the return value.
	    return 0;
                };
	return 0;
    }

    /**
     * This function writes the x and y values to a file, one pair
     * per line separated by a space.
     *
     * @param filename is the name of the file to write to
     * @param xvals is the x data to write out
     * @param yvals is the y data to write out
     *
     * @return always 0; errors are printed.
     */
    public static int writeResults(String filename,Vector xvals, Vector yvals){
	try(BufferedWriter out =
		new BufferedWriter(new FileWriter(filename))){
	    String xstr, ystr, tempstr;
	    double dbl;
	    // yvals must hold at least as many entries as xvals.
	    for(int i = 0; i < xvals.size(); i++){
		dbl = ((Double) xvals.elementAt(i)).doubleValue();
		xstr = String.valueOf(dbl);
		dbl = ((Double) yvals.elementAt(i)).doubleValue();
		ystr = String.valueOf(dbl);
		tempstr = xstr+" "+ystr+"\n";
		out.write(tempstr);
	    }
	    out.flush();
                }
	catch (IOException e){
	    System.out.println("File Write Error"+e.getMessage());
	    return 0;
	}
	return 0;
    }
}
