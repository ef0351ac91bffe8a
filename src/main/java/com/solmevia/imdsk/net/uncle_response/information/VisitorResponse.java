package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

/** What BaseHttpAction returns when ok == -1 (visitor must log in). */
public class VisitorResponse extends BaseResponse {
}
