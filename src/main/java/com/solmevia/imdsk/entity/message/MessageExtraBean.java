/*
 * Empty supertype shared by the image, voice and location message extras.
 */
package com.solmevia.imdsk.entity.message;

public class MessageExtraBean {

}
