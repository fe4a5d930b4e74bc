/*
 * Base fragment for screens that gives subclasses their host as a BaseActivity, or null when it is
 * absent, of another type, or finishing.
 */
package com.pelvarel.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvarel.ui.IScreen;
import com.pelvarel.ui.activity.BaseActivity;

public abstract class BaseFragment extends Fragment implements IScreen {
    protected BaseActivity getBaseActivity(){
        FragmentActivity activity = getActivity();
        // Callers must check for null before using the dialog helpers.
        if(activity instanceof BaseActivity && !activity.isFinishing()){
            return (BaseActivity)activity;
        }else{
            return null;
        }

    }
}
