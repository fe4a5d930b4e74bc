/*
 * Callback contract for async requests: a result arrives as one model, a model list or a raw
 * string, and onError reports failure.
 */
package com.zendator.utils.myasyncTask;

import com.zendator.models.IModel;

import java.util.ArrayList;

public interface IAsyncCaller {

	public static final int STATE_OK = 1;
	/**
	 * Matches the value ServerIntractorAsync returns when there is no network.
	 */
	public static final int STATE_ERROR = 0;

	public void onComplete(IModel model, String requestType, boolean isSuccess);

	public void onComplete(ArrayList<IModel> list, String requestType, boolean isSuccess);

  public  void onComplete(String s);

	public void onError();

}
