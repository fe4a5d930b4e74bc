/*
 * Turns an XML string into a ProfessionSetMainModel listing one ProfessionSetModel per
 * m:properties element, in document order. parse runs init, gives mArrProfessionSet to the main
 * model, then feeds the bytes to the SAX parser with this object as handler. Start tags open
 * entries, and end tags fill them from d:Pid and d:Pdesc. The m:properties end tag appends the
 * entry.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProfessionSetParser  extends AbstractSAXParser{
    private ProfessionSetMainModel mProfessionSetMainModel = new ProfessionSetMainModel();
    ArrayList<ProfessionSetModel> mArrProfessionSet = new ArrayList<>();
    private ProfessionSetModel professionSetModel;
    private String key = "";
    private String value = "";



    @Override
    public IModel parse(String xml) throws Exception {
        init();
        mProfessionSetMainModel.setResult(mArrProfessionSet);
        saxParser.parse(new ByteArrayInputStream((xml).getBytes()), this);
        return mProfessionSetMainModel;
    }


    @Override
    public void onStartElement(String uri, String localName, String key, Attributes attributes) throws SAXException, IllegalArgumentException {
        if (key.equalsIgnoreCase("m:properties")) {
            // Each m:properties start replaces the current entry; an earlier one survives only if
            // its own end tag already added it.
            professionSetModel = new ProfessionSetModel();
        } else {
            // The parameter named key shadows the field, so the field is reached through this.
            this.key = key;
        }
    }

    @Override
    public void onEndElement(String uri, String localName, String qName) throws SAXException {
        // Null only before the first m:properties start, so d:Pid or d:Pdesc tags ahead of any
        // entry are ignored.
        if (professionSetModel != null) {
            // For <m:properties><d:Pid>…</d:Pid></m:properties>, setpId gets getNodeValue() at the
            // d:Pid end tag, and one entry is appended at the m:properties end tag.
            if(qName.equalsIgnoreCase("d:Pid")){
                professionSetModel.setpId(getNodeValue());
            }
            if(qName.equalsIgnoreCase("d:Pdesc")){
                professionSetModel.setpDesc(getNodeValue());
            }
            if (qName.equalsIgnoreCase("m:properties")) {
                mArrProfessionSet.add(professionSetModel);
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        value=new String(ch, start, length);

        super.characters(ch, start, length);
    }

}
