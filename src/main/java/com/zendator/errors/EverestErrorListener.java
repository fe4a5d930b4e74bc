/*
 * Turns a failed Volley request into IScreen.updateUi(false, action, message) for the screen that
 * made it. The screen and an Event action code are fixed at construction, and the action code goes
 * back unchanged so the screen can tell which request failed. getError logs any response body, and
 * staticErrors then picks a message from the error's Volley subclass, falling back to
 * Constant.OTHEREROR.
 */
package com.zendator.errors;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zendator.interfaces.Constant;
import com.zendator.interfaces.Event;
import com.pelvarel.ui.IScreen;

public class EverestErrorListener implements Response.ErrorListener{
	private final IScreen screen;
	/**
	 * Event code echoed back in every updateUi call.
	 */
	private final int action;
	/**
	 * Stays null when built with the two-argument constructor.
	 */
	private Context appContext = null;

	public EverestErrorListener(IScreen screen, int action){
		this.screen = screen;
		this.action = action;
	}
	
	public EverestErrorListener(IScreen screen, int action, Context appContext){
		this.screen = screen;
		this.action = action;
		this.appContext = appContext;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Without a screen there is nowhere to report, so the error is dropped.
		if(screen == null) return;
		getError(error);
	}

	private void getError(VolleyError error){
		byte[] _errResponse = null;
		if(error != null && error.networkResponse != null){
			_errResponse = error.networkResponse.data;
		}
		// A non-empty body is only logged; both paths classify the error the same way.
		if(_errResponse != null && _errResponse.length > 0){
			String response = new String(_errResponse);
			Log.d("Url response eror", response);
			staticErrors(error);
		} else{
			staticErrors(error);
		}
		
	}
	
	private void staticErrors(VolleyError error){
		// Connection failures can carry no networkResponse; the exception that follows is caught
		// so that classification below still runs.
		try {
			byte[] htmlBodyBytes = error.networkResponse.data;
			String bodyString = new String(htmlBodyBytes);
		} catch (Exception e1) {
			e1.printStackTrace();
		} 

		// Order matters: in Volley NoConnectionError extends NetworkError, so it is tested first,
		// otherwise an offline failure would show "Network Error" instead of "Network Failure".
		if(error instanceof NoConnectionError){
			screen.updateUi(false, action, Constant.NoConnectionError);			
		} else if(error instanceof AuthFailureError){
			screen.updateUi(false, action, Constant.AuthFailureError);
		}else if(error instanceof NetworkError){
			screen.updateUi(false, action, Constant.NetworkError);
		}else if(error instanceof ParseError){
			screen.updateUi(false, action, Constant.ParseError);
		}else if(error instanceof ServerError){
			screen.updateUi(false, action, Constant.ServerError);			
		}else if(error instanceof TimeoutError){
			screen.updateUi(false, action, Constant.TimeoutError);
		}else if(action == Event.COUNTRY_SET || action == Event.STATE_SET || action == Event.CITY_SET || action == Event.CUSTOMER_SET || action == Event.BEAT_SET || action == Event.PROFESSION_SET || action == Event.ADHOC_CUSTOMER || action == Event.ACTIVITY_SET || action == Event.BRAND_SET || action == Event.SKU_SET || action == Event.ACTIVITY_SET || action == Event.PRODUCT_SET || action == Event.plant_set ||action == Event.LORRY_SET || action == Event.PRICE_LIST || action == Event.SO_TYPE || action == Event.INCO_SET  || action == Event.DISTRIBUTION_SET || action == Event.DIVISION_SET){
			screen.updateUi(false, action, Constant.OTHEREROR);
		}else{
			screen.updateUi(false, action, Constant.OTHEREROR);
		}
		
	}
}
