/*
 * Turns an XML string into a SalesOrderTypeSetMainModel. parse runs init, passes the entry list to
 * the main model and then hands control to the SAX parser, which calls back into this object.
 * Start tags create entries, and end tags copy d:Sdtype and d:Sddesc into the current one. The
 * entry is appended when m:properties closes. The main model and list belong to the instance, so
 * repeated parse calls share them.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderTypeSetMainModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one SalesOrderSetModel per m:properties element and gathers them in mArrSalesOrderTypeSet, in
 * document order.
 */
public class SOTypeSetParser extends AbstractSAXParser {

    private SalesOrderTypeSetMainModel salesOrderTypeSetMainModel = new SalesOrderTypeSetMainModel();
    ArrayList<SalesOrderSetModel> mArrSalesOrderTypeSet = new ArrayList<>();
    private SalesOrderSetModel salesOrderSetModel;
    private String key = "";
    private String value = "";



    @Override
    public IModel parse(String xml) throws Exception {
        init();
        // The result list is attached before any entries exist; saxParser.parse fills it
        // afterward.
        salesOrderTypeSetMainModel.setResult(mArrSalesOrderTypeSet);
        // Base class init runs first, on the line above, before saxParser is used here.
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return salesOrderTypeSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        if (key.equalsIgnoreCase("m:properties")) {
            salesOrderSetModel = new SalesOrderSetModel();
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        // After an entry is appended this still refers to it, so a d:Sdtype end tag arriving
        // before the next m:properties start would overwrite that entry's field.
        if (salesOrderSetModel != null) {
            if(qName.equalsIgnoreCase("d:Sdtype")){
                salesOrderSetModel.setSdtype(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Sddesc")){
                salesOrderSetModel.setSddesc(getNodeValue());
            }
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrSalesOrderTypeSet.add(salesOrderSetModel);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one text node across several characters calls, so value keeps only the
        // latest chunk; super.characters still receives every chunk.
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

    public void getLogin()
    {

    }
}
