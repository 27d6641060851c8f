package evdalio.core.trace;

/**
 * Creates the trace producers through which components log; registered in the IOC container as
 * "traceManager".
 */
public class TraceManager {
	/**
	 * Each call builds a new producer, but producers with the same name log through one shared
	 * java.util.logging Logger.
	 */
	public TraceProducer createTraceProducer(String name) {
		return new TraceProducer(name);
	}
}
