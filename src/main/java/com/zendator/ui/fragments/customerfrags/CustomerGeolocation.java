/*
 * Shows a customer's position on a map, lets the user attach up to two photos of the site, and
 * uploads those photos. onCreateView reads the customer from CustomerActivity and restores the
 * photos saved for that customer code. Once the map is ready, it geocodes the known address, or it
 * first loads the customer info report to build one; plotCustomers then marks the spot and shows a
 * warning when the device is more than 1 km away. Photos come from the gallery or the camera
 * through onActivityResult and are appended both as views and as ImageData entries in
 * imageStringList. Submit stores the list and starts a strict chain of requests: login, two
 * app-connection registration steps, a CSRF token fetch, then one upload per image. Each step is
 * fired from the previous step's response through updateUi or deliverResponse.
 */
package com.zendator.ui.fragments.customerfrags;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Constant;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.models.report.customerinfo.CustomerInfoReportResponse;
import com.zendator.services.GPSTracker;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.ShowImageActivity;
import com.zendator.ui.fragments.DashbordFragment;
import com.zendator.utils.Helper;

import com.zendator.utils.TinyDB;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerGeolocation extends Fragment implements OnClickListener, ConnectionCallbacks, OnConnectionFailedListener
        , IScreen {
    /**
     * Request code for the camera capture; onActivityResult compares it with PICK_IMAGE_REQUEST
     * (1) to tell the two pickers apart.
     */
    private static final int CAMERA_REQUEST = 1888;
    private View mView;
    /**
     * Device position read once in onCreateView from GPSTracker; 0 in either value is treated
     * everywhere as having no position, which skips the first camera move and the distance check.
     */
    private double latitude = 0;
    private double longitude = 0;
    private MapFragment mapFragment;
    private TinyDB tdb;
    private ICustomerModel customer;
    private GPSTracker gps;
    /**
     * Address text used for geocoding; when it is null, onMapReady loads the customer info report
     * instead and builds the address from that.
     */
    private String cusAddress;
    private int PICK_IMAGE_REQUEST = 1;
    private String cusCode;
    /**
     * Content URI handed to the camera as EXTRA_OUTPUT; saved in onSaveInstanceState and restored
     * in onCreate so grabImage can still read it when the result arrives after the fragment is
     * recreated.
     */
    private Uri mImageUri;
    /**
     * Scratch file that each gallery pick is copied into before decoding; it is overwritten on
     * every pick.
     */
    private File mFileTemp;
    private LinearLayout imageContainer;

    /**
     * Customer record from the activity or from the info report; when present, its name and street
     * title the map markers.
     */
    CustomerInfoModel obj;
    private LoginModel loginModel;
    EverestAppApplication mEverestAppApplication;
    CustomerActivity mEverestBaseActivity;
    /**
     * Index into imageStringList of the image being uploaded; it advances only on a successful
     * upload and goes back to 0 after the last one.
     */
    int imageCount_upload = 0;
    /**
     * Next view tag; each added image view takes the current value and then it is incremented, so
     * onClick can use the tag as a child index in imageContainer.
     */
    int imageCount = 0;
    /**
     * Photos for this customer as ImageData, appended on each camera or gallery result and written
     * to TinyDB under custimage plus the customer code only on submit.
     */
    ArrayList<ImageData> imageStringList = new ArrayList<>();
    ProgressDialog pd;
    RelativeLayout warningMsg, addImageBt, submit_bt;
    /**
     * CSRF token from the latest accepted fetch; it is static, so all instances share it, and
     * uploadImage's headers read it.
     */
    private static String XCSFR_TOKEN = "";
    /**
     * Connection id parsed from the Location header of the second registration step; a null or
     * empty value stops the chain before the CSRF fetch.
     */
    private String X_smp_appcid;
    private String appCid = "";

    GoogleMap mGoogleMap;
    GoogleApiClient mGoogleApiClient;

    /**
     * The view is inflated only on the first call and reused afterwards. The wiring below then
     * runs on every call: customer data from CustomerActivity, position from GPSTracker, stored
     * photos from TinyDB, and the map callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.geolocation_fragment, container, false);
        }

        imageContainer = (LinearLayout) mView.findViewById(R.id.image_container);
        customer = ((CustomerActivity) getActivity()).getParentCustomer();
        cusCode = ((CustomerActivity) getActivity()).cusCode;
        obj = ((CustomerActivity) getActivity()).getCusInfoModel();
        cusAddress = ((CustomerActivity) getActivity()).getCusAddress();
        // The scratch file goes to external storage only when that storage is mounted, otherwise
        // to the app's files directory, so gallery picks work either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpg");
        }
        gps = new GPSTracker(getActivity());

        // When canGetLocation is false, both values stay at 0, which later code reads as having no
        // position.
        if (gps.canGetLocation()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        }
        tdb = new TinyDB(getActivity());

        // Stored photos are keyed by custimage plus the customer code, so code 1001 gives
        // custimage1001; with no code, nothing is restored.
        if (cusCode != null) {
            if (tdb.getListObjectImageData("custimage" + (cusCode)) != null) {

                imageStringList = tdb
                        .getListObjectImageData("custimage" + (cusCode));
                // Each stored image string is decoded back into a 200 by 200 view. A failing entry
                // is logged and skipped but stays in imageStringList. These restored views get
                // tags but no click listener, so only photos added in this session open the
                // viewer.
                for (ImageData img : imageStringList) {
                    try {
                        ImageView imgVw = new ImageView(getActivity());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                200, 200);
                        lp.setMargins(20, 0, 20, 0);
                        imgVw.setScaleType(ScaleType.FIT_XY);
                        imgVw.setImageBitmap(Helper.StringToBitMap(img.getImage()));
                        imgVw.setLayoutParams(lp);
                        imgVw.setTag(imageCount);
                        imageCount++;
                        imageContainer.addView(imgVw);
                    } catch (Exception ex) {
                        Log.d("sid", "Failed to load", ex);

                    }
                }
            } else if (imageStringList.size() > 0) {
                imageContainer.removeAllViews();

            }
        }

        submit_bt = (RelativeLayout) mView.findViewById(R.id.submit_bt);
        submit_bt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Submit needs at least one photo. The list is persisted before LoginEvent starts
                // the request chain, so the stored copy exists whatever the chain's outcome.
                if (imageStringList.size() > 0) {

                    tdb.putListObjectImageData("custimage" + cusCode,
                            imageStringList);
                    LoginEvent();
                } else {
                    Toast.makeText(getActivity(), "please add a photo", Toast.LENGTH_SHORT).show();

                }
            }
        });
        warningMsg = (RelativeLayout) mView.findViewById(R.id.warning_msg);
        warningMsg.setVisibility(View.GONE);
        // Progress dialog used only by geocoding and plotting; the request chains use the
        // activity's own dialog instead.
        pd = new ProgressDialog(getActivity());
        mEverestBaseActivity = (CustomerActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        addImageBt = (RelativeLayout) mView.findViewById(R.id.addimage_bt);
        addImageBt.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                // Two or more views already in the container, restored ones included, block a
                // further pick, which caps the photos at two.
                if (imageContainer.getChildCount() > 1) {
                    Toast.makeText(getActivity(), "maximum 2 photos allowed", Toast.LENGTH_SHORT).show();
                } else {
                    showImageChhoseDialog();
                }
            }
        });
        // The map is a platform MapFragment owned by the activity's FragmentManager, not a child
        // of this fragment; onDestroyView removes it again.
        mapFragment = (MapFragment) getActivity().getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The map can finish loading after this fragment has been removed, so the callback
                // quits before touching getActivity().
                if (!isAdded()) return;
                mGoogleMap = googleMap;
                // Without either fine or coarse location permission, the callback ends here. The
                // my-location layer, the API client, the tap handler and the customer plotting are
                // then all skipped.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // TODO: Consider calling
                    //    ActivityCompat#requestPermissions
                    // here to request the missing permissions, and then overriding
                    //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                    //                                          int[] grantResults)
                    // to handle the case where the user grants the permission. See the documentation
                    // for ActivityCompat#requestPermissions for more details.
                    return;
                }
                mGoogleMap.setMyLocationEnabled(true);
                // Zoom level 11 on the device position when one exists; plotCustomers later zooms
                // to 12 on the customer.
                if (latitude != 0 && longitude != 0) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    mGoogleMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(latLng, 11));
                }
                buildGoogleApiClient();

                // The map is published in DashbordFragment's static field before any plotting
                // starts, because plotCustomers and the tap handler draw through that field rather
                // than through mGoogleMap.
                DashbordFragment.mMap = mGoogleMap;
                mGoogleApiClient.connect();


                // A tap clears the map and adds one red marker at the tapped point, titled with
                // the customer name and street when obj is known, otherwise with the raw
                // coordinates. A 1000 m circle is drawn around the point. The tapped point is only
                // drawn and logged, not stored.
                mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        Log.i("MapClick", "map clicked" + latLng.latitude + "--" + latLng.longitude);
                        mGoogleMap.clear();
                        if (obj != null) {
                            mGoogleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(latLng.latitude, latLng.longitude))
                                    .title(obj.getName1())
                                    .snippet(obj.getStras())
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                        } else {
                            mGoogleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(latLng.latitude, latLng.longitude))
                                    .title("Updated Location").snippet(latLng.latitude + " & " + latLng.longitude)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                        }
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12);
                        DashbordFragment.mMap.animateCamera(cameraUpdate);
                        DashbordFragment.mMap.addCircle(new CircleOptions()
                                .center(new LatLng(latLng.latitude, latLng.longitude)).radius(1000d)
                                .strokeColor(Color.BLUE).strokeWidth(2f)
                                .fillColor(Color.parseColor("#33FF0000")));
                    }
                });
                // A cached address is geocoded directly. Otherwise the customer code drives the
                // report request, whose response builds the address, caches it on the activity and
                // geocodes it. With neither, no customer marker is drawn.
                if (cusAddress != null) {
                    getLocationFromAddress((cusAddress));
                } else if (cusCode != null) {
                    executeInfoReportAPI(cusCode);
                }

            }
        });


        return mView;
    }

    /**
     * Creates the location API client with this fragment as both the connection listener and the
     * failure listener; the callbacks below are empty.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Loads the customer info report for the code. Its Basic auth uses the trimmed auth name and
     * password, while the other requests here use the user id untrimmed. The activity's progress
     * dialog shown here is removed in both the response path and the error path, before the
     * isAdded check.
     */
    public void executeInfoReportAPI(final String cusCode) {

        final String url = IWebServices
                .getSingleCustomerInfoReportURL(cusCode);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Single Customer Info report url ", "" + url);

        GsonObjectRequest<CustomerInfoReportResponse> req = new GsonObjectRequest<CustomerInfoReportResponse>(
                url, null, CustomerInfoReportResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(),
                        0)) {

            @Override
            protected void deliverResponse(CustomerInfoReportResponse response) {

                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) return;

                if (response != null) {
                    if (response.getD().getResults() != null) {
                        if (!response.getD().getResults().isEmpty()) {
                            // Only the first result is used; its three address fields are joined
                            // with commas, so parts A, B and C give A,B,C. The joined text is
                            // cached on the activity, not in this fragment's cusAddress field.
                            obj = response.getD().getResults().get(0);

                            String cusAddress = obj.getStras() + "," + obj.getOrt01()
                                    + "," + obj.getBuzei20();

                            ((CustomerActivity) getActivity()).setCusAddress(cusAddress);
                            getLocationFromAddress(cusAddress);

                            // The stored photos are loaded again from scratch: the container is
                            // emptied and imageCount reset to 0 first, so tags restart at 0 and
                            // match the child indexes.
                            if (tdb.getListObjectImageData("custimage" + (cusCode)) != null) {

                                imageStringList = tdb
                                        .getListObjectImageData("custimage" + cusCode);
                                imageContainer.removeAllViews();
                                imageCount = 0;
                                for (ImageData img : imageStringList) {
                                    try {
                                        ImageView imgVw = new ImageView(getActivity());
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                200, 200);
                                        lp.setMargins(20, 0, 20, 0);
                                        imgVw.setScaleType(ScaleType.FIT_XY);
                                        imgVw.setImageBitmap(Helper.StringToBitMap(img
                                                .getImage()));
                                        imgVw.setLayoutParams(lp);
                                        imgVw.setTag(imageCount);
                                        imageCount++;
                                        imageContainer.addView(imgVw);
                                    } catch (Exception ex) {
                                        Log.d("sid", "Failed to load", ex);

                                    }
                                }
                            } else if (imageStringList.size() > 0) {
                                imageContainer.removeAllViews();

                            }

                        } else {
                            // An empty result list, a null list and a null response all show this
                            // same toast.
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }

            @Override
            public void deliverError(VolleyError arg0) {
                super.deliverError(arg0);
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) return;
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getAuthName().trim()
                        + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        RequestManager.addRequest(req);
    }

    /**
     * Geocodes the address with the platform Geocoder on the calling thread, keeping at most five
     * candidates and using the first. Every path dismisses the progress dialog. An IOException or
     * null result returns at once, and an empty result shows a toast. A found point goes to
     * plotCustomers, which dismisses the dialog itself, and any exception thrown there lands in
     * the outer catch, which also dismisses it.
     */
    public void getLocationFromAddress(String strAddress) {
        pd.setMessage("plotting...");
        pd.show();
        Geocoder coder = new Geocoder(getActivity());
        List<Address> address;
        LatLng p1 = null;

        try {
            try {
                address = coder.getFromLocationName(strAddress, 5);
            } catch (IOException e) {
                e.printStackTrace();
                address = null;
            }
            if (address == null) {
                pd.dismiss();
                return;
            }
            if (address.size() > 0) {
                Address location = address.get(0);
                location.getLatitude();
                location.getLongitude();

                p1 = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                Toast.makeText(getActivity(), "Unable to locate Cutomer ", Toast.LENGTH_SHORT).show();
            }
            if (p1 != null) {
                plotCustomers(p1);
            } else {
                pd.dismiss();
            }

        } catch (Exception ex) {
            Log.e("Catch", "error: " + ex.getMessage());
            pd.dismiss();
        }
    }

    /**
     * Draws the customer marker only when obj is known, zooms to 12 and compares the point with
     * the device position. CalculationByDistance returns kilometres, so the warning shows beyond 1
     * km. A customer 0.01 degrees of latitude from the device is about 1.11 km away and shows the
     * warning; one 0.005 degrees away (about 0.56 km) hides it. With no device position, the
     * warning keeps its current state.
     */
    private void plotCustomers(LatLng p1) throws Exception {


        Log.i("GCM Base Implementation", "Marker added at-" + p1.latitude + "-" + p1.longitude);
        if (obj != null) {
            DashbordFragment.mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(p1.latitude, p1.longitude))
                    .title(obj.getName1())
                    .snippet(obj.getStras())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(p1, 12);
        DashbordFragment.mMap.animateCamera(cameraUpdate);
        pd.dismiss();
        if (latitude != 0 && longitude != 0) {
            double distance = CalculationByDistance(p1, new LatLng(latitude, longitude));
            Log.e("GeoLocation", "Distance: " + distance);
            if (distance > 1) {
                warningMsg.setVisibility(View.VISIBLE);
            } else {
                warningMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getData(int taskCode) {

    }

    @Override
    public void onEvent(int eventType, Object eventData) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only restored when not already set, so a live fragment keeps its current URI.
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
    public void onDestroyView() {
        super.onDestroyView();
        // The map is the activity's fragment, not this one's. Left there, it makes the next
        // inflation of this layout (the tab opened again, at once when a customer is picked on
        // it) fail with a duplicate id, so it is removed now.
        MapFragment map = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        if (map != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state. executePendingTransactions then applies it at once, so the id is
            // free before the layout is inflated again.
            getActivity().getFragmentManager().beginTransaction().remove(map).commitAllowingStateLoss();
            getActivity().getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Offers gallery and camera. Each button starts its activity for a result and closes the
     * dialog; taps outside the dialog do not close it.
     */
    public void showImageChhoseDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chooseimage_dialog);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout galleryBt = (RelativeLayout) dialog
                .findViewById(R.id.gallery_bt);
        galleryBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Gallery results come back with PICK_IMAGE_REQUEST and a content URI in the
                // intent data.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                dialog.dismiss();
            }
        });
        RelativeLayout cameraBt = (RelativeLayout) dialog
                .findViewById(R.id.camera_bt);
        cameraBt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                File picFile = null;
                try {
                    // The temp file only reserves a unique name in the .temp folder; it is deleted
                    // again, and the camera writes to that path through the content URI.
                    picFile = createTemporaryFile("picture", ".jpg");
                    picFile.delete();
                } catch (Exception e) {
                    Log.v("sid", "Can't create file to take picture!");
                    Toast.makeText(getActivity(), "could not prepare a file for the photo", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // The URI is kept in mImageUri because grabImage ignores the result intent and
                // finds the picture through this field.
                mImageUri = FileProvider.getUriForFile(getActivity(),
                        "com.zendator.provider", picFile);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Ensures the hidden .temp folder on external storage exists, then creates an empty file whose
     * name starts with the part, ends with the extension and has a unique number between them. If
     * the folder cannot be made, createTempFile throws and the camera button's catch shows a
     * toast.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        return File.createTempFile(part, ext, tempDir);
    }

    /**
     * Handles both pickers and request code 55. A camera success goes to grabImage. A gallery
     * success copies the picked content into mFileTemp, decodes it, and appends a clickable 200 by
     * 200 view and an ImageData entry. Each entry carries the position read in onCreateView, not a
     * new reading, along with the user id and a timestamp.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == getActivity().RESULT_OK) {

            grabImage();
        }
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == getActivity().RESULT_OK
                && data != null && data.getData() != null) {
            try {
                Uri uri = data.getData();
                // Both streams are closed in nested finally blocks, so a failing copy still
                // releases the input and the output.
                InputStream imgStream = getActivity().getContentResolver().openInputStream(uri);
                try {
                    FileOutputStream out = new FileOutputStream(mFileTemp);
                    try {
                        DashbordFragment.copyStream(imgStream, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    imgStream.close();
                }
                Log.i("sid", "Image Path :" + uri.getEncodedPath());

                // The bitmap is decoded from the copy on disk by path, which is why the picked
                // content is copied first.
                Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());
                ImageView imgVw = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        200, 200);
                lp.setMargins(20, 0, 20, 0);
                imgVw.setImageBitmap(bitmap);
                imgVw.setScaleType(ScaleType.FIT_XY);
                imgVw.setLayoutParams(lp);
                imgVw.setTag(imageCount);
                imgVw.setOnClickListener(this);
                imageContainer.addView(imgVw);
                imageCount++;
                Log.i("sid", "width: " + bitmap.getWidth()
                        + " h: " + bitmap.getHeight());
                imageStringList
                        .add(new ImageData(Helper
                                .BitMapToString(bitmap), latitude, longitude,
                                loginModel.getUserId(),
                                Helper.getCurrentDateTimeImage()));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "could not load the selected image", Toast.LENGTH_SHORT).show();
            }
        }
        // Request code 55, with any result code, removes the activity's map fragment, restarts the
        // activity with its current intent and finishes the current one.
        if (requestCode == 55) {


            MapFragment map = (MapFragment) getActivity().getFragmentManager()
                    .findFragmentById(R.id.map);
            if (map != null) {
                getActivity().getFragmentManager().beginTransaction()
                        .remove(map).commit();
            }
            Intent refresh = getActivity().getIntent();
            getActivity().startActivity(refresh);
            getActivity().finish();

        }
    }

    /**
     * Rebuilds the camera photo: it notifies observers of the URI, decodes a sampled bitmap from
     * the file under .temp, and appends a clickable view and an ImageData entry the same way the
     * gallery path does. Failures are logged and shown as a toast.
     */
    public void grabImage() {
        getActivity().getContentResolver().notifyChange(mImageUri, null);
        getActivity().getContentResolver();
        try {
            // mImageUri is the FileProvider's content URI, whose path is no file path; the picture is
            // the file of that name in the .temp folder that createTemporaryFile made.
            Bitmap bitmap = Helper.decodeSampledBitmapFromResource(new File(
                    Environment.getExternalStorageDirectory(), ".temp/" + mImageUri.getLastPathSegment()).getPath());
            ImageView imgVw = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    200, 200);
            lp.setMargins(20, 0, 20, 0);
            imgVw.setScaleType(ScaleType.FIT_XY);
            imgVw.setImageBitmap(bitmap);
            imgVw.setLayoutParams(lp);
            imgVw.setTag(imageCount);
            imgVw.setOnClickListener(this);
            imageCount++;
            imageContainer.addView(imgVw);
            imageStringList
                    .add(new ImageData(Helper.BitMapToString(bitmap), latitude,
                            longitude, loginModel.getUserId(),
                            Helper.getCurrentDateTimeImage()));
        } catch (Exception ex) {
            Log.d("sid", "Failed to load", ex);
            Toast.makeText(getActivity(), "could not load the photo", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the viewer for a tapped photo. The tag is used as the child index, so tags must equal
     * positions in imageContainer. The bitmap is handed over through the static Helper.tempImage
     * string, and ShowImageActivity is started with no extras.
     */
    @Override
    public void onClick(View v) {

        int position = (Integer) v.getTag();


        Helper.tempImage = Helper
                .BitMapToString(((BitmapDrawable) ((ImageView) imageContainer
                        .getChildAt(position)).getDrawable()).getBitmap());
        Intent intent = new Intent(getActivity(), ShowImageActivity.class);
        startActivity(intent);

    }

    /**
     * Haversine great-circle distance in kilometres on a sphere of radius 6371 km, where a is the
     * squared half-chord and c the central angle in radians. Points 0.01 degrees of latitude apart
     * give dLat and c of about 0.000174533 rad and a result of about 1.112 km. The integer forms
     * below are built only for the log line; the returned value is unrounded.
     */
    public double CalculationByDistance(LatLng StartP, LatLng EndP) {
        int Radius = 6371;// radius of earth in Km
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = Radius * c;
        double km = valueResult / 1;
        // The #### pattern rounds to a whole number without grouping, so Integer.valueOf can parse
        // the text; 1.112 becomes 1.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(km));
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));
        Log.i("Radius Value", "" + valueResult + "   KM  " + kmInDec
                + " Meter   " + meterInDec);

        return Radius * c;
    }

    ///////////////////////////////UPLOAD IMAGE START///////////////////////////
    private void getCSRFEvent() {
        // Fetches a CSRF token by sending X-CSRF-TOKEN FETCH to the sync token endpoint with Basic
        // auth of user id and password. An accepted token starts the upload of the image at
        // imageCount_upload; no token, or the value Required, ends the chain with no message. It
        // runs once after registration and again before each further image.
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(
                IWebServices.IMAGE_UPLOAD_SYNC_TOKEN, null,
                new EverestErrorListener(this, 42)) {

            @Override
            protected void deliverResponse(Object o) {
                // The token is read from the headers of the request's mResponse.
                if (setCSRFTOKEN(this.mResponse)) {
                    // goto upload images
                    if (imageStringList.size() > 0) {
                        uploadImage(
                                imageStringList
                                        .get(imageCount_upload)
                                        .getImage());
                    }
                }


            }

            @Override
            public void deliverError(VolleyError volleyError) {
                super.deliverError(volleyError);
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "some error occured", Toast.LENGTH_SHORT).show();

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getUserId()
                                + ":" + loginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put("X-CSRF-TOKEN", "FETCH");
                return headers;
            }
        };
        RequestManager.addRequest(req);

    }

    /**
     * Accepts the token header only when it is present and not equal to Required, storing it in
     * the static XCSFR_TOKEN. Returns whether it was stored, so a rejected header leaves any
     * earlier token in place.
     */
    public boolean setCSRFTOKEN(NetworkResponse networkResponse) {
        boolean status = false;
        if (networkResponse != null
                && networkResponse.headers != null
                && networkResponse.headers.containsKey("X-CSRF-TOKEN") &&
                !networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
            status = true;
            XCSFR_TOKEN = networkResponse.headers.get("X-CSRF-TOKEN");
        }
        return status;
    }

    /**
     * Same rule applied to the response inside a VolleyError; a null error, or one without a
     * network response, returns false.
     */
    public boolean setCSRFTOKEN(VolleyError volleyError) {
        boolean status = false;
        if (volleyError != null
                && volleyError.networkResponse != null
                && volleyError.networkResponse.headers != null
                && volleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN") &&
                !volleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
            status = true;
            XCSFR_TOKEN = volleyError.networkResponse.headers.get("X-CSRF-TOKEN");
        }
        return status;
    }

    /**
     * Posts one image string as the request body, with the current CSRF token and a slug header
     * that describes the customer and the image.
     */
    private void uploadImage(final String image) {

        String strPostReq = image;
        Log.i("GCM Base Implementation", "payload length: " + strPostReq.length());
        Log.i("GCM Base Implementation", "payload: " + strPostReq);
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(
                IWebServices.UPLOAD_IMAGE, strPostReq,
                new EverestErrorListener(this,
                        13)) {

            @Override
            protected void deliverResponse(Object o) {
                Log.i("GCM Base Implementation", "response: " + o.toString());

                // The index moves on only after a successful response, and that is what drives the
                // chain to the next image. Each further image first fetches a new CSRF token
                // through getCSRFEvent. A failed upload goes through deliverError instead, so
                // the chain stops at the current index. After the last image the index goes back
                // to 0 for the next submit.
                imageCount_upload++;
                if (imageStringList.size() > imageCount_upload) {
                    getCSRFEvent();
                } else {
                    imageCount_upload = 0;
                    // The dialog is removed before the isAdded check, so it goes away even if the
                    // screen has already been left.
                    mEverestBaseActivity.removeProgressDialog();
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), "images submitted successfully", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void deliverError(VolleyError volleyError) {
                super.deliverError(volleyError);
                Log.i("TestActivity", "VolleyError");
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "some error occured", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getUserId()
                                + ":" + loginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put(Constant.X_CSRF_TOKEN_KEY, XCSFR_TOKEN);
                headers.put("content-type", "multiple/form-data");
                // The slug joins the customer code, upload index, the image's stored latitude and
                // longitude, the current time and the user id. Code 1001, index 0 and position
                // 12.5 and 77.6 give 1001_image/jpeg_qiapp0.JPG_12.5_77.6_ followed by the time,
                // an underscore and the user id. getHeaders runs before the response, while
                // imageCount_upload still points at the image being sent.
                headers.put("slug", (cusCode) + "_image/jpeg_qiapp"
                        + (imageCount_upload) + ".JPG_" + (imageStringList
                        .get(imageCount_upload).getLatitude())
                        + "_" + (imageStringList.get(imageCount_upload)
                        .getLongitude())
                        + "_" + Helper.getCurrentDateTimeImage()
                        + "_" + loginModel.getUserId());
                return headers;
            }
        };
        RequestManager.addRequest(req);

    }
    ///////////////////////////////UPLOAD IMAGE END///////////////////////////


    @Override
    public void updateUi(boolean isSuccess, int eventType, Object result) {
        // Drives the submit chain in order. LOGIN_EVENT with a String result starts registration
        // step 1, that step's success starts step 2, and step 2's success fetches the CSRF token
        // once a connection id was parsed. Calls with isSuccess false and the listed
        // REGISTER_APPCID_3, REGISTER_APPCID_4 and push events do nothing. Any other successful
        // event with a String result is shown as a toast.
        Log.d("response", " " + result);
        if (isSuccess) {
            if (eventType == Event.GET_APPCID) {
                getRegisterAppcid_1_Event();
            } else if (eventType == Event.REGISTER_APPCID_1) {
                getRegisterAppcid_2_Event();
            } else if (eventType == Event.REGISTER_APPCID_2) {
                if (!StringUtils.isNullOrEmpty(X_smp_appcid)) {
                    // appCid keeps the id, and the CSRF fetch that follows starts the uploads.
                    appCid = X_smp_appcid;
                    Log.i("TestActivity", "appcid: " + X_smp_appcid);
                    // to check csrf token in sync for upload image API
                    getCSRFEvent();

                }
            } else if (eventType != Event.REGISTER_APPCID_3 && eventType != Event.REGISTER_APPCID_4 && eventType != Event.PUSH_APPCID_TOKEN && eventType != Event.PUSH_APPCID) {
                if (eventType == Event.LOGIN_EVENT) {
                    if (result instanceof String) {
                        getRegisterAppcid_1_Event();
                    }
                } else if (result instanceof String) {
                    ToastUtils.showToast(getActivity(), String.valueOf(result));
                }
            }

        }
    }

    private void getRegisterAppcid_1_Event() {
        // Registration step 1 is a GET on the application resource with Basic auth. Its success
        // calls updateUi with REGISTER_APPCID_1, which moves on to step 2; errors go only to
        // EverestErrorListener with that event code.
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(
                IWebServices.host("https://smp-server.example:44300") + "/odata/applications/latest/YOUR_APP_ID", null,
                new EverestErrorListener(this,
                        Event.REGISTER_APPCID_1)) {

            @Override
            protected void deliverResponse(Object o) {
                updateUi(true, Event.REGISTER_APPCID_1,
                        o);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getUserId()
                                + ":" + loginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(req);

    }

    private void getRegisterAppcid_2_Event() { // code 62
        // Registration step 2 posts an Atom entry whose only property is DeviceType Android, with
        // an empty connection id header and an XML content type. On success, the connection id is
        // parsed from the Location header before updateUi runs, because updateUi reads
        // X_smp_appcid.
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(
                IWebServices.host("https://smp-server.example:44300") + "/odata/applications/latest/YOUR_APP_ID/Connections",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>    \n" +
                        "<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\"    \n" +
                        "xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">    \n" +
                        "<content type=\"application/xml\">    \n" +
                        "<m:properties>    \n" +
                        "<d:DeviceType>Android</d:DeviceType>    \n" +
                        "</m:properties>    \n" +
                        "</content> </entry>",
                new EverestErrorListener(this,
                        Event.REGISTER_APPCID_2)) {

            @Override
            protected void deliverResponse(Object o) {
                getAPPCID_header(this.mResponse);
                updateUi(true, Event.REGISTER_APPCID_2,
                        o);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                return super.parseNetworkError(volleyError);

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getUserId()
                                + ":" + loginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put("X-SMP-APPCID", "");
                headers.put("Content-Type", "application/xml");
                return headers;

            }
        };
        RequestManager.addRequest(req);

    }

    /**
     * Takes the connection id from the Location header by splitting on single quotes and keeping
     * the second piece. For example, Connections('abc') splits into Connections(, abc and ),
     * giving abc. The header value must contain a quote; the method returns true whenever a
     * Location header was present.
     */
    public boolean getAPPCID_header(NetworkResponse networkResponse) {
        boolean status = false;
        if (networkResponse != null
                && networkResponse.headers != null
                && networkResponse.headers.containsKey("Location")) {
            status = true;
            String locationStr = networkResponse.headers.get("Location");
            String[] newStr = locationStr.split("'");
            X_smp_appcid = newStr[1];
        }
        return status;
    }

    // code 1 login
    private void LoginEvent() {
        // Starts the submit chain with a GET on the login URL for the user id, asking for JSON.
        // The progress dialog shown here stays up through registration and uploads until the last
        // upload or a deliverError removes it.
        String url = IWebServices.getLoginUrlQA(loginModel.getUserId());
        try {
            // Showing the dialog can throw IllegalStateException; the exception is only printed,
            // so the request still goes out.
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
        StringRequest req = new StringRequest(url, null,
                new EverestErrorListener(this,
                        Event.LOGIN_EVENT)) {
            @Override
            protected void deliverResponse(String s) {
                // A successful login passes the body on as a String, which updateUi needs in order
                // to start registration.
                updateUi(true, Event.LOGIN_EVENT, s);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public void deliverError(VolleyError volleyError) {
                super.deliverError(volleyError);
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), "some error occured", Toast.LENGTH_SHORT).show();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getUserId()
                                + ":" + loginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put("Accept", "application/json");
                return headers;
            }
        };

        RequestManager.addRequest(req);

    }
    // code 1 login end here
}
