/*
 * Builds an IncoSetMainModel from an XML feed, with one IncoTermModel for each m:properties
 * element. parse attaches the result list to the main model and then runs the SAX pass.
 * onStartElement creates a fresh record at each m:properties, and onEndElement fills d:Inco1 and
 * d:Bezei. The record is appended when m:properties closes. The list is a field, so repeated parse
 * calls on one instance accumulate records.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.IncoSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.IncoTermModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IncoSetParser extends AbstractSAXParser
{

    private IncoSetMainModel incoSetMainModel = new IncoSetMainModel();

    private IncoTermModel incoTermModel;

    ArrayList<IncoTermModel> mArrIncoTermSet = new ArrayList<>();

    private String key = "";
    private String value = "";

    @Override
    public IModel parse(String response) throws Exception
    {
        init();

        incoSetMainModel.setResult(mArrIncoTermSet);
        // The text is encoded with the platform default charset before parsing.
        saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);

        return incoSetMainModel;
    }

    @Override
    public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException
    {
        if (name.equalsIgnoreCase("m:properties"))
        {
            incoTermModel = new IncoTermModel();
        }
        else
        {
            this.key = name;
        }
    }


    @Override
    public void onEndElement(String uri, String localName, String name) throws SAXException
    {
        // Nothing is recorded until the first m:properties has opened. After a record is appended
        // it stays current, so trailing d: tags still change it.
        if (incoTermModel != null)
        {

            if (name.equalsIgnoreCase("d:Inco1"))
                incoTermModel.setInco1(getNodeValue());

            if (name.equalsIgnoreCase("d:Bezei"))
                incoTermModel.setBezei(getNodeValue());


            // This appends the current record. If a closing m:properties has no opening one before
            // it, the previous record is added a second time.
            if (name.equalsIgnoreCase("m:properties"))
            {
                mArrIncoTermSet.add(incoTermModel);
            }
        }
    }

    @Override
    public void characters(char[] chars, int i, int i1)
    {
        value = new String(chars, i, i1);
        super.characters(chars, i, i1);
    }


    public void getLogin()
    {
    }
}
