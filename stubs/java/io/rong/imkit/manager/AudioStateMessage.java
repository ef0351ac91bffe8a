// Stand-in for RongCloud IMKit's AudioStateMessage: the app only names the type (IMyAudioState).
package io.rong.imkit.manager;

public class AudioStateMessage {
}
