/*
 * Turns an XML feed of activity records into an ActivitySetMainModel by SAX parsing. Each
 * m:properties element starts a new ActivitySetModel, and the d:Mandt, d:ActNum and d:ActName end
 * tags fill it from the base parser's getNodeValue(). The closing m:properties appends the record
 * to a list that the main model was given before parsing. Records accumulate in instance fields,
 * so a second parse on the same instance appends to the same list and returns the same main model.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class ActivitySetParser extends AbstractSAXParser {
    private ActivitySetMainModel mActivitySetMainModel = new ActivitySetMainModel();
    ArrayList<ActivitySetModel> mArrActivitySet = new ArrayList<ActivitySetModel>();
    private ActivitySetModel activitySetModel;
    private String key = " ", value = " ";


    @Override
    public IModel parse(String strinp) throws Exception {
        init();
        //set activities in array
        mActivitySetMainModel.setResult(mArrActivitySet);
        // The string is turned into bytes with the platform default charset before SAX reads it.
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        return mActivitySetMainModel;
    }

    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        if (qName.equalsIgnoreCase("m:properties")) {

            activitySetModel = new ActivitySetModel();
        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        // End tags seen before the first m:properties opens are ignored, because no record exists
        // yet to receive them.
        if (activitySetModel == null)
            return;


        if (qName.equalsIgnoreCase("d:Mandt")) {
            activitySetModel.setMandt(getNodeValue());


        }


        if (qName.equalsIgnoreCase("d:ActNum")) {
            activitySetModel.setAct_num(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:ActName")) {
            activitySetModel.setAct_name(getNodeValue());


        }




        if (qName.equalsIgnoreCase("m:properties")) {
            mArrActivitySet.add(activitySetModel);


        }
    }

    public void characters(char[] ch, int start, int length) {
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }

}
