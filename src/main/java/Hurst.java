/*
 * Command-line entry point: picks an estimator from the method name and loads the signal through
 * FileUtils. It then either runs the Whittle estimate on its own thread and prints H with its
 * confidence interval, or runs estimate and calcH and writes the points, the summary and a gnuplot
 * script.
 */
import java.util.Vector;

/**
 * Driver Function  ---------------------------------------------- <br>
 * Runs one method for estimating the Hurst parameter on the signal in a file:
 * java Hurst <abs|var|rs|res|wh> <datafile>
 */
class Hurst {

    public static void main(String[] args){
	Estimator est = null;
	// With fewer than two arguments the empty string falls to the usage message, so args[1] is
	// only read once both exist.
	switch(args.length < 2 ? "" : args[0]){
	case "abs": est = new Abs(); break;
	case "var": est = new AggVariance(); break;
	case "rs": est = new RsPlot(); break;
	case "res": est = new Residuals(); break;
	// est stays null here, and that null later selects the Whittle branch.
	case "wh": break;
	default:
	    System.out.println("usage: java Hurst <abs|var|rs|res|wh> <datafile>");
	    return;
	}
	String method = args[0];
	if(FileUtils.openFile(args[1]) == -1){
	    System.out.println("Could not read " + args[1] + ": one or two numeric columns, at least 64 values");
	    return;
	}
	// A copy, since Whittle truncates its input in place.
	Vector signal = new Vector(FileUtils.signal);

	if(est == null){
	    WhittleThread wt = new WhittleThread(signal);
	    wt.start();
	    try{ wt.join(); }
	    catch(InterruptedException e){ return; }
	    System.out.print(wt.summary);
	    System.out.println("95% CI = [" + wt.ci[0] + ", " + wt.ci[1] + "]");
	    return;
	}

	est.estimate(signal);
	String summary = est.calcH(method);
	System.out.print(summary);
	FileUtils.writeResults("temp.out", est.logX, est.logY);
	FileUtils.saveFile(method + ".out", summary);
	// gnuplot tempPlot draws the points of temp.out and the fitted line into <method>.eps
	FileUtils.createPlotfile(method + ".out");
    }
}
