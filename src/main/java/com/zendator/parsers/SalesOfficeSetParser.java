/*
 * Turns an XML string into a SalesAreaMainModel whose result list gets one SalesAreaSetModel per
 * m:properties element. parse runs init, links mArrAreaSet to the main model, then runs the SAX
 * parser with this object as handler. An entry is created at each m:properties start. onEndElement
 * then fills six fields from d: elements, and the entry is appended when m:properties closes.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SalesOfficeSetParser extends AbstractSAXParser {
    private SalesAreaMainModel mAreaSetMainModel = new SalesAreaMainModel();
    /**
     * Shared by every parse call on this instance; nothing clears it.
     */
    ArrayList<SalesAreaSetModel> mArrAreaSet = new ArrayList<>();
    private SalesAreaSetModel areaSetModel;
    private String key = "";
    private String value = "";


    @Override
    public IModel parse(String xml) throws Exception {
        init();
        mAreaSetMainModel.setResult(mArrAreaSet);
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return mAreaSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        // A new entry starts here; fields not present in the XML stay at whatever
        // SalesAreaSetModel sets by default.
        if (key.equalsIgnoreCase("m:properties")) {
            areaSetModel = new SalesAreaSetModel();
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        // The six names are distinct, so one end tag triggers at most one setter; d:SPART maps to
        // setDivision, d:VKBUR to setSalesOffice and d:ZZONE to setZone.
        if (areaSetModel != null) {
            if(qName.equalsIgnoreCase("d:AREA")){
                areaSetModel.setArea(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:VTWEG")){
                areaSetModel.setVTWEG(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:SPART")){
                areaSetModel.setDivision(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:VKBUR")){
                areaSetModel.setSalesOffice(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:TERRITORY")){
                areaSetModel.setTerritory(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:ZZONE")){
                areaSetModel.setZone(getNodeValue());
            }
            // Appended only when its m:properties end tag arrives; if the SAX parser throws first,
            // the list keeps only the earlier entries.
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrAreaSet.add(areaSetModel);
            }

        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

}
