/*
 * Turns an XML customer feed into a CustomerSetMainModel carrying a list of CustomerSetModel
 * records. Each m:properties start opens a record, and fourteen d: end tags fill its fields from
 * getNodeValue(). The m:properties end tag appends the record to the list the main model received
 * before parsing. Because that list and the current record are instance fields, a reused parser
 * keeps adding to the same list.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class CustomerSetParser extends AbstractSAXParser {
    private CustomerSetMainModel mCustomerSetMainModel = new CustomerSetMainModel();
    ArrayList<CustomerSetModel> mArrCustomerSet = new ArrayList<CustomerSetModel>();
    private CustomerSetModel customerSetModel;
    private String key = "", value = "";


    @Override
    public IModel parse(String strinp) throws Exception {
        // As in the other list parsers, failures reach the caller. The exception is printed and
        // then rethrown.
        try {
            init();
            //set customers in array
            mCustomerSetMainModel.setResult(mArrCustomerSet);
            // If parsing throws midway, the records added before the error stay in
            // mArrCustomerSet.
            saxParser.parse(new ByteArrayInputStream(strinp.getBytes()), this);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return mCustomerSetMainModel;
    }



    public void onStartElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException, java.lang.IllegalArgumentException {
        if (qName.equalsIgnoreCase("m:properties")) {

            customerSetModel = new CustomerSetModel();
        } else {

            key = qName;

        }

    }

    public void onEndElement(java.lang.String uri, java.lang.String localName, java.lang.String qName) throws org.xml.sax.SAXException {

        if (customerSetModel == null)
            return;


        // Tags are compared against the whole prefixed name ignoring case, so d:UNAME, d:SZONE and
        // d:SORG also match lowercase spellings in the feed.
        if (qName.equalsIgnoreCase("d:Kunnr")) {
            customerSetModel.setKunnr(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:Vkbur")) {
            customerSetModel.setVkbur(getNodeValue());


        }


        if (qName.equalsIgnoreCase("d:Spart")) {
            customerSetModel.setS_part(getNodeValue());


        }


        if (qName.equalsIgnoreCase("d:Name1")) {
            customerSetModel.setName1(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Name2")) {
            customerSetModel.setName2(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:AcademicTite")) {
            customerSetModel.setAcademic_tite(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:NickName")) {
            customerSetModel.setNick_name(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Building")) {
            customerSetModel.setBuilding(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:IUsrid")) {
            customerSetModel.setIusr_id(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:UNAME")) {
            customerSetModel.setU_name(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:SZONE")) {
            customerSetModel.setS_zone(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:SORG")) {
            customerSetModel.setS_org(getNodeValue());


        }
        if (qName.equalsIgnoreCase("d:CUSTCITY")) {
            customerSetModel.setCustCity(getNodeValue());


        }

        if (qName.equalsIgnoreCase("d:Beat")) {
            customerSetModel.setBeat_code(getNodeValue());


        }


        // For example, a block containing only d:Kunnr and d:Name1 yields one record with just
        // those two fields assigned; the other twelve setters are never called for it.
        if (qName.equalsIgnoreCase("m:properties")) {
            mArrCustomerSet.add(customerSetModel);


        }
    }

    public void characters(char[] ch, int start, int length) {
        // value holds only the last chunk, since each call replaces it, while every chunk still
        // reaches the base class.
        value = new String(ch, start, length);
        super.characters(ch, start, length);
    }
}
