/*
 * Reads a login-style XML reply into one LoginModel. Unlike the list parsers, it creates no record
 * per m:properties element. Every recognised d: end tag, matched by qualified name ignoring case,
 * writes straight into the single model, so if the reply holds several entries, later values
 * overwrite earlier ones. The model is created with the parser, so parse returns the same instance
 * each time it is called on this object.
 */
package com.zendator.parsers;

import com.zendator.models.LoginModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;

public class AppCidParser  extends AbstractSAXParser {
    private LoginModel mLoginModel = new LoginModel();
    private String key = "", value = "";


    @Override
    public IModel parse(String strinp) throws Exception {
        init();
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        return mLoginModel;
    }




    public void getLogin() {

    }

    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        // Opening m:properties does nothing here; its only effect is that key is not set to that
        // name.
        if (qName.equalsIgnoreCase("m:properties")) {

        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        if (mLoginModel == null)
            return;
        // Thirteen tags are checked in turn with independent ifs. Each end tag matches at most one
        // of them, since the names all differ.
        if (qName.equalsIgnoreCase("d:IUsrid")) {
            mLoginModel.setUserId(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:UserRole")) {
            mLoginModel.setUserRole(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Location")) {
            mLoginModel.setLocation(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:ESalesmng")) {
            mLoginModel.setSalesMng(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:EZonalmng")) {
            mLoginModel.setZonalMng(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Kunnr")) {
            mLoginModel.setKunnr(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Vkbur")) {
            mLoginModel.setVkbur(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:Name1")) {
            mLoginModel.setName1(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:Name2")) {
            mLoginModel.setName2(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:uname")) {
            mLoginModel.setuName(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:zone")) {
            mLoginModel.setZone(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:SalesOrg")) {
            mLoginModel.setSalesOrg(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:SapId")) {
            mLoginModel.setSapId(getNodeValue());


        }

    }

    /**
     * Only the latest chunk is kept in value, because each call replaces it. Every chunk is still
     * forwarded to the base class so that its own text handling runs.
     */
    public void characters(char[] ch, int start, int length) {
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }
}
