/*
 * Reads a login response into a single LoginModel by matching d: element names at any depth as
 * each element closes. A matched value goes into the matching setter, and a repeated tag
 * overwrites the earlier value. There is no per-record object, so all properties in the document
 * feed the same model. parse returns it after the SAX pass.
 */
package com.zendator.parsers;

import com.zendator.models.LoginModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginParser extends AbstractSAXParser
{

    private LoginModel mLoginModel = new LoginModel();

    private String key = "";

    private String value = "";

    @Override
    public IModel parse(String response) throws Exception
    {

        init();

        // The response is encoded with the platform default charset.
        saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);

        return mLoginModel;
    }

    @Override
    public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException
    {
        if (!name.equalsIgnoreCase("m:properties"))
            this.key = name;
    }

    @Override
    public void onEndElement(String uri, String localName, String name) throws SAXException
    {

        // Every closing tag writes its node value to standard output before matching.
        System.out.println("Dev===getNodeValue()::::" + getNodeValue());
        if (mLoginModel != null)
        {

            // d:IUsrid sets the user id, while d:EUsrid further down sets the user name. The two
            // tags fill different fields.
            if (name.equalsIgnoreCase("d:IUsrid"))
                mLoginModel.setUserId(getNodeValue());

            if (name.equalsIgnoreCase("d:ERoleDesc"))
                mLoginModel.setUserRole(getNodeValue());

            if (name.equalsIgnoreCase("d:Location"))
                mLoginModel.setLocation(getNodeValue());

            if (name.equalsIgnoreCase("d:ESalesmng"))
                mLoginModel.setSalesMng(getNodeValue());

            if (name.equalsIgnoreCase("d:EZonalmng"))
                mLoginModel.setZonalMng(getNodeValue());

            if (name.equalsIgnoreCase("d:Kunnr"))
                mLoginModel.setKunnr(getNodeValue());

            if (name.equalsIgnoreCase("d:EVkbur"))
                mLoginModel.setVkbur(getNodeValue());

            if (name.equalsIgnoreCase("d:EDivision"))
                mLoginModel.setDivision(getNodeValue());

            if (name.equalsIgnoreCase("d:EName1"))
                mLoginModel.setName1(getNodeValue());

            if (name.equalsIgnoreCase("d:EName2"))
                mLoginModel.setName2(getNodeValue());

            if (name.equalsIgnoreCase("d:EUsrid"))
                mLoginModel.setuName(getNodeValue());

            if (name.equalsIgnoreCase("d:EZone"))
                mLoginModel.setZone(getNodeValue());

            if (name.equalsIgnoreCase("d:EVkorg"))
                mLoginModel.setSalesOrg(getNodeValue());

            // d:ENickname is stored through setSapId.
            if (name.equalsIgnoreCase("d:ENickname"))
                mLoginModel.setSapId(getNodeValue());


            if (name.equalsIgnoreCase("d:EArea"))
                mLoginModel.setArea(getNodeValue());

            if (name.equalsIgnoreCase("d:EVersion"))
                mLoginModel.setEVersion(getNodeValue());


            // d:EADMIN fills the admin type and also prints the value to standard output.
            if (name.equalsIgnoreCase("d:EADMIN"))
            {
                mLoginModel.setEadmintype(getNodeValue());
                System.out.println("EADiN Value::::" + getNodeValue());

                System.out.println("EADiN Value::::" + getNodeValue());
            }

        }
    }


    @Override
    public void characters(char[] chars, int start, int length)
    {
        value = new String(chars, start, length);
        super.characters(chars, start, length);
    }


    public void getLogin()
    {

    }


}
