package com.zendator.utils.myasyncTask;

/**
 * Request types for server calls.
 * 
 *
 */
public interface IGetPostRequest {
	/**
	 * Chooses how a task sends its request; ServerIntractorAsync switches on it.
	 */
	public enum REQUEST_TYPE {
		GET, POST,MULTIPART_GET,MULTIPART_POST
	}

}
