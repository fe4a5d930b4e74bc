/*
 * Converts an XML brand feed into a BrandSetMainModel. Each m:properties start creates a
 * BrandSetModel, and the d:Brand and d:Name end tags set its two fields from getNodeValue(). The
 * m:properties end tag appends the record to the result list. Tag names are compared with
 * equalsIgnoreCase on the full prefixed name, so a feed using another namespace prefix would fill
 * nothing.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public  class BrandSetParser  extends AbstractSAXParser {
    private BrandSetMainModel mBrandSetMainModel = new BrandSetMainModel();
    ArrayList<BrandSetModel> mArrBrandSet = new ArrayList<BrandSetModel>();
    private BrandSetModel brandSetModel;
    private String key = "", value = "";


    @Override
    public IModel parse(String strinp) throws Exception {
        init();
        //set brands in array
        mBrandSetMainModel.setResult(mArrBrandSet);
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        return mBrandSetMainModel;
    }



    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        if (qName.equalsIgnoreCase("m:properties")) {

            brandSetModel = new BrandSetModel();
        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        // When there is no current record, as before the first m:properties, end tags are skipped
        // instead of failing on null.
        if (brandSetModel == null)
            return;


        if (qName.equalsIgnoreCase("d:Brand")) {
            brandSetModel.setBrand(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Name")) {
            brandSetModel.setName(getNodeValue());


        }

        if (qName.equalsIgnoreCase("m:properties")) {
            mArrBrandSet.add(brandSetModel);


        }
    }

    public void characters(char[] ch, int start, int length) {
        // value is replaced by each chunk, and the chunk is passed on to the base class unchanged.
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }
}
