/*
 * Reads an XML error response and copies the text of its message element into an
 * ErrorXmlResponseModel, which parse returns after the SAX pass ends.
 */
package com.zendator.parsers;

import com.zendator.models.ErrorXmlResponseModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ErrorParser extends AbstractSAXParser
{

	private ErrorXmlResponseModel mErrorModel = new ErrorXmlResponseModel();

	private String key = "";

	private String value = "";
	@Override
	public IModel parse(String response) throws Exception
	{

		init();
		saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);

		return mErrorModel;
	}

	@Override
	public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException
	{
		this.key = name;
	}

	@Override
	public void onEndElement(String uri, String localName, String name) throws SAXException
	{

		if (mErrorModel != null)
		{

			// The name is matched ignoring case and with no prefix, at any depth. If several
			// message elements appear, the last one wins.
			if (name.equalsIgnoreCase("message"))
				mErrorModel.setMessage(getNodeValue());


		}
	}

	@Override
	public void characters(char[] chars, int start, int length)
	{
		value = new String(chars, start, length);
		super.characters(chars, start, length);
	}


	public void getLogin()
	{
	}
}
