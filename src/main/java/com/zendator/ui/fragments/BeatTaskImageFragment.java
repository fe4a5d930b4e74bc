/*
 * Lets the user attach up to three photos to a beat activity plan, one per slot, and upload them.
 * Tapping a slot's add button stores that slot in selectedIndex and opens a dialog that offers the
 * gallery or the camera. onActivityResult then decodes the returned image, stores the bitmap in
 * mPhotoBySlot under that slot and swaps in the slot's thumbnail. Submit sends one request per
 * stored bitmap. Each request body is a '*'-joined string built from the login model, the plan
 * passed in the arguments and the current GPS position, and each request carries a Basic
 * Authorization header.
 */
package com.zendator.ui.fragments;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.BeatModel;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.utils.GPSHelper;
import com.zendator.utils.Helper;
import com.google.android.gms.maps.MapFragment;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.JsonStringRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class BeatTaskImageFragment extends EverestBaseFragment implements View.OnClickListener {

	private BeatActivityPlanModel beatActivityPlanModel;
	private LoginModel mLoginModel;
	private View mView;
	private LinearLayout mfirstConatiner;
	private LinearLayout mSecondConatiner;
	private LinearLayout mThirdConatiner;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private EverestAppApplication mEverestAppApplication;
	private EverestBaseActivity mEverestBaseActivity;
	private Button mButtonSumbit;
	/**
	 * Request code for the gallery picker; it differs from CAMERA_REQUEST so onActivityResult can
	 * tell the two results apart.
	 */
	private int PICK_IMAGE_REQUEST = 1;
	private Uri mImageUri;
	private static final int CAMERA_REQUEST = 1888;
	/**
	 * Gallery images are copied into this file before decoding, and each pick overwrites it.
	 */
	private File mFileTemp;
	private BeatModel beatModel;
	String state = Environment.getExternalStorageState();
	/**
	 * Bitmap chosen for each slot, keyed 1 to 3 by selectedIndex; picking for a slot again
	 * replaces its entry, so there are at most three entries and submit sends one request per
	 * entry.
	 */
	private HashMap<Integer, Bitmap> mPhotoBySlot = new HashMap<Integer, Bitmap>();
	/**
	 * Holds the thumbnail currently shown for each slot, keyed like `mPhotoBySlot`.
	 */
	private HashMap<Integer, ImageView> mThumbnails = new HashMap<Integer, ImageView>();
    /**
     * Slot that the pending pick belongs to; it stays 0 until an add button is tapped, and a
     * result that arrives while it is 0 is decoded but neither stored nor shown.
     */
    private int selectedIndex = 0;
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnsubmit:
              // With no slot filled, submit only shows a toast and sends no request.
              if(mPhotoBySlot.size()>0){
            	  submitImage();
              }else{
            	  ToastUtils.showToast(getActivity(), "please select at least one image");
              }
			
			break;
		case R.id.addmoreimg_first:
			// The slot must be set before the dialog opens, because the activity result does not
			// carry the slot itself.
			selectedIndex = 1;
			showImageChhoseDialog();
			break;
		case R.id.addmoreimg_second:
			selectedIndex = 2;
			showImageChhoseDialog();
			break;
		case R.id.addmoreimg_third:
			selectedIndex = 3;
			showImageChhoseDialog();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mEverestBaseActivity =  (EverestBaseActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		// Uses external storage when it is mounted and app-private storage otherwise; state is
		// read once, when the fragment object is constructed.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			    mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
			}
		else {			    
			mFileTemp = new File(getActivity().getFilesDir(), TEMP_PHOTO_FILE_NAME);
			}
		// The view is inflated only once and reused on later calls, so its listeners and any
		// thumbnails already added are kept.
		if (mView == null) {
			mView = inflater.inflate(R.layout.beat_task_image_fragment, container, false);
			initUi(mView);
		}
		// Runs on every onCreateView, reloading the login model and the plan from the
		// "beatedititem" argument; convertStringPostParameter and getHeaders both depend on them.
		initData();
		return mView;
	}

	private void initData() {
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		beatActivityPlanModel = getArguments().getParcelable("beatedititem");
	}

	private void initUi(View view) {
		mfirstConatiner = (LinearLayout) view.findViewById(R.id.img_container);
		mSecondConatiner = (LinearLayout) view.findViewById(R.id.second_container);
		mThirdConatiner = (LinearLayout)  view.findViewById(R.id.third_container);
		mButtonSumbit = (Button) view.findViewById(R.id.btnsubmit);
		mButtonSumbit.setOnClickListener(this);
		view.findViewById(R.id.addmoreimg_first).setOnClickListener(this);
		view.findViewById(R.id.addmoreimg_second).setOnClickListener(this);
		view.findViewById(R.id.addmoreimg_third).setOnClickListener(this);
	}
	
	public void showImageChhoseDialog(){
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chooseimage_dialog);
		dialog.setCanceledOnTouchOutside(false);
		RelativeLayout gallery_layout = (RelativeLayout) dialog.findViewById(R.id.gallery_bt);
		gallery_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Requests any image type through ACTION_GET_CONTENT inside a chooser; the result
			// comes back under PICK_IMAGE_REQUEST.
			Intent intent = new Intent();   
            intent.setType("image/*");   
            intent.setAction(Intent.ACTION_GET_CONTENT);   
            startActivityForResult(Intent.createChooser(intent,"Select Picture"), PICK_IMAGE_REQUEST);
            dialog.dismiss();
			}
		});
		RelativeLayout camera_layout = (RelativeLayout) dialog.findViewById(R.id.camera_bt);
		camera_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				 File file = null;
				    try {
				    	// The temp file is created only to reserve a unique name in the .temp
				    	// folder and is then deleted, which leaves that path free for the camera
				    	// to write to.
				    	file = createTemporaryFile("picture", ".jpg");
				        file.delete();
				    } catch (Exception e) {
				        // Any failure to create the file ends the tap here with a toast, and the
				        // camera is not started.
				        Log.v("sid", "Can't create file to take picture!");
				        ToastUtils.showToast(getActivity(), "unable to open the camera");
				        dialog.dismiss();
				        return;
				    }
				    mImageUri = Uri.fromFile(file);
				    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);            
				startActivityForResult(intent, CAMERA_REQUEST);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
    /**
     * Creates an empty, uniquely named file in a hidden .temp folder on external storage; for
     * example, part "picture" and ext ".jpg" give a name that starts with "picture" and ends with
     * ".jpg".
     */
    private File createTemporaryFile(String part, String ext) throws Exception
    {
        File tempDir= Environment.getExternalStorageDirectory();
        tempDir=new File(tempDir.getAbsolutePath()+"/.temp/");
        if(!tempDir.exists())
        {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }
		
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results are not read from the intent; the photo is loaded from mImageUri instead.
		if (requestCode == CAMERA_REQUEST && resultCode == getActivity().RESULT_OK) {
			grabImage();
		}
		// The gallery returns a content URI, so its bytes are first copied into mFileTemp so that
		// the decoder can work from a file path.
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == getActivity().RESULT_OK  && data != null  && data.getData() != null) { 
			try {
				final Uri imageUri = data.getData();
				final InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);
				// The nested finally blocks close the output stream and then the input stream,
				// even if the copy throws.
				try {
					FileOutputStream out = new FileOutputStream(mFileTemp);
					try {
						copyStream(imageStream, out);
					} finally {
						out.close();
					}
				} finally {
					imageStream.close();
				}
				Log.i("sid", "Image Path :"+imageUri.getEncodedPath());
				final Bitmap selectedPhoto = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());
				ImageView imageview = new ImageView(getActivity());
				// Each thumbnail is a fixed 120x120-pixel view with 20-pixel margins, and FIT_XY
				// stretches the photo to fill it whatever its aspect ratio.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
				   layoutParams.setMargins(20, 20, 20, 20);
				imageview.setImageBitmap(selectedPhoto);
				imageview.setScaleType(ImageView.ScaleType.FIT_XY);
				imageview.setLayoutParams(layoutParams);
				// Only slots 1 to 3 are stored; for any other selectedIndex the decoded image is
				// not used.
				if(selectedIndex == 1){
					 mPhotoBySlot.put(selectedIndex, selectedPhoto);
					 showThumbnail(mfirstConatiner, imageview);
				}else if(selectedIndex == 2){
					 mPhotoBySlot.put(selectedIndex, selectedPhoto);
					 showThumbnail(mSecondConatiner, imageview);
				}else if(selectedIndex ==  3){
					 mPhotoBySlot.put(selectedIndex, selectedPhoto);
					 showThumbnail(mThirdConatiner, imageview);
				}
			}catch (IOException e) {
				e.printStackTrace();
				ToastUtils.showToast(getActivity(), "unable to load the selected image");
			} 
		}
		
		// For request code 55, removes the map fragment if one is present, then restarts the host
		// activity with its own intent and finishes the current one.
		if(requestCode == 55){
			  MapFragment f = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
			  if (f != null)
			   getActivity().getFragmentManager().beginTransaction().remove(f).commit();
			   Intent intent = getActivity().getIntent();
			   getActivity().startActivity(intent);
			   getActivity().finish();
		}
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so closing
	 * them is the caller's job.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException { 
        byte[] buffer = new byte[1024];
        int bytesRead; 
        while ((bytesRead = input.read(buffer)) != -1) { 
            output.write(buffer, 0, bytesRead); 
        } 
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera URI and the slot only when a URI was saved, so that grabImage still
		// has a path if the fragment is recreated while the camera is open.
		if (savedInstanceState != null && savedInstanceState.getString("mImageUri") != null) {
			mImageUri = Uri.parse(savedInstanceState.getString("mImageUri"));
			selectedIndex = savedInstanceState.getInt("selectedIndex");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are written only when a camera URI exists, and onCreate reads them back
		// under the same condition.
		if (mImageUri != null) {
			outState.putString("mImageUri", mImageUri.toString());
			outState.putInt("selectedIndex", selectedIndex);
		}
	}
	
	/**
	 * Records the new view as selectedIndex's thumbnail and removes the view it replaces from the
	 * container, so each slot shows one image; this relies on selectedIndex still naming the slot
	 * that the container belongs to.
	 */
	private void showThumbnail(LinearLayout container, ImageView imageview) {
		ImageView previous = mThumbnails.put(selectedIndex, imageview);
		if (previous != null) {
			container.removeView(previous);
		}
		container.addView(imageview);
	}
	
	public void grabImage(){
        ContentResolver cr = getActivity().getContentResolver(); 
        // Notifies observers of the URI before the file written by the camera is read.
        cr.notifyChange(mImageUri, null); 
        cr = getActivity().getContentResolver();
        try {
              // Reads the photo by file path, which works because mImageUri was built with
              // Uri.fromFile.
              final Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mImageUri.getPath());
              ImageView imageview = new ImageView(getActivity());
              LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
              layoutParams.setMargins(20, 20, 20, 20);
              imageview.setScaleType(ImageView.ScaleType.FIT_XY);
              imageview.setImageBitmap(bitmap);
              imageview.setLayoutParams(layoutParams);
              if(selectedIndex == 1){
            	  mPhotoBySlot.put(selectedIndex, bitmap);
				  showThumbnail(mfirstConatiner, imageview);
             }else if(selectedIndex == 2){
				  mPhotoBySlot.put(selectedIndex, bitmap);
				  showThumbnail(mSecondConatiner, imageview);
			 }else if(selectedIndex ==  3){
				  mPhotoBySlot.put(selectedIndex, bitmap);
				  showThumbnail(mThirdConatiner, imageview);
			 }
  
        } catch (Exception e) {
              // Any failure while decoding or showing the photo produces a toast and leaves the
              // slot as it was.
              Log.d("sid", "Failed to load", e);
              ToastUtils.showToast(getActivity(), "unable to load the photo");
        }
	}
	
	/**
	 * Sends one separate request for each non-null bitmap without waiting for earlier ones; the
	 * map is not cleared afterwards, so submitting again resends every photo.
	 */
	private void submitImage(){
		HashMap<Integer, Bitmap> map = mPhotoBySlot;
		for (Map.Entry<Integer, Bitmap> entry : map.entrySet()) {
			Bitmap value = entry.getValue();
			if(value!=null){
				 String uploadImage = BitMapToString(value);
				 String postParam = convertStringPostParameter(uploadImage);
				 sendImageToServer(postParam);
			}
		}
	 }
	
	/**
	 * Encodes the bitmap as PNG and then Base64 with DEFAULT flags, which insert line breaks into
	 * the returned string.
	 */
	private String BitMapToString(Bitmap bitmap){
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
	     bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
	     byte [] b=baos.toByteArray();
	     return Base64.encodeToString(b, Base64.DEFAULT);
	}
	
	private String convertStringPostParameter(String bitmapToString){	
		// Fields are joined with '*', the device's current position last, for example
		// "user*B01*C07*<base64>/jpeg*28.7041*77.1025".
		GPSHelper gpsHelper = new GPSHelper(getActivity());
		// An empty beat code becomes an empty field, while an empty customer code falls back to
		// the beat customer code; the position comes from a new GPSHelper for each image.
		String stringBuilder = mLoginModel.getAuthName() +"*"
		                      +(StringUtils.isNullOrEmpty(beatActivityPlanModel.getBeat_code()) ? "" : beatActivityPlanModel.getBeat_code())+"*"
		                      +(StringUtils.isNullOrEmpty(beatActivityPlanModel.getCustomer_code())
		                      ? beatActivityPlanModel.getBeat_customer_code() : beatActivityPlanModel.getCustomer_code())+"*"
		                      +bitmapToString+"/jpeg*"+gpsHelper.getLatitude()+"*"+gpsHelper.getLongitude();
		return stringBuilder;
	}
	
	private void sendImageToServer(String postParam) {
		String url = IWebServices.UPLOAD_IMAGE_URL;
		// Errors go to an EverestErrorListener tagged IMAGE_UPLOAD, and both the success path and
		// the error path remove the activity's progress dialog once per request.
		JsonStringRequest mJsonStringRequest = new JsonStringRequest(url, postParam, new EverestErrorListener(this, Event.IMAGE_UPLOAD)) {
			
			@Override
			protected void deliverResponse(Object response) {
				// The raw response is passed to updateUi under Event.IMAGE_UPLOAD before the
				// progress dialog is removed.
				updateUi(true, Event.IMAGE_UPLOAD, response);
				mEverestBaseActivity.removeProgressDialog();
			}
			
			@Override
			public void deliverError(VolleyError error) {
				// The dialog is removed before the base class passes the error to the listener.
				mEverestBaseActivity.removeProgressDialog();
				super.deliverError(error);
			}
			
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Joins the login name and password with ':' and Base64-encodes them with NO_WRAP,
				// so the header value stays on one line.
				String credential = mLoginModel.getAuthName()+":"+mLoginModel.getAuthPassword();
				String encoedCredentials = Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP);
				String authHeader = "Basic " + encoedCredentials;
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", authHeader);
				return headers;
			}

			@Override
			protected Response parseNetworkResponse(NetworkResponse paramNetworkResponse) {
				 
				 return super.parseNetworkResponse(paramNetworkResponse);
			}

		};
		// Only queues the request; this method returns before any response arrives.
		RequestManager.addRequest(mJsonStringRequest);
	}		    
}
