/*
 * Builds a LorrySetMainModel from an XML feed, with one LorrySetModel for each m:properties
 * element. The result list is attached to the main model before the SAX pass. onStartElement
 * starts a record at each m:properties, and onEndElement fills d:Lorrytype and d:Ldesc. The record
 * is appended when m:properties closes. Calling parse again on the same instance appends to the
 * same list.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LorrySetParser extends AbstractSAXParser {

    private LorrySetMainModel lorrySetMainModel = new LorrySetMainModel();

    private LorrySetModel lorrySetModel;

    ArrayList<LorrySetModel> mArrLorrySet = new ArrayList<>();

    private String key = "";
    private String value = "";

    @Override
    public IModel parse(String response) throws Exception {
        init();

        lorrySetMainModel.setResult(mArrLorrySet);
        // The bytes use the platform default charset.
        saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);

        return lorrySetMainModel;
    }

    @Override
    public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException {

        if (name.equalsIgnoreCase("m:properties")) {
            lorrySetModel = new LorrySetModel();
        } else {
            this.key = name;
        }
    }


    @Override
    public void onEndElement(String uri, String localName, String name) throws SAXException {
        // Tags before the first m:properties are skipped. The last record stays current after it
        // is appended, so later d: tags still write into it.
        if (lorrySetModel != null) {

            // Matching uses the prefixed name and ignores case.
            if (name.equalsIgnoreCase("d:Lorrytype"))
                lorrySetModel.setLorrytype(getNodeValue());

            if (name.equalsIgnoreCase("d:Ldesc"))
                lorrySetModel.setLdesc(getNodeValue());


            if (name.equalsIgnoreCase("m:properties")) {
                mArrLorrySet.add(lorrySetModel);
            }
        }
    }

    @Override
    public void characters(char[] chars, int i, int i1) {
        value = new String(chars, i, i1);
        super.characters(chars, i, i1);
    }


    public void getLogin() {
    }
}
