package com.dallelin.pay.network.base;

/**
 * @Description: base class of response
 **/
public class QSResponse {
	
	/**
	 * Decoded body text, using the charset from the headers when it is supported.
	 */
	public String response;
	public int statusCode;
}
