package com.solmevia.imdsk.net.uncle_response.trends;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

/** What BaseHttpAction returns when ok == -2 (msg shown as a toast). */
public class ToastResponse extends BaseResponse {
}
