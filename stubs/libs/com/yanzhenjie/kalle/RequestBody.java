/*
 * Stand-in for the Kalle HTTP client: a request body (content type and bytes), as JsonBody and
 * FileBody hand it to Kalle.post(...).body(...).
 */
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    String contentType();

    void writeTo(OutputStream out) throws IOException;
}
