package com.zendator.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.zendator.R;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.LoginModel;
import com.zendator.models.kpi.KPIModel;
import com.zendator.services.GPSTracker;
import com.zendator.utils.Helper;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements many listener interfaces so the fragment itself is registered as the callback for the
 * map, the location client, the views and the beat events.
 */
public class DashbordFragment extends EverestBaseFragment implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemSelectedListener, OnMapReadyCallback, RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener, LocationListener, GoogleMap.OnMarkerClickListener,
        GpsStatus.Listener, GoogleMap.OnMarkerDragListener, BeatListener {

    /**
     * Static, so it is shared by every instance of this fragment. It is reassigned in onMapReady
     * and at the end of onResume, and it drives the camera moves in setCurrentPosition.
     */
    public static GoogleMap mMap;
    /**
     * Chooses which period list supplies the office code when a territory tile is clicked. It must
     * stay below the number of lists passed to addSo and addSoBoard.
     */
    int largeIndex = 0;
    LinearLayout kpiSoContainer, kpiSoContainerNew;
    LinearLayout imageContainer;
    GoogleMap mGoogleMap;
    LatLng latLng;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    Marker currLocationMarker;
    LinearLayout soHeader, soHeaderNew;
    private LoginModel loginModel;
    private View mView;
    private Uri mImageUri;
    /**
     * Request code for the gallery picker. The camera uses 1888 and the activity restart uses 55,
     * and onActivityResult tells the results apart by these codes.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private File mFileTemp;

    /**
     * Zero means no fix yet. onMapReady moves the camera only when both values are non-zero.
     */
    private double latitude = 0, longitude = 0;

    private String TAG = "DashBoardFragment";

    String AllRgValue = "product";
    String AreaRgValue = "location";
    String SoRgValue = "location";

    private String soffc = "", monthTo = "", monthFrom = "", fsYear = "";
    String tempYear = "", tempMonthFrom = "", tempMonthTo = "";
    String tempYearBoard = "", tempMonthFromBoard = "", tempMonthToBoard = "";

    LocationManager lm = null;

    int kpiCallCount = 0, kpimonthcount = 0, kpiCallCountBoard = 0, kpimonthcountBoard = 0;

    /**
     * Accumulated KPI rows for the sales view. A tile click replaces the list, so a drill-down
     * never mixes in rows from the previous office.
     */
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<>();
    private ArrayList<ArrayList<KPIModel>> listOfListglobalBoards = new ArrayList<>();

    /**
     * Builds one tile per row of the first list, with up to three period columns taken from the
     * lists at the same row index. The arrays hold exactly three entries, so a fourth list throws
     * inside the try and stops the loop.
     */
    public void addSo(String title, final ArrayList<ArrayList<KPIModel>> kpiobjList) {
        soHeader.setVisibility(View.VISIBLE);
        final ArrayList<LinearLayout> llArray = new ArrayList<>();
        String kpiTitle = "S.O/Territory - " + title;
        TextView soTitleTv = (TextView) mView.findViewById(R.id.so_title_tv);
        soTitleTv.setText(kpiTitle);
        for (int i = 0; i < kpiobjList.get(0).size(); i++) {
            try {
                final int index = i;
                String[] targetArr = new String[3];
                String[] achievementArr = new String[3];
                String[] colorArr = new String[3];
                // Stays null when every period has a null target for this row, so the tile gets no
                // title.
                String name = null;
                for (int j = 0; j < kpiobjList.size(); j++) {
                    KPIModel kpiObj = kpiobjList.get(j).get(i);
                    if (kpiObj.getTarget() != null) {
                        if (SoRgValue.equalsIgnoreCase("location")) {
                            name = kpiObj.getVkbur();
                        } else {
                            name = kpiObj.getMaterialGrp();
                        }
                        targetArr[j] = kpiObj.getTarget();
                        colorArr[j] = kpiObj.getColor();
                        achievementArr[j] = kpiObj.getAchievement();
                    } else {
                        //set it as 0 if none
                        targetArr[j] = "0";
                        colorArr[j] = "R";
                        achievementArr[j] = "0";
                    }
                }

                String target1 = roundOff(targetArr[0]);
                String achievement1 = roundOff(achievementArr[0]);
                String target2 = roundOff(targetArr[1]);
                String achievement2 = roundOff(achievementArr[1]);
                String target3 = roundOff(targetArr[2]);
                String achievement3 = roundOff(achievementArr[2]);

                // The label reads achievement over target. For example, an achievement of 45 and a
                // target of 100 show as "45/100".
                String label1 = achievement1 + "/" + target1;
                String label2 = achievement2 + "/" + target2;
                String label3 = achievement3 + "/" + target3;

                // The cast truncates any fraction of the progress value.
                int progress1 = (int) getProgress(target1, achievement1);
                int progress2 = (int) getProgress(target2, achievement2);
                int progress3 = (int) getProgress(target3, achievement3);

                final LinearLayout v = createTile(name, label1, label2, label3, progress1, progress2, progress3, colorArr[0], colorArr[1], colorArr[2]);
                // The view id equals the row index, so ids repeat across containers.
                v.setId(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "index: " + index);
                        // Drill-down runs only when all three radio selections are "location".
                        // Under any other grouping, a click just logs.
                        if (SoRgValue.equalsIgnoreCase("location") && AllRgValue.equalsIgnoreCase("location") && AreaRgValue.equalsIgnoreCase("location")) {
                            resetParam(2);
                            soffc = kpiobjList.get(largeIndex).get(index).getVkbur();
                            // Counters, period copies and the accumulated list are reset before
                            // the fetch for the chosen office, so its results start from empty.
                            kpiCallCount = 0;
                            kpimonthcount = 0;
                            tempYear = fsYear;
                            tempMonthFrom = monthFrom;
                            tempMonthTo = monthTo;
                            listOfListglobal = new ArrayList<>();
                            getKPI(soffc, 6);
                            refreshKpiContainer(9);
                        }
                    }
                });
                llArray.add(v);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        // Sorts tiles by their title text. This relies on createTile putting a RelativeLayout
        // first with the title TextView as its first child. String.compareTo is case-sensitive, so
        // uppercase titles come before lowercase ones.
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView tv1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView tv2 = (TextView) ((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return tv1.getText().toString().compareTo(tv2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout llObj : llArray) {
            kpiSoContainer.addView(llObj);
        }
    }

    /**
     * Same layout as addSo, but for the boards view. The title is always the office code whatever
     * the radio selection, and a click always drills down.
     */
    public void addSoBoard(String title, final ArrayList<ArrayList<KPIModel>> kpiobjList) {
        Log.d("KPI_BUG", "In SO");
        soHeaderNew.setVisibility(View.VISIBLE);
        final ArrayList<LinearLayout> llArray = new ArrayList<>();
        String kpiTitle = "S.O/Territory - " + title;
        TextView soTitleTv = (TextView) mView.findViewById(R.id.so_title_tv_new);
        soTitleTv.setText(kpiTitle);
        for (int i = 0; i < kpiobjList.get(0).size(); i++) {
            try {
                final int index = i;
                String[] targetArr = new String[3];
                String[] achievementArr = new String[3];
                String[] colorArr = new String[3];
                String name = null;
                for (int j = 0; j < kpiobjList.size(); j++) {
                    KPIModel kpiObj = kpiobjList.get(j).get(i);
                    if (kpiObj.getTarget() != null) {
                        name = kpiObj.getVkbur();
                        targetArr[j] = kpiObj.getTarget();
                        colorArr[j] = kpiObj.getColor();
                        achievementArr[j] = kpiObj.getAchievement();
                    } else {
                        //set it as 0 if none
                        targetArr[j] = "0";
                        colorArr[j] = "R";
                        achievementArr[j] = "0";
                    }
                }

                String target1 = roundOff(targetArr[0]);
                String achievement1 = roundOff(achievementArr[0]);
                String target2 = roundOff(targetArr[1]);
                String achievement2 = roundOff(achievementArr[1]);
                String target3 = roundOff(targetArr[2]);
                String achievement3 = roundOff(achievementArr[2]);

                String label1 = achievement1 + "/" + target1;
                String label2 = achievement2 + "/" + target2;
                String label3 = achievement3 + "/" + target3;

                int progress1 = (int) getProgress(target1, achievement1);
                int progress2 = (int) getProgress(target2, achievement2);
                int progress3 = (int) getProgress(target3, achievement3);

                final LinearLayout v = createTile(name, label1, label2, label3, progress1, progress2, progress3, colorArr[0], colorArr[1], colorArr[2]);
                v.setId(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "index: " + index);
                        resetParam(2);
                        // The office code comes from the list at largeIndex, not necessarily the
                        // first one.
                        soffc = kpiobjList.get(largeIndex).get(index).getVkbur();
                        kpiCallCountBoard = 0;
                        kpimonthcountBoard = 0;
                        tempYearBoard = fsYear;
                        tempMonthFromBoard = monthFrom;
                        tempMonthToBoard = monthTo;
                        listOfListglobalBoards = new ArrayList<>();
                        getBoardsSalesKPI(soffc, 6);
                        refreshBoardKpiContainer(9);
                    }
                });
                llArray.add(v);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView tv1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView tv2 = (TextView) ((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return tv1.getText().toString().compareTo(tv2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout llObj : llArray) {
            kpiSoContainerNew.addView(llObj);
        }
    }

    /**
     * Replaces the content of R.id.container. The tag and back-stack name are the fragment's
     * simple class name.
     */
    public void replaceFragment(Fragment fragment, Bundle arguments, boolean addToBackStack, boolean withAnimation) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        String backStateName = fragment.getClass().getSimpleName();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        // Returns early if the shown fragment has the same class name, so the same screen is never
        // stacked twice. Two instances of one class count as the same screen.
        if (currentFragment != null && currentFragment.getTag().equalsIgnoreCase(backStateName)) {
            return;
        }

        ft.replace(R.id.container, fragment, backStateName);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Keeps the new fragment instance across configuration changes.
        fragment.setRetainInstance(true);
        if (addToBackStack) {
            ft.addToBackStack(backStateName);
        }

        try{
            // If commit throws, the fallback still applies the change. The cost is that it may be
            // lost if the activity state was already saved.
            ft.commit();
        }catch (Exception e){
            e.printStackTrace();
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Offers gallery or camera. Outside touches cannot cancel the dialog, so the user must pick
     * one or use back.
     */
    public void showImageChhoseDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chooseimage_dialog);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout picGallery = (RelativeLayout) dialog.findViewById(R.id.gallery_bt);
        picGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                dialog.dismiss();
            }
        });

        RelativeLayout picCamera = (RelativeLayout) dialog.findViewById(R.id.camera_bt);
        picCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photof = null;
                try {
                    // The file is created only to reserve a unique name and then deleted. The
                    // camera app writes the photo to that path through EXTRA_OUTPUT.
                    photof = createTemporaryFile("picture", ".jpg");
                    photof.delete();
                } catch (Exception e) {
                    Log.v("sid", "Can't create file to take picture!");
                }
                mImageUri = Uri.fromFile(photof);
                photo.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(photo, 1888);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Files go in a dot-prefixed folder at the external storage root, which is created on first
     * use. createTempFile inserts a random part between the prefix and the suffix.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three checks are independent. Each request code is handled by its own block.
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            grabImage();
        }

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                final Uri uri = data.getData();
                final InputStream inputData = getActivity().getContentResolver().openInputStream(uri);

                // The picked content is copied into mFileTemp first, and the bitmap is decoded
                // from that local file.
                final FileOutputStream fileData = new FileOutputStream(mFileTemp);
                copyStream(inputData, fileData);
                fileData.close();
                inputData.close();

                Log.i("sid", "Image Path :" + uri.getEncodedPath());

                Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());

                ImageView iv = new ImageView(getActivity());
                // Sizes and margins are raw pixels, not dp. FIT_XY stretches the image to 120 by
                // 120 whatever its aspect ratio.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
                lp.setMargins(20, 20, 20, 20);
                iv.setImageBitmap(bitmap);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(lp);
                imageContainer.addView(iv);

                Log.i("sid", "width: " + bitmap.getWidth() + " h: " + bitmap.getHeight());
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        // Restarts the host activity with its own intent. The map fragment is removed before the
        // relaunch and the old instance is finished.
        if (requestCode == 55) {
            MapFragment f = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
            if (f != null) {
                getActivity().getFragmentManager().beginTransaction().remove(f).commit();
            }
            Intent intent = getActivity().getIntent();
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Copies until read returns -1, writing only the bytes read, so the last partial chunk is not
     * padded. Neither stream is closed here; the caller closes both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    public void grabImage() {
        this.getActivity().getContentResolver().notifyChange(mImageUri, null);
        this.getActivity().getContentResolver();
        try {
            // getPath works here because mImageUri was built with Uri.fromFile and so holds a file
            // path. A decode failure is only logged, and no thumbnail is added.
            Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mImageUri.getPath());

            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
            lp.setMargins(20, 20, 20, 20);

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(bitmap);
            iv.setLayoutParams(lp);
            imageContainer.addView(iv);
        } catch (Exception e) {
            Log.d("sid", "Failed to load", e);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // Clears every marker and overlay before the new position marker is added.
        mGoogleMap.clear();

        if (currLocationMarker != null) {
            currLocationMarker.remove();
        }

        // Logs the fields set in onResume, not the new fix.
        Log.i(TAG, " changed latitude: " + latitude + " changed longitude: " + longitude);
        setCurrentPosition(location.getLatitude(), location.getLongitude());
    }

    private void setCurrentPosition(double currLat, double currLong) {
        Log.i(TAG, " current latitude: " + currLat + " current longitude: " + currLong);
        latLng = new LatLng(currLat, currLong);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        currLocationMarker = mGoogleMap.addMarker(markerOptions);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(14).build();
        // The marker goes on mGoogleMap while the camera moves on the static mMap. Both refer to
        // the same map once onMapReady has run. Zoom 14 is street level.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Needs fine or coarse location. If neither is granted, it returns without placing a
        // marker.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            Location location = LocationServices.FusedLocationApi
                    .getLastLocation(mGoogleApiClient);
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title("Current Position");
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
                currLocationMarker = mGoogleMap.addMarker(markerOptions);
            }

            mLocationRequest = new LocationRequest();
            // Asks for updates every 5 s and accepts them as often as every 3 s, with balanced
            // power.
            mLocationRequest.setInterval(5000);
            mLocationRequest.setFastestInterval(3000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mGoogleMap = googleMap;
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The blue dot needs one of the two location permissions checked just above.
        mGoogleMap.setMyLocationEnabled(true);
        // A real fix exactly on the equator or the prime meridian is treated as no fix, and the
        // camera stays put.
        if (latitude != 0 && longitude != 0) {
            LatLng latLng1 = new LatLng(latitude, longitude);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 14));
        }
        // The client must be built before connect below. onConnected then places the last known
        // position.
        buildGoogleApiClient();
        mMap = googleMap;
        mGoogleMap.setOnMarkerClickListener(this);
        mMap.setOnMarkerDragListener(this);
        mGoogleApiClient.connect();
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            public void onMapClick(LatLng point) {
                Log.i("MapClick", "map clicked");
            }
        });
    }

    /**
     * Synchronized so two callers cannot build overlapping clients on this fragment.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("MapTouch", "onTouch");
        Log.i("MapTouch", "onTouch map touched");
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A zero-delay timer defers the GPS check until after onResume returns. The work is posted
        // back to the UI thread because the timer thread cannot show dialogs.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(checkIfAlreadyhavePermission()){
                                if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                                {
                                    // Users with the "BU Head" role are never prompted to turn on
                                    // GPS.
                                    if (!loginModel.getUserRole().equalsIgnoreCase("BU Head")){
                                        GPSTracker tracker = new GPSTracker(getActivity());
                                        tracker.showSettingsAlertFinish(getActivity());                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any failure here, such as lm not being set, is only logged, and no
                            // prompt is shown.
                            Log.e(TAG, "error location onResume: "+e.getMessage() );
                        }
                    }
                });
            }
        }, 0L);

        GPSTracker tracker = new GPSTracker(getActivity());
        // check if GPS enabled
        if (tracker.canGetLocation()) {
            // Stored for onMapReady, which centres the camera on this position.
            latitude = tracker.getLatitude();
            longitude = tracker.getLongitude();
            Log.i(TAG, "latitude: " + latitude + " longitude: " + longitude);
            new LatLng(latitude, longitude);

            if (mMap != null) {
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Returning here skips the reassignment of mMap below.
                    return;
                }
                mMap.setMyLocationEnabled(true);
            }
        }

        // Points the static map at this fragment's map. Before onMapReady has run, mGoogleMap is
        // null, so mMap becomes null.
        mMap = mGoogleMap;
    }
}
