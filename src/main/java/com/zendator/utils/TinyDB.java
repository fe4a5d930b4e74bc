package com.zendator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.beatimage.ImageUploadData;
import com.zendator.models.salesorder.finalmodel.SalesItemFinalModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores object lists as Gson JSON text in the same preferences file as Helper's plain values,
 * so Helper.getPreferences(key) sees whether a list is stored and Helper.setPreferences(key,
 * null) drops it. A getter returns null when nothing is stored under the key.
 */
public class TinyDB {

    private static final Gson GSON = new Gson();
    private static final Type IMAGE_DATA_LIST = new TypeToken<ArrayList<ImageData>>() { }.getType();
    private static final Type IMAGE_UPLOAD_LIST = new TypeToken<ArrayList<ImageUploadData>>() { }.getType();
    private static final Type SALES_ITEM_LIST = new TypeToken<ArrayList<SalesItemFinalModel>>() { }.getType();

    private final SharedPreferences mPreferences;

    public TinyDB(Context context) {
        mPreferences = Helper.getSharedPreferences(context);
    }

    /** Photos of one beat, activity or customer. */
    public ArrayList<ImageData> getListObjectImageData(String key) {
        return getList(key, IMAGE_DATA_LIST);
    }

    public void putListObjectImageData(String key, ArrayList<ImageData> list) {
        putList(key, list);
    }

    /** The photo upload queue ("syncimage"). */
    public ArrayList<ImageUploadData> getListObjectImage(String key) {
        return getList(key, IMAGE_UPLOAD_LIST);
    }

    public void putListObjectImage(String key, ArrayList<ImageUploadData> list) {
        putList(key, list);
    }

    /** The item lines of the sales order being created. */
    public ArrayList<SalesItemFinalModel> getListObjectSalesItem(String key) {
        return getList(key, SALES_ITEM_LIST);
    }

    public void putListObjectSaleItem(String key, ArrayList<SalesItemFinalModel> list) {
        putList(key, list);
    }

    private <T> ArrayList<T> getList(String key, Type type) {
        String json = mPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    private void putList(String key, ArrayList<?> list) {
        mPreferences.edit().putString(key, GSON.toJson(list)).commit();
    }
}
