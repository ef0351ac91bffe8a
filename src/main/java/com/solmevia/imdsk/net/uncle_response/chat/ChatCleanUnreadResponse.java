/*
 * Declares no members; it carries just the inherited msg and ok.
 */
package com.solmevia.imdsk.net.uncle_response.chat;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class ChatCleanUnreadResponse extends BaseResponse {
}
