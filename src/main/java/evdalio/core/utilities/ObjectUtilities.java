package evdalio.core.utilities;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ObjectUtilities {

	/**
	 * Returns the stack trace of the throwable as a String.
	 */
	public static String printExceptionStack(Throwable throwable) {
		StringWriter writer = new StringWriter();
		// Includes the causes and suppressed exceptions as printStackTrace prints them.
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
