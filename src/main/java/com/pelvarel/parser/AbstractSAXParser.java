package com.pelvarel.parser;

import com.pelvarel.model.IModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Base of the SAX parsers. A subclass calls init(), then saxParser.parse(stream, this), and reads
 * each element in onStartElement/onEndElement; in onEndElement getNodeValue() is the text of the
 * element that just closed. The parser is not namespace aware, so names come as qualified names
 * ("d:IUsrid", "m:properties").
 */
public abstract class AbstractSAXParser extends DefaultHandler implements IParser {

    protected SAXParser saxParser;

    private final StringBuilder mText = new StringBuilder();
    private String mNodeValue = "";

    protected void init() throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(false);
        saxParser = factory.newSAXParser();
        mText.setLength(0);
        mNodeValue = "";
    }

    @Override
    public abstract IModel parse(String response) throws Exception;

    public abstract void onStartElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException, IllegalArgumentException;

    public abstract void onEndElement(String uri, String localName, String qName) throws SAXException;

    /**
     * The text of the element that just closed, trimmed.
     */
    protected String getNodeValue() {
        return mNodeValue;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        mText.setLength(0);
        onStartElement(uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        mNodeValue = mText.toString().trim();
        onEndElement(uri, localName, qName);
        mText.setLength(0);
    }

    /**
     * SAX may hand the text of one element over in several pieces, so they are collected.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        mText.append(ch, start, length);
    }
}
