/*
 * Reads one response from an XML string into a single SalesOrderXmlResponse. parse runs init, then
 * the SAX parser, and returns that object. There is no entry list: an m:properties start does
 * nothing. d:Salesdocument and d:o_error_msg are copied wherever they close in the document.
 */
package com.zendator.parsers;

import com.zendator.models.salesorder.SalesOrderXmlResponse;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SalesOrderResponseParser extends AbstractSAXParser{
    /**
     * Created once per instance and returned by every parse call, so a later parse reuses it and
     * only overwrites fields whose tags appear.
     */
    private SalesOrderXmlResponse mResponse = new SalesOrderXmlResponse();
    private String key = "";
    private String value = "";


    @Override
    public IModel parse(String xml) throws Exception {
        init();
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return mResponse;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        if (key.equalsIgnoreCase("m:properties")) {
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        // mResponse is set at construction and never reassigned, so this check always passes.
        if (mResponse != null) {
            // If either tag appears more than once, the last end tag's value wins.
            if(qName.equalsIgnoreCase("d:Salesdocument")){
                mResponse.setSalesdocument(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:o_error_msg")){
                mResponse.setO_error_msg(getNodeValue());
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

    public void getLogin()
    {

    }
}
