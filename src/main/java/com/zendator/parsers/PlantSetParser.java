/*
 * Builds a PlantSetMainModel from an XML feed, with one PlantSetModel for each m:properties
 * element. parse gives the main model its result list and then streams the response through the
 * SAX callbacks. onStartElement opens a record at each m:properties, and onEndElement copies five
 * d: fields into it: Name1, Werks, IWerks, IEkorg and IAll. The record is appended when
 * m:properties closes. The list is an instance field, so a second parse on the same object adds to
 * the first result.
 */
package com.zendator.parsers;

import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetModel;
import com.pelvarel.model.IModel;
import com.pelvarel.parser.AbstractSAXParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlantSetParser extends AbstractSAXParser {

    private PlantSetMainModel mplantSetMainModel = new PlantSetMainModel();

    private PlantSetModel plantSetModel;

    ArrayList<PlantSetModel> mArrPlantSet = new ArrayList<>();

    private String key = "";
    private String value = "";

    @Override
    public IModel parse(String response) throws Exception {
        init();

        mplantSetMainModel.setResult(mArrPlantSet);
        // The string is converted with the platform default charset.
        saxParser.parse(new ByteArrayInputStream(response.getBytes()), this);

        return mplantSetMainModel;
    }

    @Override
    public void onStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException, IllegalArgumentException {
        if (name.equalsIgnoreCase("m:properties"))
            plantSetModel = new PlantSetModel();
        else
            this.key = name;
    }

    @Override
    public void onEndElement(String uri, String localName, String name) throws SAXException {

        // Until the first m:properties opens, the record is null and every tag is ignored.
        if (plantSetModel != null) {

            if (name.equalsIgnoreCase("d:Name1"))
                plantSetModel.setName1(getNodeValue());

            if (name.equalsIgnoreCase("d:Werks"))
                plantSetModel.setWerks(getNodeValue());

            // Matching ignores case, so d:Werks and d:IWerks need their distinct names to fill
            // separate fields.
            if (name.equalsIgnoreCase("d:IWerks"))
                plantSetModel.setIWerks(getNodeValue());

            if (name.equalsIgnoreCase("d:IEkorg"))
                plantSetModel.setIEkorg(getNodeValue());

            if (name.equalsIgnoreCase("d:IAll"))
                plantSetModel.setIAll(getNodeValue());


            // The finished record is appended here. The reference stays set, so tags that appear
            // after it still modify the record already in the list.
            if (name.equalsIgnoreCase("m:properties")) {
                mArrPlantSet.add(plantSetModel);
            }
        }
    }

    @Override
    public void characters(char[] chars, int start, int length) {
        value = new String(chars, start, length);
        super.characters(chars, start, length);
    }

}
