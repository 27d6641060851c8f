package evdalio.core.trace;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the messages of one component through java.util.logging under the component's name.
 */
public class TraceProducer {
	private Logger logger;

	public TraceProducer(String name) {
		// Logger.getLogger returns the same logger for the same name. A handler added to that
		// logger, as the test does, sees these messages.
		this.logger = Logger.getLogger(name);
	}

	public void logError(String message) {
		logger.log(Level.SEVERE, message);
	}
}
