/*
 * Base activity giving subclasses access to the application object, fragment navigation inside the
 * R.id.container view, and readable messages from Volley error responses. onCreate creates the
 * Gson instance that getJsonErrorResponseMessage uses and registers the activity with the
 * application as its IGCMToken receiver, so subclasses must call super.onCreate before parsing
 * JSON errors. replaceFragment, goBack, cleanFrgamentBackStack and getFragment all work on the
 * support fragment manager and that one container. The two error methods read the raw response
 * body, parse it as XML or JSON, and return the R.string.wrng text whenever no message can be
 * found.
 */
package com.zendator.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IGCMToken;
import com.zendator.models.ErrorJsonResponseModel;
import com.zendator.models.ErrorXmlResponseModel;
import com.zendator.parsers.ErrorParser;
import com.google.gson.Gson;
import com.pelvarel.ui.activity.BaseActivity;
import com.pelvarel.utils.StringUtils;

public class EverestBaseActivity extends BaseActivity implements IGCMToken {

    public boolean isFilterApplied;
    private int screen;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        // The application keeps this activity as its token callback, and recivedToken here ignores
        // the value it receives.
        getEverestApplication().setIgcmToken(this);
    }

    /**
     * updateUi, onEvent, getData and recivedToken have empty bodies, so calls that reach this
     * class through its interfaces do nothing unless a subclass overrides them.
     */
    @Override
    public void updateUi(boolean respSuccess, int requestCode, Object response) {

    }

    @Override
    public void onEvent(int requestCode, Object eventData) {

    }

    /**
     * The Up arrow (android.R.id.home) closes the activity. The method returns true for every
     * item, so items a subclass does not handle are still reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void getData(int requestCode) {

    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    /**
     * The cast holds only when the running application object is an EverestAppApplication;
     * otherwise it throws ClassCastException.
     */
    public EverestAppApplication getEverestApplication() {
        return (EverestAppApplication) getApplication();
    }


    public void replaceFragment(final Fragment fragment, Bundle data, boolean addToBackStack, boolean clearPreviousStacks) {
        if (data != null) {
            fragment.setArguments(data);
        }
        // The simple class name serves as both the fragment tag and the back-stack name, so two
        // instances of the same class share a tag.
        String tag = ((fragment.getClass()).getSimpleName());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment existFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A replacement by another fragment of the same class (tags compared ignoring case) is
        // skipped, so the new instance and any arguments set on it are dropped.
        if (existFragment != null && (existFragment.getTag()).equalsIgnoreCase(tag)) {
            return;
        }
        fragmentTransaction.replace(R.id.container, fragment, tag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // A retained fragment keeps its instance across configuration changes such as rotation.
        fragment.setRetainInstance(true);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack((fragment.getClass()).getSimpleName());
        }
        // commit throws IllegalStateException after the activity has saved its state; in that case
        // the change is committed anyway, at the cost of losing it if the state is restored.
        try {
            // isStateSaved picks the state-losing commit up front, instead of relying on the catch
            // below.
            if (getSupportFragmentManager().isStateSaved()) {
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback also runs for any other exception that commit throws.
            fragmentTransaction.commitAllowingStateLoss();

        }

    }


    @Override
    public void recivedToken(String mToken) {

    }

    public void showKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, and the keyboard appears only when the given view has
        // focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    }

    public void goBack() {
        // Pops one entry asynchronously, and does nothing when the back stack is empty.
        if ((getSupportFragmentManager().getBackStackEntryCount()) > 0) {

            getSupportFragmentManager().popBackStack();

        }
    }

    public void cleanFrgamentBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which returns the container
        // to its state before the first addToBackStack.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    public Fragment getFragment() {
        // Returns the fragment now in the container, or null when none has been added.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public String getXmlErrorResponseMessage(VolleyError err) {
        com.zendator.models.ErrorXmlResponseModel mErrorResponseModel = null;
        byte[] errData = null;
        // A null error or a missing network response leaves errData null, and the method then
        // returns the generic text.
        if (err != null && err.networkResponse != null) {
            errData = err.networkResponse.data;
        }
        if (errData != null && errData.length > 0) {
            // The bytes are decoded with the platform's default charset.
            String errResponse = new String(errData);
            ErrorParser parser = new ErrorParser();
            try {
                // The cast is inside the try, so a parser result of another type is caught like a
                // parse failure and yields the generic text.
                mErrorResponseModel = (com.zendator.models.ErrorXmlResponseModel) parser.parse(errResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mErrorResponseModel == null
                || StringUtils.isNullOrEmpty(mErrorResponseModel.getMessage())) {
            // No message from server; show generic message
            return getString(R.string.wrng);
        } else {
            // Non-empty error message from server
            return mErrorResponseModel.getMessage();
        }
    }

    /**
     * Reads the error body as JSON. A parse error or a body without error and message objects
     * returns the generic R.string.wrng text.
     */
    public String getJsonErrorResponseMessage(VolleyError err) {
        ErrorJsonResponseModel mErrorResponseModel = null;
        byte[] errData = null;
        if (err != null && err.networkResponse != null) {
            errData = err.networkResponse.data;
        }
        if (errData != null && errData.length > 0) {
            String errResponse = new String(errData);
            try {
                // Malformed JSON makes Gson throw, and the exception is caught. A well-formed body
                // that lacks the fields gives a model with nulls, which the checks below handle.
                mErrorResponseModel = gson.fromJson(errResponse, ErrorJsonResponseModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mErrorResponseModel == null
                || mErrorResponseModel.getError() == null
                || mErrorResponseModel.getError().getMessage() == null
                || StringUtils.isNullOrEmpty(mErrorResponseModel.getError().getMessage().getValue())) {
            return getString(R.string.wrng);
        } else {
            return mErrorResponseModel.getError().getMessage().getValue();
        }
    }
}
