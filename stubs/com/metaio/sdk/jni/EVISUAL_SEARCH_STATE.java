/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

/** Visual search states; none are reported in this app. */
public enum EVISUAL_SEARCH_STATE
{
}
