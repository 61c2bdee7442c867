/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

/** Visual search results; none are made in this app. */
public class VisualSearchResponseVector
{
}
