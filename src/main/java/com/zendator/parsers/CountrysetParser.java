/*
 * Parses an XML country feed into a CountrySetMainModel holding a list of CountrySetModel records.
 * A record is created when m:properties opens. Its d:Land1 and d:Landx values are copied in from
 * getNodeValue() as their end tags arrive, and the record joins the list when m:properties closes.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class CountrysetParser  extends AbstractSAXParser {
    private CountrySetMainModel mCountrySetMainModel = new CountrySetMainModel();
    ArrayList<CountrySetModel> mArrCountrySet = new ArrayList<CountrySetModel>();
    private CountrySetModel countrySetModel;
    private String key = "", value = "";


    @Override
    public IModel parse(String strinp) throws Exception {
        init();
        //set countries in array
        mCountrySetMainModel.setResult(mArrCountrySet);
        // The XML text is converted to bytes with the platform default charset, then handed to the
        // SAX parser with this object as the handler.
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        return mCountrySetMainModel;
    }




    public void getLogin() {

    }

    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        if (qName.equalsIgnoreCase("m:properties")) {

            countrySetModel = new CountrySetModel();
        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        // Skips end tags that arrive while no record has been opened yet.
        if (countrySetModel == null)
            return;


        if (qName.equalsIgnoreCase("d:Land1")) {
            countrySetModel.setLand1(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:Landx")) {
            countrySetModel.setLandx(getNodeValue());


        }

        // For example, two blocks, one with d:Land1 and d:Landx and another with only d:Land1,
        // give two records. In the second record, landx is never assigned.
        if (qName.equalsIgnoreCase("m:properties")) {
            mArrCountrySet.add(countrySetModel);


        }
    }

    public void characters(char[] ch, int start, int length) {
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }
}
