/*
 * Adapts SAX callbacks so that subclasses implement only element start and end, each callback
 * passing its arguments unchanged to the matching abstract method. Text and other events fall
 * through to DefaultHandler, which ignores them.
 */
package evdalio.core.utilities;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler whose subclasses handle only the start and end of elements.
 */
public abstract class BaseSAXHandler extends DefaultHandler {

	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		processStartElement(uri, localName, qName, attributes);
	}

	public void endElement(String uri, String localName, String qName) {
		processEndElement(uri, localName, qName);
	}

	protected abstract void processStartElement(String uri, String localName, String qName, Attributes atts);

	protected abstract void processEndElement(String uri, String localName, String qName);
}
