/*
 * Adds no fields, so callers read only the status inherited from BaseResponse.
 */
package com.solmevia.imdsk.net.uncle_response.login;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class GetPhoneCodeResponse extends BaseResponse {
}
