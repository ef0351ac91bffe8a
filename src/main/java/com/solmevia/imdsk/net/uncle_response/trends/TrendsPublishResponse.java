/*
 * Adds no fields or methods; every member comes from BaseResponse.
 */
package com.solmevia.imdsk.net.uncle_response.trends;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class TrendsPublishResponse extends BaseResponse {
}
