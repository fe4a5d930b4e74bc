/*
 * Turns an XML string into a SkuSetMainModel listing one SkuSetModel per m:properties element, in
 * document order. parse runs init, attaches mArrSkuSet to the main model, then lets the SAX parser
 * call back into this object. Start tags create the current entry, and end tags fill it from
 * d:SkuDesc and d:Sku. The m:properties end tag appends it.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SkuSetParser extends AbstractSAXParser {
    private SkuSetMainModel mSkuSetMainModel = new SkuSetMainModel();
    /**
     * Never cleared between parse calls, so one instance accumulates entries across runs.
     */
    ArrayList<SkuSetModel> mArrSkuSet = new ArrayList<>();
    private SkuSetModel skuSetModel;
    private String key = "";
    private String value = "";



    @Override
    public IModel parse(String xml) throws Exception {
        init();
        mSkuSetMainModel.setResult(mArrSkuSet);
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return mSkuSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        if (key.equalsIgnoreCase("m:properties")) {
            // Replaces any earlier entry; that one is kept only if its m:properties end tag
            // already added it.
            skuSetModel = new SkuSetModel();
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        if (skuSetModel != null) {
            // Whole-name comparison keeps d:Sku from matching d:SkuDesc, so each end tag sets at
            // most one field.
            if(qName.equalsIgnoreCase("d:SkuDesc")){
                skuSetModel.setSku_desc(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Sku")){
                skuSetModel.setSku(getNodeValue());
            }
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrSkuSet.add(skuSetModel);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

}
