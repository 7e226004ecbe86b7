/*
 * Opens an input stream on demand for a source and reports that source's path.
 */
package com.lornetec.live800lib.live800sdk.other.luban;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamProvider {

  InputStream open() throws IOException;

  String getPath();
}
