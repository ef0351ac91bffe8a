/*
 * Declares nothing of its own; all members are inherited from BaseResponse.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class VowFinishResponse extends BaseResponse {
}
