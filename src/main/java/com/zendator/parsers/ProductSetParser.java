/*
 * Turns an XML string into a ProductSetMainModel whose result list holds one ProductSetModel per
 * m:properties element, in document order. parse runs init, hands mArrProductSet to the main model
 * and then drives the SAX parser with this object as handler. onStartElement creates the current
 * entry. onEndElement fills it from d:Maktx and d:Matnr and appends it when m:properties closes.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductSetParser extends AbstractSAXParser {
    private ProductSetMainModel mProductSetMainModel = new ProductSetMainModel();
    /**
     * Never cleared, so reusing one instance for a second parse appends to the first run's
     * entries.
     */
    ArrayList<ProductSetModel> mArrProductSet = new ArrayList<>();
    private ProductSetModel productSetModel;
    private String key = "";
    private String value = "";



    @Override
    public IModel parse(String xml) throws Exception {
        init();
        mProductSetMainModel.setResult(mArrProductSet);
        // String.getBytes() with no argument encodes the XML in the platform default charset
        // before the SAX parser reads it.
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return mProductSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        if (key.equalsIgnoreCase("m:properties")) {
            productSetModel = new ProductSetModel();
        } else {
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        if (productSetModel != null) {
            // d:Maktx text goes to setExt_wg and d:Matnr text to setEwb_ez; each reads the base
            // class's getNodeValue() at that element's end tag.
            if(qName.equalsIgnoreCase("d:Maktx")){
                productSetModel.setExt_wg(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Matnr")){
                productSetModel.setEwb_ez(getNodeValue());
            }
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrProductSet.add(productSetModel);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

}
