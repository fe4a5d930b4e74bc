/*
 * Bundles images, a BeatModel, a beat ID and a remark into one Serializable object built through
 * the constructor; Java serialization of it succeeds only if ImageData and BeatModel are
 * serializable too.
 */
package com.zendator.models.beatimage;

import com.zendator.models.dbModels.BeatModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageUploadData implements Serializable {

    public String getBeatID() {
        return beatID;
    }

    public void setBeatID(String beatID) {
        this.beatID = beatID;
    }

    String beatID;

    /**
     * Keeps the caller's list and model references rather than copies, so later changes to that
     * list show through here.
     */
    public ImageUploadData(ArrayList<ImageData> imageStringList, BeatModel beatModel, String beatID, String remark) {
        this.imageStringList = imageStringList;
        this.beatModel = beatModel;
        this.beatID = beatID;
        // Remark has no getter or setter, so outside this constructor only same-package code can
        // reach it.
        Remark = remark;
    }

    String Remark;
    ArrayList<ImageData> imageStringList;
    BeatModel beatModel;

    public ArrayList<ImageData> getImageStringList() {
        return imageStringList;
    }

    public void setImageStringList(ArrayList<ImageData> imageStringList) {
        this.imageStringList = imageStringList;
    }

    public BeatModel getBeatModel() {
        return beatModel;
    }

    public void setBeatModel(BeatModel beatModel) {
        this.beatModel = beatModel;
    }
}
