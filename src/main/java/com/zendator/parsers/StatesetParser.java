/*
 * Turns an XML string into a StateSetMainModel whose result list gets one StateSetModel per
 * m:properties element, in document order. parse runs init, hands mArrStateSet to the main model,
 * then runs the SAX parser with this object as handler. onStartElement opens an entry, and
 * onEndElement copies d:Land1, d:Bland and d:Bezei into it. The entry is appended when
 * m:properties closes.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.StateSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StatesetParser extends AbstractSAXParser {
    private StateSetMainModel mStateSetMainModel = new StateSetMainModel();
    /**
     * Never emptied, so a second parse on the same instance appends to the first run's entries.
     */
    ArrayList<StateSetModel> mArrStateSet = new ArrayList<>();
    private StateSetModel stateSetModel;
    private String key = "";
    private String value = "";



    @Override
    public IModel parse(String xml) throws Exception {
        init();
        mStateSetMainModel.setResult(mArrStateSet);
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return mStateSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        // Qualified names are matched ignoring case, so m:Properties also opens an entry, but a
        // different prefix does not.
        if (key.equalsIgnoreCase("m:properties")) {
            stateSetModel = new StateSetModel();
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        // Null before the first m:properties start, so end tags there are skipped.
        if (stateSetModel != null) {
            // Each field takes getNodeValue() at its own end tag; for an entry with only d:Bland,
            // setLand1 and setBezei are never called.
            if(qName.equalsIgnoreCase("d:Land1")){
                stateSetModel.setLand1(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Bland")){
                stateSetModel.setBland(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Bezei")){
                stateSetModel.setBezei(getNodeValue());
            }
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrStateSet.add(stateSetModel);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // value holds only the latest chunk of text; the base class still receives every chunk
        // through super.characters.
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

}
