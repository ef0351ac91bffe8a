/*
 * Adds no fields, so it carries only what BaseResponse holds.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class WeixinLookResponse extends BaseResponse {
}
