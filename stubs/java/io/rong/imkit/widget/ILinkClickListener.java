// Stand-in for RongCloud IMKit's ILinkClickListener: true when the link click was handled.
package io.rong.imkit.widget;

public interface ILinkClickListener {
    boolean onLinkClick(String link);
}
