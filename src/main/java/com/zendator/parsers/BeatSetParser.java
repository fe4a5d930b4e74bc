/*
 * Builds a BeatSetMainModel from an XML feed by SAX parsing, creating one BeatSetModel per
 * m:properties element. Only d:Beatname is read into each record, and the closing m:properties
 * appends the record to the list handed to the main model before parsing. For example, a feed with
 * three m:properties blocks yields three records in document order.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class BeatSetParser extends AbstractSAXParser {
    private BeatSetMainModel mBeatSetMainModel = new BeatSetMainModel();
    ArrayList<BeatSetModel> mArrBeatSetModels = new ArrayList<BeatSetModel>();
    private BeatSetModel mBeatSetModel;
    private String key = "", value = "";

    @Override
    public IModel parse(String strinp) throws Exception {
        init();
        //set items in array
        mBeatSetMainModel.setResult(mArrBeatSetModels);
        // setResult has already received the list at this point, so the returned model reflects
        // the parsed records only as long as it holds that same list.
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        return mBeatSetMainModel;
    }


    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        if (qName.equalsIgnoreCase("m:properties")) {

            mBeatSetModel = new BeatSetModel();
        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {
        if (mBeatSetModel == null)
            return;
        if (qName.equalsIgnoreCase("d:Beatname")) {
            mBeatSetModel.setBeatname(getNodeValue());


        }



        if (qName.equalsIgnoreCase("m:properties")) {
            mArrBeatSetModels.add(mBeatSetModel);


        }
    }

    public void characters(char[] ch, int start, int length) {
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }
}
