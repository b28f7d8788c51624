/*
 * Stand-in for the Kalle HTTP client: a JSON string sent as application/json in UTF-8.
 */
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class JsonBody implements RequestBody {
    private final String json;

    public JsonBody(String json) {
        this.json = json;
    }

    @Override
    public String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(json.getBytes(StandardCharsets.UTF_8));
    }
}
