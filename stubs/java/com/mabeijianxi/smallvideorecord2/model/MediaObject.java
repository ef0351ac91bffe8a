// Stand-in for smallvideorecord2's MediaObject (recorded clip parts): only an unused field type in the app.
package com.mabeijianxi.smallvideorecord2.model;

public class MediaObject {
}
