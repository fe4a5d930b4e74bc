/*
 * Fills a CitySetMainModel from an XML city feed, creating one CitySetModel per m:properties
 * element. The d:State, d:Land1, d:Cityc and d:Bezei end tags each copy getNodeValue() into the
 * current record. The closing m:properties adds that record to the list given to the main model
 * before parsing began. All state lives in fields created with the parser, so a reused instance
 * keeps appending.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.CitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class CitysetParser extends AbstractSAXParser {
    private CitySetMainModel mCitySetMainModel = new CitySetMainModel();
    ArrayList<CitySetModel> mArrCitySet = new ArrayList<CitySetModel>();
    private CitySetModel citySetModel;
    private String key = "", value = "";


    @Override
    public IModel parse(String strinp) throws Exception {
        init();
        //set cities in array
        mCitySetMainModel.setResult(mArrCitySet);
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        return mCitySetMainModel;
    }




    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        if (qName.equalsIgnoreCase("m:properties")) {

            citySetModel = new CitySetModel();
        } else {

            // key ends up holding the name of the most recently opened element other than
            // m:properties.
            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        if (citySetModel == null)
            return;


        if (qName.equalsIgnoreCase("d:State")) {
            citySetModel.setStated(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:Land1")) {
            citySetModel.setLand1(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Cityc")) {
            citySetModel.setCityc(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Bezei")) {
            citySetModel.setBezei(getNodeValue());


        }

        // A record is appended once per closing m:properties. For example, four city tags followed
        // by one close produce one entry with all four fields set.
        if (qName.equalsIgnoreCase("m:properties")) {
            mArrCitySet.add(citySetModel);


        }
    }

    public void characters(char[] ch, int start, int length) {
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }


}
