/*
 * Turns an XML string into a PriceSetMainModel whose result list is mArrPriceListSet. parse runs
 * init, hands the list to the main model, then drives the SAX parser with this object as handler.
 * onStartElement opens an entry at each m:properties start, and onEndElement copies d:Pltyp and
 * d:Ptext text into it. The entry is appended when its m:properties closes. All state sits in
 * instance fields that parse never resets.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.PriceListSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PriceSetMainModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one PriceListSetModel per m:properties element and gathers them in mArrPriceListSet, in
 * document order.
 */
public class PriceSetParser extends AbstractSAXParser{
    private PriceSetMainModel priceSetMainModel = new PriceSetMainModel();
    /**
     * Never cleared, so a second parse on the same instance appends after the first run's entries.
     */
    ArrayList<PriceListSetModel> mArrPriceListSet = new ArrayList<>();
    private PriceListSetModel priceListSetModel;
    private String key = "";
    private String value = "";



    @Override
    public IModel parse(String xml) throws Exception {
        init();
        // The list goes to the main model before parsing, and entries are added to this same list
        // object during saxParser.parse.
        priceSetMainModel.setResult(mArrPriceListSet);
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return priceSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        // Names are compared as whole qualified names, ignoring case, so the prefix must match
        // too; M:Properties counts, but properties alone does not.
        if (key.equalsIgnoreCase("m:properties")) {
            priceListSetModel = new PriceListSetModel();
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        // Null until the first m:properties start, so earlier end tags are skipped; after an entry
        // closes it still points at that entry.
        if (priceListSetModel != null) {
            if(qName.equalsIgnoreCase("d:Pltyp")){
                priceListSetModel.setPltyp(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Ptext")){
                priceListSetModel.setPtext(getNodeValue());
            }
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrPriceListSet.add(priceListSetModel);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

    public void getLogin()
    {

    }
}
