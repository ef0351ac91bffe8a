/*
 * Adds no fields, so only the status inherited from BaseResponse is available.
 */
package com.solmevia.imdsk.net.uncle_response.register;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class RegisterHeadpicResponse extends BaseResponse {
}
