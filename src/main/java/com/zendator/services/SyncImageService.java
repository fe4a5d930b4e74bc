/*
 * Uploads queued images one at a time to a server over HTTP, walking the entries of
 * DashboardActivity.syncImageList and, within each entry, its list of images. Every image takes
 * two requests: a token fetch that sends X-CSRF-TOKEN FETCH and reads the token from the reply,
 * then the upload that carries that token, Basic credentials and a slug header built from the
 * entry. The success callback of each upload starts the next fetch, so the requests run strictly
 * in sequence, steered by imageCount and entryIndex. When the last entry is done, the queue read
 * from TinyDB under "syncimage" is saved back, shortened by one entry per finished entry.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.interfaces.IWebServices;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Constant;
import com.zendator.models.LoginModel;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.beatimage.ImageUploadData;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.utils.Helper;
import com.zendator.utils.TinyDB;
import com.pelvarel.ui.IScreen;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SyncImageService extends Service implements IScreen {
    /**
     * Queue loaded from TinyDB under "syncimage". It loses its head entry each time an entry of
     * dataList finishes, and it is written back once all entries are done.
     */
    private ArrayList<ImageUploadData> syncImageList;
    ArrayList<ImageUploadData> dataList = new ArrayList<>();
    ArrayList<ImageUploadData> newList = new ArrayList<>();
    boolean imageSent = true;
    boolean entrySent = true;
    int imageCount = 0;
    /**
     * Position in dataList of the entry being sent. It equals dataList.size() when the run ends.
     */
    int entryIndex = 0;
    /**
     * Number of images in the current entry, set by startSyncing. When imageCount reaches it, the
     * entry is finished.
     */
    int numOfImage = 0;
    /**
     * Entry being uploaded. The token callback reads it to pick the image, and the upload's
     * getHeaders reads it to build the slug.
     */
    ImageUploadData data;
    ImageData imageData;
    EverestAppApplication mEverestAppApplication;
    LoginModel mLoginModel;
    private String Password;
    private String UserId;
    /**
     * Token from the latest fetch, sent with the next upload. It is replaced before every image.
     */
    private String XCSFR_TOKEN;
    private String appcid;
    private String TAG="SyncImage";
    Context con=this;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG,"entered syncImgeService onStartCommand");
        mEverestAppApplication = (EverestAppApplication) getApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        TinyDB objTinyDB = new TinyDB(this);
        syncImageList = objTinyDB.getListObjectImage("syncimage");
        dataList= DashboardActivity.syncImageList;
        appcid = Helper.getPreferences(this, "appcid");
        UserId = mLoginModel.getUserId();
        Password = mLoginModel.getAuthPassword();
        // An empty list starts no request, so the TinyDB queue is left unchanged.
        if (dataList.size() > 0) {
            imageCount = 0;
            entryIndex = 0;
            startSyncing(dataList.get(0));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The three IScreen callbacks are empty. This service is the IScreen passed to each
     * EverestErrorListener it creates, with codes 42 and 13.
     */
    @Override
    public void getData(int eventType) {

    }

    @Override
    public void onEvent(int eventType, Object data) {

    }

    @Override
    public void updateUi(boolean isSuccess, int eventType, Object data) {

    }


    public void startSyncing(ImageUploadData data) {
        // entrySent and imageSent are only ever assigned true in this class, so these guards
        // always pass.
        if (entrySent) {
            numOfImage = data.getImageStringList().size();
            syncImages(data);
        }
    }

    public void syncImages(ImageUploadData data) {
        if (imageSent) {
            this.data=data;
            getCSRFEvent();

        }
    }

    /**
     * Sends no body and asks for a token with X-CSRF-TOKEN FETCH. Once a token is found, in the
     * reply or in an error reply, the upload of image imageCount of data starts from here.
     */
    private void getCSRFEvent() {
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.host("https://sap-gateway.example:44300") + "/com.everest.image", null, new EverestErrorListener(this, 42)) {

            @Override
            protected void deliverResponse(Object response) {
                setCSRFTOKEN(mResponse);
                uploadImage(data.getImageStringList().get(imageCount).getImage());
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // An error reply may still carry a token. If it does, the upload goes ahead;
                // otherwise no further request is started and the sequence stops here.
                if (setCSRFTOKEN(volleyError)) {
                    uploadImage(data.getImageStringList().get(imageCount).getImage());
                }

                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String credentials = UserId + ":" + Password;
                // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the header
                // value.
                String base64EncodedCredentials = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", base64EncodedCredentials);
                headers.put("X-CSRF-TOKEN", "FETCH");
                headers.put("X-SMP-APPCID", appcid);

                return headers;

            }
        });
    }


    /**
     * Stores the token and returns true only when the header is present and its value is not
     * "Required". With no header, or with "Required", the previous token stays in place.
     */
    public boolean setCSRFTOKEN(NetworkResponse data) {

        if (data != null && data.headers != null) {
            if (data.headers.containsKey("X-CSRF-TOKEN")) {
                if (!data.headers.get("X-CSRF-TOKEN").equals("Required")) {
                    XCSFR_TOKEN = data.headers.get("X-CSRF-TOKEN");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same check as the overload above, applied to the response attached to a failed request. It
     * returns false when the error carries no response.
     */
    public boolean setCSRFTOKEN(VolleyError data) {

        if (data != null && data.networkResponse != null && data.networkResponse.headers != null) {
            if (data.networkResponse.headers.containsKey("X-CSRF-TOKEN")) {
                if (!data.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
                    XCSFR_TOKEN = data.networkResponse.headers.get("X-CSRF-TOKEN");
                    return true;
                }
            }
        }

        return false;
    }


    private void uploadImage(String image) {
        Log.i(TAG,"payload length: "+image.length());
        Log.i(TAG,"payload: "+image);
        Log.e(TAG, "image: " + image);
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.host("https://sap-gateway.example:44300") + "/com.everest.image/SaveImagestringSet", image, new EverestErrorListener(this, 13)) {
            @Override
            protected void deliverResponse(Object object) {
                Log.i(TAG,"response: "+object.toString());
                // Example: two entries with 3 and 1 images give uploads (0,0), (0,1), (0,2), then
                // remove(0) and move to (1,0). After that, entryIndex becomes 2, which equals
                // the size, so the list is persisted.
                imageCount++;
                if (imageCount == numOfImage) {
                    imageCount = 0;
                    entrySent = true;
                    // Drops the head of the TinyDB queue, one entry for each finished entry of
                    // dataList.
                    syncImageList.remove(0);
                    entryIndex++;
                    if (entryIndex < dataList.size()) {
                    startSyncing(dataList.get(entryIndex));
                    } else {
                        // The queue is saved only here, after the last entry. After this line,
                        // newList refers to the same list as syncImageList.
                        newList=syncImageList;
                        TinyDB objTinyDB = new TinyDB(SyncImageService.this);
                        objTinyDB.putListObjectImage("syncimage", newList);
                    }
                }
                else {

                    // Moves to the next image of the same entry. syncImages fetches a new token
                    // first.
                    syncImages(dataList.get(entryIndex));
                }
            }


            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                Log.i("TestActivity", "VolleyError");
                return super.parseNetworkError(volleyError);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String credentials = UserId + ":" + Password;
                String base64EncodedCredentials = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", base64EncodedCredentials);
                headers.put(Constant.X_CSRF_TOKEN_KEY,XCSFR_TOKEN);
                headers.put("X-SMP-APPCID", appcid);
                headers.put("content-type", "multiple/form-data");
                // The slug has the form user*beat*customer*image/jpeg*lat*lon: the customer of the
                // queued visit (empty when none is queued with it, as for an activity) and the
                // position of the image at the current imageCount.
                String str = "" + UserId + "*"
                        + data.getBeatID() + "*" + (data.getBeatModel() == null ? "" : data.getBeatModel().getCustomer_code()) + "*image/jpeg*"+data.getImageStringList().get(imageCount).getLatitude()+"*"+data.getImageStringList().get(imageCount).getLongitude()+"";
                headers.put("slug", str);
                Log.e(TAG, "slug: " + str);
                return headers;
            }
        });
    }
}
