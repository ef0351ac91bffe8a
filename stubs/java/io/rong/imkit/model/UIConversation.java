// Stand-in for RongCloud IMKit's UIConversation: a row of the kit's conversation list, which this
// stand-in does not have; the app only names the type in its list listener.
package io.rong.imkit.model;

public class UIConversation {
}
