/*
 * Stand-in for the Kalle HTTP client: a file sent as the raw request body, typed by its extension.
 */
package com.yanzhenjie.kalle;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

public class FileBody implements RequestBody {
    private final File file;

    public FileBody(File file) {
        this.file = file;
    }

    static String mime(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public String contentType() {
        return mime(file);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        Files.copy(file.toPath(), out);
    }
}
