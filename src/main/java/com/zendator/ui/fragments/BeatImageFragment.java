/*
 * Lets the user attach up to 15 photos to a beat visit, from the camera or the gallery, and queue
 * them for upload. Each photo is tagged with the current coordinates, the user id and the time.
 * Photos are kept in two parallel lists: bitmaps for the grid and ImageData entries for storage.
 * Save writes the ImageData list to TinyDB under "beattaskimage" plus the beat id, and
 * onCreateView reads it back from there. Submit reads that saved list, merges it into the shared
 * "syncimage" queue and starts SyncImageService. The camera's output URI is kept in instance state
 * so the result can still be found if the fragment is recreated.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.LoginModel;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.beatimage.ImageUploadData;
import com.zendator.models.dbModels.BeatModel;
import com.zendator.services.GPSTracker;
import com.zendator.services.SyncImageService;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.ShowImageActivity;
import com.zendator.ui.adapters.BeatImageAdapter;
import com.zendator.utils.Helper;
import com.zendator.utils.TinyDB;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BeatImageFragment extends EverestBaseFragment implements IScreen{
	EverestAppApplication mEverestAppApplication;
	View myView;
	GridView gridView;
	EverestBaseActivity mEverestBaseActivity;
	/**
	 * Request code for camera captures. It must differ from PICK_IMAGE_REQUEST so onActivityResult
	 * can tell the two results apart.
	 */
	private static final int CAMERA_REQUEST = 1888;
	/**
	 * Bitmaps shown in the grid. Index i here and index i in imageStringList always describe the
	 * same photo, and adding or deleting touches both lists at the same position.
	 */
	ArrayList<Bitmap> imageList = new ArrayList<Bitmap>();
	ArrayList<ImageData> imageStringList = new ArrayList<ImageData>();
	private int PICK_IMAGE_REQUEST = 1;
	private String TAG = "beatModelImageFragment";
	private File mFileTemp;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Read once, when the fragment instance is created. onCreateView uses it to choose where the
	 * gallery temp file lives.
	 */
	String state = Environment.getExternalStorageState();
	/**
	 * File URI the camera app writes to. The camera result carries no image, so grabImage depends
	 * on this value being set before the camera starts.
	 */
	private Uri mImageUri;
	/**
	 * A value of 0.0 means no fix yet. The add button refuses to open the chooser while either
	 * coordinate is still 0.0.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	Bitmap addImage;
	GPSTracker gps;
	LoginModel loginModel;
	TinyDB tdb;
	RelativeLayout submit_bt;
	boolean isImageSent = true;
	private BeatTaskActivity activity;
	private String appcid;
	ImageView add_bt;
	ArrayList<ImageData> list;
	ImageUploadData imageUploadData;
	private ArrayList<ImageUploadData> syncImageList;
	String beatID;
	RelativeLayout save_bt;
	int count = 0;
	private String remark = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.beatimage_fragment, container, false);
		gridView = (GridView) myView.findViewById(R.id.images_gv);
		// The host must be a BeatTaskActivity, otherwise the cast throws. The beat id it supplies
		// keys both the saved images and the upload queue entry.
		beatID = ((BeatTaskActivity)(mEverestBaseActivity = (BeatTaskActivity)getActivity())).getBeatID();
		
		mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();		
		activity = (BeatTaskActivity) getActivity();
		mEverestAppApplication = activity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();
		
		// Takes the first fix here, and onResume refreshes it. When no location can be had, only
		// the settings prompt is shown and the coordinates stay at 0.0.
		gps = new GPSTracker(getActivity());
		if (gps.canGetLocation()) {
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			Log.i(TAG, "latitude: "+latitude+" longitude: "+longitude);
		} else {
			gps.showSettingsAlert();
		}
		
		appcid = Helper.getPreferences(getActivity(), "appcid");

		tdb = new TinyDB(getActivity());
		
		add_bt = (ImageView) myView.findViewById(R.id.addmoreimg_bt);
		
		add_bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check runs before adding, so a list of 14 may still grow to 15 while a list
				// of 15 is refused.
				if(imageList.size()<=14){
					if(latitude!=0.0 && longitude!=0.0 && gps.canGetLocation()){
						showImageChhoseDialog();
						Log.i(TAG, "lat: "+latitude+" long: "+longitude);
					}else{
						Toast.makeText(getActivity(), "please Enable GPS first", Toast.LENGTH_SHORT).show();
						gps.showSettingsAlertOnSub(getActivity());
					}
					
				}else{
					Toast.makeText(getActivity(), "you can upload maximum 15 images", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Each change to imageList is followed by a new adapter, not a data-change notification,
		// so the grid always rebuilds from the list as it stands.
		gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// The tapped bitmap is encoded into the shared Helper.tempImage before
					// ShowImageActivity starts. This is how the image reaches that screen, so the
					// assignment must come first.
					Helper.tempImage = Helper.BitMapToString((Bitmap)parent.getItemAtPosition(position));
					
					Intent imageIntent = new Intent(getActivity(), ShowImageActivity.class);
					startActivity(imageIntent);
			}
		});

		gridView.setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int pos, long id) {
				// Returning true consumes the long press, so the ordinary click handler does not
				// also open the image.
				showDeleteImageDialog(pos);
				return true;
			}
		});
		// Previously saved images for this beat are restored in stored order, keeping imageList
		// and imageStringList index-aligned. Restored entries keep their stored
		// coordinates, user and time.
		if(tdb.getListObjectImageData("beattaskimage"+beatID)!=null){
			ArrayList<Bitmap> list = new ArrayList<Bitmap>();
			this.list = new ArrayList<ImageData>();
			if(tdb.getListObjectImageData("beattaskimage"+beatID)!=null){
				this.list = tdb.getListObjectImageData("beattaskimage"+beatID);
				for(ImageData data: this.list){
					list.add(Helper.StringToBitMap(data.getImage()));
					imageList.add(Helper.StringToBitMap(data.getImage()));
					
					imageStringList.add(data);
				}
				gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
			}
		}
		
		submit_bt = (RelativeLayout) myView.findViewById(R.id.submitimgs_bt);
		
		save_bt = (RelativeLayout)  myView.findViewById(R.id.saveimgs_bt);
		
		save_bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Overwrites the whole saved list with the in-memory list, including restored
				// entries. Submit only becomes available after this.
				tdb.putListObjectImageData("beattaskimage"+beatID, imageStringList);
				submit_bt.setVisibility(View.VISIBLE);
				Toast.makeText(getActivity(), "images saved", Toast.LENGTH_SHORT).show();
			}
		});
		
		submit_bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Submit works from the saved list, not from imageList. Photos added after the
				// last save are therefore not sent.
				list = tdb.getListObjectImageData("beattaskimage"+beatID);
				if (list != null && list.size()>0) {
					// The visit's customer goes with the images, chosen as the checklist does for the visit.
					BeatModel visit = new BeatModel();
					// The plan's customer_code is used; when it is null or empty, the
					// beat_customer_code is used instead.
					visit.setCustomer_code(StringUtils.isNullOrEmpty(activity.getBeatActivityPlanModel().getCustomer_code())
							? activity.getBeatActivityPlanModel().getBeat_customer_code() : activity.getBeatActivityPlanModel().getCustomer_code());
					imageUploadData = new ImageUploadData(list, visit, beatID, remark);
				// A missing or empty queue starts fresh, with this beat's entry as its only item.
				if(tdb.getListObjectImage("syncimage")==null || tdb.getListObjectImage("syncimage").size()==0){
					syncImageList = new ArrayList<ImageUploadData>();
					syncImageList.add(imageUploadData);
				}else{
					syncImageList = tdb
							.getListObjectImage("syncimage");
					
					// queue this beat only once
					boolean isExists = false;
					for (ImageUploadData uploadData : syncImageList) {
						// Beat ids are matched ignoring case. Every matching entry has its images
						// replaced, so no second entry is queued for the same beat.
						if(uploadData.getBeatID().equalsIgnoreCase(beatID)){
							isExists =true;
							uploadData.setImageStringList(list);
						}
					}
					// When the beat is already queued, its entry takes the saved images in place of
					// the earlier ones.
					if(!isExists){
						syncImageList.add(imageUploadData);
					}
					
				}
				// The queue is persisted before the service starts, so it is not lost if the
				// service or the app stops.
				tdb.putListObjectImage("syncimage", syncImageList);
				if (syncImageList != null) {
					
					
					// The service receives the queue through this static field on
					// DashboardActivity, so the field must be set before startService.
					DashboardActivity.syncImageList = syncImageList;
					
					Intent notificationServiceIntent = new Intent(getActivity(),SyncImageService.class);
					getActivity().startService(notificationServiceIntent);
					

					Toast.makeText(getActivity(),
							"images have been submitted", Toast.LENGTH_SHORT)
							.show();
					// Submit is hidden again until the next save, which prevents re-queuing
					// without a fresh save.
					submit_bt.setVisibility(View.GONE);
				}
			}else{
				Toast.makeText(getActivity(), "please save the images", Toast.LENGTH_SHORT).show();
			}
				
				
			
		}});
		// The temp file goes on external storage when it is mounted, and otherwise in the app's
		// private files directory. It only holds gallery copies.
		if ("mounted".equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getActivity().getFilesDir(), TEMP_PHOTO_FILE_NAME);
	
		}
		return myView;
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera URI after the fragment is recreated while the camera app is open.
		// Without it, grabImage would have no file to read.
		if (savedInstanceState != null && savedInstanceState.getString("mImageUri") != null) {
			mImageUri = Uri.parse(savedInstanceState.getString("mImageUri"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mImageUri != null) {
			outState.putString("mImageUri", mImageUri.toString());
		}
	}

	/**
	 * Builds upload data from the saved list with no visit attached, and shows a toast when
	 * nothing has been saved.
	 */
	private void fillImageList() {
		list = tdb.getListObjectImageData("beattaskimage"+beatID);
		if(list!=null && list.size()>0){
			imageUploadData = new ImageUploadData(list, null, beatID, remark);
		}else{
			Toast.makeText(getActivity(), "please save the images", Toast.LENGTH_SHORT).show();
		}
		
	}



	@Override
	public void onResume()
	{
		// Refreshes the coordinates each time the fragment returns, for example after the user
		// enables GPS in settings. When no fix is available, the previous values are kept.
		GPSTracker gps = new GPSTracker(getActivity());
		if (gps.canGetLocation()) {
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			Log.i(TAG, "latitude: "+latitude+" longitude: "+longitude);
		}
		super.onResume();
		
	}
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera writes to mImageUri because EXTRA_OUTPUT was given, so the result intent
		// itself is not read here.
		if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
			grabImage();
		}
		
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null )
        {
			
			Uri selectedImage = null;
			try {
				
		        selectedImage = data.getData();
		        // copy the picked image to the temp file before decoding it
		        InputStream is = getActivity().getContentResolver().openInputStream(selectedImage);
		        try {
		        
		        // The nested finally blocks close both streams even if the copy fails partway; the
		        // IOException is then reported by the catch below.
		        FileOutputStream fos = new FileOutputStream(mFileTemp);
		        try {
		        copyStream(is,fos);
		        } finally {
		        fos.close();
		        }
		        } finally {
		        is.close();
		        }
		        Log.i(TAG, "Image Path :" + selectedImage.getEncodedPath());
		        // Decodes from the temp file path, not from the content URI. The copy above must
		        // therefore finish first.
		        Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());
		        imageList.add(bitmap);
		        Log.i(TAG, "width: "+bitmap.getWidth()+" h: "+bitmap.getHeight());
		    
		        // Uses the coordinates held when the result arrives, which may differ from those
		        // held when the chooser opened.
		        imageStringList.add(new ImageData(Helper.BitMapToString(bitmap), latitude, 
						longitude, loginModel.getUserId(), Helper.getCurrentDateTimeImage()));
		        gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "could not load the selected image", Toast.LENGTH_SHORT).show();
			}

		}
	}
	
	 /**
	  * Copies in chunks of up to 1024 bytes until read returns -1. Only bytesRead bytes are
	  * written, so a 2500-byte image goes out as 1024, 1024 and 452 bytes. Neither stream is
	  * closed here; the caller owns both.
	  */
	 public static void copyStream(InputStream input, OutputStream output) throws IOException
	    {

	        byte[] buffer = new byte[1024];
	        int bytesRead;
	        while ((bytesRead = input.read(buffer)) != -1)
	        {
	            output.write(buffer, 0, bytesRead);
	        }
	    }

	
	/**
	 * Creates the file in a ".temp" folder under the external storage root, making the folder
	 * first if needed. createTempFile puts a unique string between prefix and suffix, so repeated
	 * captures never share a name.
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
	
	public void grabImage()
	{
	    // Announces the changed file URI to the content resolver before decoding it.
	    getActivity().getContentResolver().notifyChange(mImageUri, null);
	    getActivity().getContentResolver();
	    try
	    {
	        // Uses the path of the file URI, which points at the file the camera wrote.
	        Bitmap scaledBitmap = Helper.decodeSampledBitmapFromResource(mImageUri.getPath());
	        imageList.add(scaledBitmap);
	        imageStringList.add(new ImageData(Helper.BitMapToString(scaledBitmap), latitude, 
					longitude, loginModel.getUserId(), Helper.getCurrentDateTimeImage()));
	        gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
	        
	    }
	    catch (Exception e)
	    {
	        Log.d(TAG, "Failed to load", e);
	        Toast.makeText(getActivity(), "could not load the photo", Toast.LENGTH_SHORT).show();
	    }
	}
	/**
	 * Offers camera or gallery. The dialog cannot be dismissed by touching outside it, so the user
	 * must pick one option.
	 */
	public void showImageChhoseDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chooseimage_dialog);
		dialog.setCanceledOnTouchOutside(false);
		RelativeLayout gallery_bt = (RelativeLayout) dialog
				.findViewById(R.id.gallery_bt);
		RelativeLayout camera_bt = (RelativeLayout) dialog
				.findViewById(R.id.camera_bt);
		camera_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				
				File uriFilePath = null;
				try {
					// The file is created only to reserve a unique name and is then deleted,
					// leaving the camera app to write a new file at that path.
					uriFilePath = createTemporaryFile("picture", ".jpg");
					uriFilePath.delete();
					
				}
				catch (Exception e) {
					Log.v(TAG, "Can't create file to take picture!");
					Toast.makeText(getActivity(), "could not prepare a file for the photo", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					return;
				}
				// Set before the camera starts so that onActivityResult, or a recreated fragment
				// via instance state, can find the photo.
				mImageUri = Uri.fromFile(uriFilePath);
				
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
				
				startActivityForResult(cameraIntent, CAMERA_REQUEST);
				dialog.dismiss();
			}
		});
		gallery_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(Intent.createChooser(intent,"Select Picture"), PICK_IMAGE_REQUEST);

				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Deletion removes the same index from both lists and saves at once. Additions, by contrast,
	 * are stored only when Save is pressed.
	 */
	public void showDeleteImageDialog(final int pos) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.deleteimage_dialog);
		dialog.setCanceledOnTouchOutside(false);
		RelativeLayout yes_bt = (RelativeLayout) dialog
				.findViewById(R.id.yes_bt);
		RelativeLayout no_bt = (RelativeLayout) dialog.findViewById(R.id.no_bt);
		yes_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imageList.remove(pos);
				imageStringList.remove(pos);
				tdb.putListObjectImageData("beattaskimage"+beatID, imageStringList);
				gridView.setAdapter(new BeatImageAdapter(getActivity(), imageList));
				dialog.dismiss();
			}
		});
		no_bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Scales so the longer side equals newWidth and keeps the aspect ratio. A 400x200 bitmap with
	 * newWidth 200 has ratio 2 and becomes 200x100. A 200x400 bitmap has ratio 0.5 and becomes
	 * 100x200. A square bitmap follows the portrait branch and stays square.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();

		float aspectRatio = (float) width / (float) height;
		int newHeight = 0;
		if (aspectRatio > 1) {
			// landscape bitmap
			newHeight = (int) (newWidth / aspectRatio);
		} else {
			// portrait or square bitmap

			int temp = newWidth;
			newWidth = (int) ((float) newWidth * aspectRatio);
			newHeight = temp;
		}

		// RECREATE THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth,
				newHeight, true);
		return resizedBitmap;
	}

	/**
	 * The IScreen callbacks are left empty; this fragment does not use them.
	 */
	@Override
	public void getData(int requestType) {
		
	}

	@Override
	public void updateUi(boolean isNetworkAvailable, int requestType,
			Object responseObj) {
		
	}

	@Override
	public void onEvent(int eventId, Object data) {
		
	}

}
