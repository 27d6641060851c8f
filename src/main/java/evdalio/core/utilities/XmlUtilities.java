package evdalio.core.utilities;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class XmlUtilities {

	/**
	 * Parses the stream with the JDK's SAX parser, not namespace-aware, so the handler sees
	 * qualified names. A parse or I/O failure is thrown as an unchecked exception.
	 */
	public static void handleSAX(InputStream is, BaseSAXHandler handler) {
		try {
			// A new factory and parser on each call, so no parser state is shared between parses.
			SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// The cause is kept, so the original parse or I/O error stays in the stack trace.
			throw new IllegalStateException(e);
		}
	}
}
