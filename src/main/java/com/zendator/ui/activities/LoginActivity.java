package com.zendator.ui.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.DeviceIdModel;
import com.zendator.models.ErrorXmlResponseModel;
import com.zendator.models.LoginModel;
import com.zendator.models.PushRegisterMain;
import com.zendator.models.PushRegisteration;
import com.zendator.parsers.DeviceIdParse;
import com.zendator.parsers.ErrorParser;
import com.zendator.parsers.LoginParser;
import com.zendator.utils.ComplexPreferences;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.Utils;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in screen. The typed user id and password are checked against the logon service (Basic
 * auth, Atom reply read by LoginParser), then the device is checked against the user
 * (getDeviceIdLogin). On success the session is stored (login model with the typed credentials,
 * login_time, device id), the M-PIN is reset and MPinActivity opens. The push registration
 * (SMP application connection, appcid) runs afterwards in the background and never blocks the
 * sign-in.
 */
public class LoginActivity extends EverestBaseActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Application name under which the appcid of a user is kept on the server (as in
     * IWebServices.GET_APPCID_URL).
     */
    private static final String PUSH_APPLICATION = "COM.EXAMPLE.CREATE";

    private EditText mEtUserId;
    private EditText mEtPassword;
    private Button mBtnLogin;

    private EverestAppApplication mEverestAppApplication;
    private ComplexPreferences mComplexPreferences;

    private String mUserId = "";
    private String mPassword = "";
    private String mDeviceId = "";
    /**
     * The parsed logon reply, stored only after the device check passed.
     */
    private LoginModel mLoginModel;

    private String mAppcid = "";
    private String XCSFR_TOKEN = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEverestAppApplication = getEverestApplication();
        mComplexPreferences = mEverestAppApplication.getComplexPreference();
        mEtUserId = (EditText) findViewById(R.id.login_userid_et);
        mEtPassword = (EditText) findViewById(R.id.login_password_et);
        mBtnLogin = (Button) findViewById(R.id.login_bt);
        mBtnLogin.setOnClickListener(this);
        mDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (mDeviceId == null) {
            mDeviceId = "";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_bt) {
            mUserId = mEtUserId.getText().toString().trim();
            mPassword = mEtPassword.getText().toString();
            // An empty field sends nothing.
            if (StringUtils.isNullOrEmpty(mUserId)) {
                ToastUtils.showToast(this, getString(R.string.login_enter_user_id));
                return;
            }
            if (StringUtils.isNullOrEmpty(mPassword)) {
                ToastUtils.showToast(this, getString(R.string.login_enter_password));
                return;
            }
            if (!ConnectivityUtils.isNetworkEnabled(this)) {
                ToastUtils.showToast(this, getString(R.string.error_internet));
                return;
            }
            executeLogin();
        }
    }

    /**
     * Basic auth with the typed credentials; every request of this screen uses it.
     */
    private Map<String, String> getAuthHeaders() {
        String creds = mUserId + ":" + mPassword;
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    private String getAppVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    // code 1 login
    private void executeLogin() {
        showProgressDialog(getString(R.string.loading));
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.getLoginUrl(mUserId, getAppVersion()), null,
                new EverestErrorListener(this, Event.LOGIN_EVENT)) {
            @Override
            protected void deliverResponse(Object response) {
                onLoginResponse(String.valueOf(response));
            }

            // A wrong password comes back as 401 (or another error status); the server's
            // message is shown and the user stays on this screen.
            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                removeProgressDialog();
                ToastUtils.showToast(LoginActivity.this, getXmlErrorResponseMessage(error));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getAuthHeaders();
            }
        };
        RequestManager.addRequest(req);
    }

    /**
     * A reply that carries an error message is refused with that message; otherwise the Atom
     * entry is read into a LoginModel.
     */
    private void onLoginResponse(String body) {
        String errorMessage = getBodyErrorMessage(body);
        if (!StringUtils.isNullOrEmpty(errorMessage)) {
            removeProgressDialog();
            ToastUtils.showToast(this, errorMessage);
            return;
        }
        LoginModel model = null;
        try {
            model = (LoginModel) new LoginParser().parse(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model == null) {
            removeProgressDialog();
            ToastUtils.showToast(this, getString(R.string.wrng));
            return;
        }
        if (StringUtils.isNullOrEmpty(model.getUserId())) {
            model.setUserId(mUserId);
        }
        mLoginModel = model;
        executeDeviceIdCheck();
    }

    private String getBodyErrorMessage(String body) {
        try {
            ErrorXmlResponseModel errorModel = (ErrorXmlResponseModel) new ErrorParser().parse(body);
            if (errorModel != null) {
                return errorModel.getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // code 73 device binding
    private void executeDeviceIdCheck() {
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.getDeviceIdLogin(mUserId, mDeviceId), null,
                new EverestErrorListener(this, Event.DEVICE_ID)) {
            @Override
            protected void deliverResponse(Object response) {
                onDeviceIdResponse(String.valueOf(response));
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                removeProgressDialog();
                ToastUtils.showToast(LoginActivity.this, getXmlErrorResponseMessage(error));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getAuthHeaders();
            }
        };
        RequestManager.addRequest(req);
    }

    /**
     * Status "E" means the user is bound to another device: the server's message is shown and
     * nothing is stored. Any other status lets the sign-in finish; the device id the server
     * returns (else this device's) is kept for the drawer header.
     */
    private void onDeviceIdResponse(String body) {
        DeviceIdModel deviceIdModel = null;
        try {
            deviceIdModel = (DeviceIdModel) new DeviceIdParse().parse(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deviceIdModel != null && "E".equalsIgnoreCase(deviceIdModel.getEStatus())) {
            removeProgressDialog();
            if (!StringUtils.isNullOrEmpty(deviceIdModel.getEMsg())) {
                ToastUtils.showToast(this, deviceIdModel.getEMsg());
            } else {
                ToastUtils.showToast(this, getString(R.string.wrng));
            }
            return;
        }
        String deviceId = mDeviceId;
        if (deviceIdModel != null && !StringUtils.isNullOrEmpty(deviceIdModel.getIDeviceId())) {
            deviceId = deviceIdModel.getIDeviceId();
        }
        onLoginSuccess(deviceId);
    }

    private void onLoginSuccess(String deviceId) {
        // Another user signed in before on this device: his local data and preferences go.
        Utils.isDifferentLogin(mEverestAppApplication, mEverestAppApplication.getmLoginResponse(), mUserId);

        mLoginModel.setAuthName(mUserId);
        mLoginModel.setAuthPassword(mPassword);
        if (mLoginModel.getEadmintype() == null) {
            mLoginModel.setEadmintype("");
        }
        mEverestAppApplication.setmLoginResponse(mLoginModel);
        mEverestAppApplication.setmEadminResponse(mLoginModel);
        mComplexPreferences.putObject("login_time", DateTimeUtil.getCurrentTimeStamp());
        mComplexPreferences.commit();

        Helper.setPreferences(this, "deviceid", deviceId);
        // A fresh sign-in always asks for a new M-PIN.
        Helper.setPreferences(this, "mpin", "");
        Helper.setPreferences(this, "wrongcount", "0");

        registerPush();

        removeProgressDialog();
        startActivity(new Intent(this, MPinActivity.class));
        finish();
    }

    /////////////////////////////// PUSH REGISTRATION ///////////////////////////////
    // At every sign-in: 61 application, 62 new connection carrying this device's push
    // registration id (appcid in the Location header), 64 CSRF token, 63 user/appcid posted.
    // A failure only ends the chain.

    private void registerPush() {
        getRegisterAppcid_1_Event();
    }

    @Override
    public void updateUi(boolean isSuccess, int eventType, Object result) {
        super.updateUi(isSuccess, eventType, result);
        if (isSuccess) {
            if (eventType == Event.REGISTER_APPCID_1) {
                getRegisterAppcid_2_Event();
            } else if (eventType == Event.REGISTER_APPCID_2) {
                if (!StringUtils.isNullOrEmpty(mAppcid)) {
                    saveAppcid(mAppcid);
                    getPushTokenEvent();
                }
            } else if (eventType == Event.PUSH_APPCID_TOKEN) {
                postAppcidEvent();
            } else if (eventType == Event.PUSH_APPCID) {
                Log.i(TAG, "appcid registered: " + mAppcid);
            }
        } else {
            Log.i(TAG, "push registration stopped at " + eventType + ": " + result);
        }
    }

    /**
     * Kept in both stores: the splash screen reads the ComplexPreferences one, the image
     * screens the Helper one.
     */
    private void saveAppcid(String appcid) {
        mAppcid = appcid;
        mComplexPreferences.putObject("appcid", appcid);
        mComplexPreferences.commit();
        Helper.setPreferences(getApplicationContext(), "appcid", appcid);
    }

    // code 61
    private void getRegisterAppcid_1_Event() {
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.REGISTER_APPCID_1_URL, null,
                new EverestErrorListener(this, Event.REGISTER_APPCID_1)) {
            @Override
            protected void deliverResponse(Object o) {
                updateUi(true, Event.REGISTER_APPCID_1, o);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getAuthHeaders();
            }
        };
        RequestManager.addRequest(req);
    }

    // code 62; the push registration id of this device goes with the new connection
    private void getRegisterAppcid_2_Event() {
        String gcmRegId = "";
        try {
            gcmRegId = mEverestAppApplication.getGCMRegId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder properties = new StringBuilder();
        properties.append("<d:DeviceType>Android</d:DeviceType>    \n");
        if (!StringUtils.isNullOrEmpty(gcmRegId)) {
            properties.append("<d:AndroidGcmRegistrationId>").append(gcmRegId)
                    .append("</d:AndroidGcmRegistrationId>    \n");
        }
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>    \n" +
                "<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\"    \n" +
                "xmlns:d=\"http://schemas.microsoft.com/ado/2007/08/dataservices\">    \n" +
                "<content type=\"application/xml\">    \n" +
                "<m:properties>    \n" +
                properties +
                "</m:properties>    \n" +
                "</content> </entry>";
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.REGISTER_APPCID_2_URL, body,
                new EverestErrorListener(this, Event.REGISTER_APPCID_2)) {
            @Override
            protected void deliverResponse(Object o) {
                getAPPCID_header(this.mResponse);
                updateUi(true, Event.REGISTER_APPCID_2, o);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = getAuthHeaders();
                // Sent empty; the new connection id comes back in the Location header.
                headers.put("X-SMP-APPCID", "");
                headers.put("Content-Type", "application/xml");
                return headers;
            }
        };
        RequestManager.addRequest(req);
    }

    /**
     * The connection id is the text between the first pair of single quotes of the Location
     * header, e.g. ".../Connections('abc123')" gives "abc123".
     */
    private void getAPPCID_header(NetworkResponse networkResponse) {
        if (networkResponse != null && networkResponse.headers != null
                && networkResponse.headers.containsKey("Location")) {
            String[] parts = networkResponse.headers.get("Location").split("'");
            if (parts.length > 1) {
                mAppcid = parts[1];
            }
        }
    }

    // code 64
    private void getPushTokenEvent() {
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.PUSH_APPCID_TOKEN, null,
                new EverestErrorListener(this, Event.PUSH_APPCID_TOKEN)) {
            @Override
            protected void deliverResponse(Object o) {
                setCSRFTOKEN(mResponse);
                updateUi(true, Event.PUSH_APPCID_TOKEN, o);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = getAuthHeaders();
                headers.put("X-SMP-APPCID", mAppcid);
                headers.put("X-CSRF-TOKEN", "FETCH");
                return headers;
            }
        };
        RequestManager.addRequest(req);
    }

    private void setCSRFTOKEN(NetworkResponse response) {
        if (response != null && response.headers != null && response.headers.containsKey("X-CSRF-TOKEN")
                && !response.headers.get("X-CSRF-TOKEN").equals("Required")) {
            XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
        }
    }

    // code 63: user name -> appcid, so the server can push to this device
    private void postAppcidEvent() {
        PushRegisteration registration = new PushRegisteration();
        registration.setUsername(mUserId);
        registration.setApplication(PUSH_APPLICATION);
        registration.setApplicationid(mAppcid);
        PushRegisterMain payload = new PushRegisterMain();
        payload.setD(registration);
        GsonXmlObjectRequest req = new GsonXmlObjectRequest(IWebServices.POST_APPCID_URL, payload.getPayload(),
                new EverestErrorListener(this, Event.PUSH_APPCID)) {
            @Override
            protected void deliverResponse(Object o) {
                updateUi(true, Event.PUSH_APPCID, o);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = getAuthHeaders();
                headers.put("X-SMP-APPCID", mAppcid);
                headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        RequestManager.addRequest(req);
    }
}
