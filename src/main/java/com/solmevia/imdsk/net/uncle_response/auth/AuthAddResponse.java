/*
 * Adds no fields; only the inherited msg and ok are carried.
 */
package com.solmevia.imdsk.net.uncle_response.auth;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class AuthAddResponse extends BaseResponse {
}
