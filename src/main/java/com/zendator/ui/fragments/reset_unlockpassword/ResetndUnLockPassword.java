/*
 * Shows a screen with two panels, one for resetting a user's password and one for unlocking a
 * user, and sends the chosen action to a web service. onCreateView inflates the layout, binds the
 * views, opens on the reset panel and routes all four buttons to onClick. onClick either swaps
 * which panel and tab colour is active, or checks the entered fields and calls Hit. Hit builds a
 * GET URL, shows a progress dialog and queues a Volley request with Basic auth headers taken from
 * the stored login model. Its callbacks toast each returned message and close the dialog.
 */
package com.zendator.ui.fragments.reset_unlockpassword;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.google.gson.Gson;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetndUnLockPassword extends EverestBaseFragment implements View.OnClickListener {

    /**
     * Host activity, cast once in onCreateView. Hit uses it to show and remove the progress
     * dialog, so Hit must only run after onCreateView.
     */
    DashboardActivity mEverestBaseActivity;
    public Button resetBtn, unlockBtn, submit_Button,lock_unlock_relativeLay_Button;

    public EditText Usernme, passwrd, confPassEdittxt,userId;
    public RelativeLayout reset_relative_Layout, lock_unlock_relativeLayout;
    public View mView;
    Button submit_unlock_submit;
    EverestAppApplication EverestAppApplicationX;

    /**
     * Login response held by the application. getHeaders reads its auth name and password when
     * Volley builds the request, so it must be set before any submit.
     */
    LoginModel loginModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mEverestBaseActivity = (DashboardActivity) getActivity();
        EverestAppApplicationX = mEverestBaseActivity.getEverestApplication();
        loginModel = EverestAppApplicationX.getmLoginResponse();

        // To set title in Reset / Unlock screen.
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Reset / Unlock Password</small>"));

        mView = inflater.inflate(R.layout.fragment_resetnd_un_lock_password, container, false);

        resetBtn = mView.findViewById(R.id.reset);
        unlockBtn = mView.findViewById(R.id.unlock);
        Usernme = mView.findViewById(R.id.usrname);
        passwrd = mView.findViewById(R.id.pass);
        confPassEdittxt = mView.findViewById(R.id.confPassEdittxt);
        userId = mView.findViewById(R.id.userID_edttxt);

        reset_relative_Layout = mView.findViewById(R.id.reset_relative_Lay);
        lock_unlock_relativeLayout = mView.findViewById(R.id.lock_unlock_relativeLay);

        submit_Button = mView.findViewById(R.id.submit);
        submit_unlock_submit = mView.findViewById(R.id.submit_unlock);

        // This binds the same submit_unlock view as submit_unlock_submit, so both fields point at
        // one button.
        lock_unlock_relativeLay_Button = mView.findViewById(R.id.submit_unlock);

        // The reset panel starts visible with its tab yellow, matching what tapping the reset tab
        // does in onClick.
        if (mView != null){
            reset_relative_Layout.setVisibility(View.VISIBLE);
            resetBtn.setBackgroundColor(getResources().getColor(R.color.tv_yellow_color));
        }

        resetBtn.setOnClickListener(this);
        unlockBtn.setOnClickListener(this);
        submit_Button.setOnClickListener(this);
        submit_unlock_submit.setOnClickListener(this);
        return mView;
    }

    @Override
    public void onClick(View view) {

        // All four fields are read and trimmed on every click, tab clicks included, so a value
        // made only of spaces counts as empty below.
        String userName = Usernme.getText().toString().trim();
        String password = passwrd.getText().toString().trim();
        String confPass = confPassEdittxt.getText().toString().trim();
        String userIdUnlock = userId.getText().toString().trim();

        switch (view.getId()) {

            case R.id.reset:

                // The reset tab turns yellow and the unlock tab red, and only the reset panel
                // stays shown; the unlock case mirrors this.
                if (resetBtn.isPressed()) {
                    resetBtn.setBackgroundColor(getResources().getColor(R.color.tv_yellow_color));
                    unlockBtn.setBackgroundColor(getResources().getColor(R.color.tv_red_color));
                    reset_relative_Layout.setVisibility(View.VISIBLE);
                    lock_unlock_relativeLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.unlock:

                if (unlockBtn.isPressed()) {
                    resetBtn.setBackgroundColor(getResources().getColor(R.color.tv_red_color));
                    unlockBtn.setBackgroundColor(getResources().getColor(R.color.tv_yellow_color));
                    lock_unlock_relativeLayout.setVisibility(View.VISIBLE);
                    reset_relative_Layout.setVisibility(View.GONE);
                    Log.d("Dev ...","Unlock Button");
                }
                break;

            case R.id.submit:

                // Reset needs the user name, password and confirmation. For example, a
                // confirmation of " " trims to "", so the fill-all toast shows and no request is
                // sent.
                if (password.isEmpty() || confPass.isEmpty() || userName.isEmpty()) {
                    ToastUtils.showToast(EverestAppApplicationX, "Please fill all Details.");
                } else {
                    System.out.println("Maches..." + password.equals(confPass));
                    // Only an exact, case-sensitive match after trimming sends the request. Hit
                    // gets a null unlock id, so it picks the reset URL.
                    if (password.equals(confPass)) {
                        Hit(userName, password,null);
                    } else {
                        Log.d("Dev Submit...","Reset");
                        ToastUtils.showToast(EverestAppApplicationX, "Password doesn't match  \nPlease check the password.");
                    }
                }
                break;

          case R.id.submit_unlock:

                if(userIdUnlock.isEmpty()){
                    ToastUtils.showToast(EverestAppApplicationX,"Please fill User Id.");
                }else {
                    // A null user name and password tell Hit to build the unlock URL from this id.
                    Hit(null,null,userIdUnlock);
                    Log.d("Dev Submit...","Unlock");
                }
                break;
        }
    }


    /**
     * Shared across instances; each Hit overwrites it before the request is built.
     */
    static String mURL;

    /**
     * Picks the endpoint from which arguments are null: a user name and password select the reset
     * URL, while both null with an id selects the lock-unlock URL. The progress dialog stays up
     * until one of the two Volley callbacks removes it.
     */
    private void Hit(String userName, String password, String unlockUserId) {

        if (userName != null && password != null){
            mURL = IWebServices.getResetPassword(userName,password);
        }else if (userName == null && password == null && unlockUserId != null){
            // The literal "X" is passed to IWebServices as given.
            mURL = IWebServices.getLockUnlock(unlockUserId,"X");
        }


        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));

        // Volley calls the first listener with the body of a successful response and the error
        // listener on any failure, so each path below removes the progress dialog itself.
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, mURL, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // The body is expected to be an object whose d field holds a results
                        // array. Each entry's E_MSG string is logged and toasted, so two entries
                        // give two toasts in order.
                        JSONArray srNoArray = jsonObject.getJSONObject("d").getJSONArray("results");
                        for (int i = 0; i < srNoArray.length(); i++) {
                            JSONObject finalObjects = srNoArray.getJSONObject(i);
                            String errMes = finalObjects.getString("E_MSG");
                            Log.d("E-Mes==",errMes);
                            ToastUtils.showToast(mEverestBaseActivity,errMes);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This sits after the catch so the dialog closes even when the body is not the
                    // expected JSON.
                    mEverestBaseActivity.removeProgressDialog();
                } else {
                    // A null body shows the item_found string instead of a server message.
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    mEverestBaseActivity.removeProgressDialog();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network, HTTP or timeout error ends here with one generic toast.
                mEverestBaseActivity.removeProgressDialog();
                volleyError.printStackTrace();
                ToastUtils.showToast(mEverestBaseActivity, "Request failed. Please try again.");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Credentials are joined as name:password and Base64-encoded without line breaks.
                // For name "a" and password "b", "a:b" becomes "Basic YTpi".
                String authhh = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String base64EncodedCredentials = "Basic " + Base64.encodeToString(authhh.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", base64EncodedCredentials);
                params.put("Accept", "application/json");
                return params;
            }
        };

        // Queues the request on the shared RequestManager; the callbacks run later, after Hit has
        // returned.
        RequestManager.addRequest(mStringRequest);
    }
}
