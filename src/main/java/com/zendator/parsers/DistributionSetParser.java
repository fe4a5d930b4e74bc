/*
 * Builds a DistributionChannelSetMainModel from an XML feed, with one DistributionChannelModel for
 * each m:properties element. parse gives the main model its empty list and then streams the text
 * through the SAX callbacks. onStartElement opens a record at each m:properties, and onEndElement
 * fills d:Vtweg and d:Vtext. The record is appended when its m:properties closes. The list and the
 * main model are instance fields, so a second parse on the same object appends to the same list.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelSetMainModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DistributionSetParser extends AbstractSAXParser {

    private DistributionChannelSetMainModel distributionChannelSetMainModel = new DistributionChannelSetMainModel();

    private DistributionChannelModel distributionSetModel;

    ArrayList<DistributionChannelModel> mArrDistributionSet = new ArrayList<>();

    private String key = "";
    private String value = "";

    @Override
    public IModel parse(String response) throws Exception {
        init();

        distributionChannelSetMainModel.setResult(mArrDistributionSet);
        // The string is turned into bytes with the platform default charset before the parser
        // reads it.
        saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);

        return distributionChannelSetMainModel;
    }

    @Override
    public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException {

        if (name.equalsIgnoreCase("m:properties")) {
            distributionSetModel = new DistributionChannelModel();
        } else {
            this.key = name;
        }
    }


    @Override
    public void onEndElement(String uri, String localName, String name) throws SAXException {
        // Tags that come before the first m:properties are skipped. After a record is appended its
        // reference stays set, so later d: tags still write into that record.
        if (distributionSetModel != null) {

            // Names are compared as qualified names, ignoring case, so an element under a prefix
            // other than d: will not match.
            if (name.equalsIgnoreCase("d:Vtweg"))
                distributionSetModel.setVtweg(getNodeValue());

            if (name.equalsIgnoreCase("d:Vtext"))
                distributionSetModel.setVtext(getNodeValue());


            if (name.equalsIgnoreCase("m:properties")) {
                mArrDistributionSet.add(distributionSetModel);
            }
        }
    }

    @Override
    public void characters(char[] chars, int i, int i1) {
        value = new String(chars, i, i1);
        super.characters(chars, i, i1);
    }


    public void getLogin() {
    }
}
