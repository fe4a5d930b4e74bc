/*
 * Collects up to 15 photos for one beat, from the camera or the gallery, inside a
 * CreateActivityActivity. Each photo is kept twice at the same index: as a Bitmap in imageList for
 * the grid, and as ImageData in imageStringList holding the encoded image, latitude, longitude,
 * user id and time. Save writes imageStringList to TinyDB under "beatactivityimage" plus the beat
 * id, and views created later reload it from there. Submit reads that stored list back, merges it
 * into the "syncimage" queue, publishes the queue through DashboardActivity.syncImageList and
 * starts SyncImageService. Location comes from GPSTracker, is refreshed in onResume, and must be
 * nonzero before a photo can be added.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.LoginModel;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.beatimage.ImageUploadData;
import com.zendator.services.GPSTracker;
import com.zendator.services.SyncImageService;
import com.zendator.ui.activities.CreateActivityActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.ShowImageActivity;
import com.zendator.ui.adapters.BeatImageAdapter;
import com.zendator.utils.Helper;
import com.zendator.utils.TinyDB;
import com.pelvarel.ui.IScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BeatActivityImageFragment extends EverestBaseFragment implements IScreen {
    /**
     * onActivityResult tells the camera result apart from the gallery result, whose code is 1, by
     * this request code.
     */
    private static final int CAMERA_REQUEST = 1888;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    ImageView add_bt;
    GridView gridView;
    /**
     * imageList and imageStringList must stay index-aligned. Deletion removes the same position
     * from both, and the grid's position indexes imageList.
     */
    ArrayList<Bitmap> imageList = new ArrayList<Bitmap>();
    ArrayList<ImageData> imageStringList = new ArrayList<ImageData>();
    ArrayList<ImageData> list;
    ImageUploadData imageUploadData;
    private ArrayList<ImageUploadData> syncImageList;
    View myView;
    private String XCSFR_TOKEN, appcid;
    Bitmap addImage;
    EverestAppApplication mEverestAppApplication;
    EverestBaseActivity mEverestBaseActivity;
    RelativeLayout save_bt, submit_bt;
    private CreateActivityActivity activity;
    TinyDB tdb;
    String beatID;
    GPSTracker gps;
    LoginModel loginModel;

    private int PICK_IMAGE_REQUEST = 1;
    private String TAG = "beatActivityImageFragment";
    /**
     * The file the camera app writes to. It is kept in saved state and restored in onCreate, so a
     * recreated fragment can still find the captured photo.
     */
    private Uri mImageUri;
    /**
     * Read once when the fragment is built. onCreateView uses it to put the gallery copy target on
     * external storage or in the app files directory.
     */
    String state = Environment.getExternalStorageState();
    private File mFileTemp;

    /**
     * 0.0 means no fix yet. The add button refuses photos while either value is still 0.0.
     */
    private double latitude = 0.0, longitude = 0.0;

    boolean isImageSent = true;
    int count = 0;

    private String remark = "";

    @Override
    public void onEvent(int eventType, Object response) {
    }

    @Override
    public void updateUi(boolean isFromCache, int requestID, Object responseData) {
    }

    @Override
    public void getData(int requestID) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when no URI is already set.
        if (savedInstanceState != null && mImageUri == null) {
            mImageUri = savedInstanceState.getParcelable("mImageUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImageUri != null) {
            outState.putParcelable("mImageUri", mImageUri);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.beatimage_fragment, container, false);

        gridView = (GridView) myView.findViewById(R.id.images_gv);
        gridView.setNumColumns(3);

        // The casts require the host activity to be a CreateActivityActivity; any other host
        // throws ClassCastException.
        beatID = ((CreateActivityActivity) getActivity()).getmBeatPlanId();
        Log.i(TAG, "BeatId: " + beatID);

        mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();
        activity = (CreateActivityActivity) getActivity();
        mEverestAppApplication = activity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();

        gps = new GPSTracker(getActivity());

        // Read once here and refreshed in onResume.
        if (gps.canGetLocation()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Log.i(TAG, "latitude: " + latitude + " longitude: " + longitude);

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }

        appcid = Helper.getPreferences(getActivity(), "appcid");
        tdb = new TinyDB(getActivity());
        add_bt = (ImageView) myView.findViewById(R.id.addmoreimg_bt);
        add_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The check passes while at most 14 photos exist, so the fifteenth is the last one
                // accepted.
                if (imageList.size() <= 14) {
                    if (latitude != 0.0 && longitude != 0.0 && gps.canGetLocation()) {
                        showImageChhoseDialog();
                        Log.i(TAG, "lat: " + latitude + " long: " + longitude);

                    } else {
                        Toast.makeText(getActivity(), "please Enable GPS first", Toast.LENGTH_SHORT).show();
                        gps.showSettingsAlertOnSub(getActivity());
                    }


                } else {
                    Toast.makeText(getActivity(), "you can upload maximum 15 images", Toast.LENGTH_SHORT).show();
                }


            }
        });


        // Every change installs a new adapter over imageList rather than notifying the old one.
        gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bitmap image = (Bitmap) parent.getItemAtPosition(position);
                // The bitmap is not put into the Intent. It is encoded into the static
                // Helper.tempImage for ShowImageActivity to read.
                Helper.tempImage = Helper.BitMapToString(image);
                Intent i = new Intent(getActivity(), ShowImageActivity.class);
                startActivity(i);

            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v, int position, long arg3) {
                showDeleteImageDialog(position);
                // Returning true consumes the long press.
                return true;
            }
        });

        // set the old images if any
        if (tdb.getListObjectImageData("beatactivityimage" + beatID) != null) {
            ArrayList<Bitmap> imäge = new ArrayList<Bitmap>();
            list = new ArrayList<ImageData>();
            if (tdb.getListObjectImageData("beatactivityimage" + beatID) != null) {
                list = tdb.getListObjectImageData("beatactivityimage" + beatID);
                // Each stored entry is decoded back into a Bitmap, and the ImageData is kept at
                // the same index so both lists stay aligned.
                for (ImageData image : list) {
                    imäge.add(Helper.StringToBitMap(image.getImage()));
                    imageList.add(Helper.StringToBitMap(image.getImage()));
                    imageStringList.add(image);
                }

                gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
            }

        }

        submit_bt = (RelativeLayout) myView.findViewById(R.id.submitimgs_bt);
        save_bt = (RelativeLayout) myView.findViewById(R.id.saveimgs_bt);

        save_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this save persists new photos. Submit reads the stored list, so photos
                // added after the last save are not submitted.
                tdb.putListObjectImageData("beatactivityimage" + beatID, imageStringList);
                submit_bt.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "images saved", Toast.LENGTH_SHORT).show();

            }
        });

        submit_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads from storage rather than from imageStringList.
                list = tdb.getListObjectImageData("beatactivityimage" + beatID);
                if (list != null && list.size() > 0) {

                    imageUploadData = new ImageUploadData(list, null, beatID, remark);
                    // A missing or empty queue is replaced by a new one holding only this beat.
                    if (tdb.getListObjectImage("syncimage") == null || tdb.getListObjectImage("syncimage").size() == 0) {
                        syncImageList = new ArrayList<ImageUploadData>();
                        syncImageList.add(imageUploadData);
                    } else {
                        syncImageList = tdb.getListObjectImage("syncimage");
                        // If this beat is already in the sync queue, it is not added again.
                        // Re-submitting a beat gives its queued entry the saved images.
                        boolean isBeatAdded = false;
                        for (ImageUploadData obj : syncImageList) {
                            if (obj.getBeatID() == beatID || (beatID != null && beatID.equals(obj.getBeatID()))) {
                                isBeatAdded = true;
                                obj.setImageStringList(list);
                            }
                        }
                        if (!isBeatAdded) {
                            syncImageList.add(imageUploadData);
                        }

                    }

                    // The queue is persisted before the service starts and is also shared through
                    // a static field on DashboardActivity.
                    tdb.putListObjectImage("syncimage", syncImageList);
                    if (syncImageList != null) {
                        DashboardActivity.syncImageList = syncImageList;
                        getActivity().startService(new Intent(getActivity(), SyncImageService.class));
                        Toast.makeText(getActivity(), "images have been submitted", Toast.LENGTH_SHORT).show();
                        submit_bt.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(getActivity(), "please save the images", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // mFileTemp is the target that gallery picks are copied into.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getActivity().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        return myView;
    }

    /**
     * Builds the upload record from the saved list, as submit does, but queues nothing.
     */
    private void fillImageList() {
        list = tdb.getListObjectImageData("beatactivityimage" + beatID);
        if (list != null && list.size() > 0) {
            imageUploadData = new ImageUploadData(list, null, beatID, remark);
        } else {
            Toast.makeText(getActivity(), "please save the images", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // Refreshing here picks up a fix obtained while the user was away, for example in the
        // location settings. Without a fix the previous values stay.
        GPSTracker tracker = new GPSTracker(getActivity());

        if (tracker.canGetLocation()) {

            latitude = tracker.getLatitude();
            longitude = tracker.getLongitude();
            Log.i(TAG, "latitude: " + latitude + " longitude: " + longitude);
        }

        super.onResume();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The camera wrote to mImageUri through EXTRA_OUTPUT, so `data` is not read for it.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            grabImage();
        }

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A pick with no URI adds nothing.
            if (data == null || data.getData() == null) {
                return;
            }

            // The picked content is first copied into mFileTemp, because the decode helper takes a
            // file path.
            try {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = getActivity().getContentResolver().openInputStream(data.getData());
                    fileOutputStream = new FileOutputStream(mFileTemp);
                    copyStream(inputStream, fileOutputStream);
                } finally {
                    // The nested finally blocks close the input even if closing the output throws.
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }

                Uri selectedImage = data.getData();

                Log.i(TAG, "Image Path :" + selectedImage.getEncodedPath());

                Bitmap image = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());
                imageList.add(image);

                Log.i(TAG, "width: " + image.getWidth() + " h: " + image.getHeight());
                // Stores the last known coordinates, not a fresh reading, together with the user
                // id and capture time.
                imageStringList.add(new ImageData(Helper.BitMapToString(image), latitude, longitude, loginModel.getUserId(),
                        Helper.getCurrentDateTimeImage()));

                gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "could not load the selected image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates a file in a hidden ".temp" directory on external storage. createTempFile puts a
     * unique part between prefix and suffix, and it throws when the directory cannot be written.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    public void grabImage() {

        ContentResolver cr = getActivity().getContentResolver();
        cr.notifyChange(mImageUri, null);
        ContentResolver contentResolver = getActivity().getContentResolver();

        try {
            // mImageUri comes from Uri.fromFile, so getPath gives the file path the camera wrote
            // to.
            Bitmap image = Helper.decodeSampledBitmapFromResource(mImageUri.getPath());

            imageList.add(image);
            imageStringList.add(new ImageData(Helper.BitMapToString(image), latitude, longitude, loginModel.getUserId(),
                    Helper.getCurrentDateTimeImage()));

            gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));

        } catch (Exception e) {
            Log.d(TAG, "Failed to load", e);
            Toast.makeText(getActivity(), "could not load the photo", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Offers gallery or camera. Touching outside does not close the dialog.
     */
    public void showImageChhoseDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chooseimage_dialog);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout gallery_bt = (RelativeLayout) dialog.findViewById(R.id.gallery_bt);
        gallery_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                dialog.dismiss();
            }
        });

        RelativeLayout camera_bt = (RelativeLayout) dialog.findViewById(R.id.camera_bt);
        camera_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photo = null;
                try {
                    photo = createTemporaryFile("picture", ".jpg");
                    // The file is created only to reserve a unique name and is deleted at once;
                    // the camera app writes the photo to that path.
                    photo.delete();
                } catch (Exception e) {
                    Log.v(TAG, "Can't create file to take picture!");
                    Toast.makeText(getActivity(), "could not prepare a file for the photo", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                mImageUri = Uri.fromFile(photo);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(camera, CAMERA_REQUEST);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showDeleteImageDialog(final int pos) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deleteimage_dialog);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout yes_bt = (RelativeLayout) dialog.findViewById(R.id.yes_bt);
        yes_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Removes the same index from both lists to keep them aligned, then persists right
                // away, unlike additions, which wait for save.
                imageList.remove(pos);
                imageStringList.remove(pos);
                tdb.putListObjectImageData("beatactivityimage" + beatID, imageStringList);
                gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
                dialog.dismiss();
            }
        });

        RelativeLayout no_bt = (RelativeLayout) dialog.findViewById(R.id.no_bt);
        no_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Scales so the longer side becomes newW and keeps the aspect ratio. Example: 400×200 with
     * newW 100 gives ratio 2 and 100×50; 200×400 gives ratio 0.5, newH 100 and newW 50.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newW) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float aspRatio = width / (float) height;
        int newH;
        if (aspRatio > 1) {
            newH = (int) (newW / aspRatio);
        } else {
            newH = newW;
            newW = (int) (newH * aspRatio);
        }
        return Bitmap.createScaledBitmap(bm, newW, newH, true);
    }

    /**
     * Copies in 1 KB chunks until read returns -1. It closes neither stream; the caller does.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
}
