/*
 * SOURCE retention keeps this marker out of class files, so reflection never sees it.
 */
package com.valvonex.hybrid.core.receivers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {

}
