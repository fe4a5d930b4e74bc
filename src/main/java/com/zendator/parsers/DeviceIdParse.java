/*
 * Reads a reply into one DeviceIdModel, where the d:ideviceid, d:iuserid, d:emsg and d:estatus end
 * tags each set one field from getNodeValue(). No per-entry records are built, so repeated entries
 * overwrite earlier values. The same model instance is returned by every parse on this object.
 */
package com.zendator.parsers;

import com.zendator.models.DeviceIdModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;

public class DeviceIdParse extends AbstractSAXParser {

    private DeviceIdModel mDeviceIdModel = new DeviceIdModel();
    private String key = "", value = "";


    @Override
    public IModel parse(String strinp) throws Exception {

        init();
        saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);

        return mDeviceIdModel;
    }


    public void getLogin() {

    }

    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        // The m:properties branch is empty; its only effect is that key does not take that element
        // name.
        if (qName.equalsIgnoreCase("m:properties")) {

        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        if (mDeviceIdModel == null)
            return;
        // Lowercase literals with equalsIgnoreCase also accept mixed-case names such as
        // d:IDeviceId.
        if (qName.equalsIgnoreCase("d:ideviceid")) {
            mDeviceIdModel.setIDeviceId(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:iuserid")) {
            mDeviceIdModel.setIUserid(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:emsg")) {
            mDeviceIdModel.setEMsg(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:estatus")) {
            mDeviceIdModel.setEStatus(getNodeValue());


        }
    }

    public void characters(char[] ch, int start, int length) {
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }
}
