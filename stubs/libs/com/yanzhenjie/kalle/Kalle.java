/*
 * Stand-in for the Kalle HTTP client: the request builders the app calls (get, post, Download),
 * run on worker threads over HttpURLConnection with every callback posted to the main thread.
 * A transport failure or a non-2xx answer reaches SimpleCallback.onResponse as not succeeded.
 */
package com.yanzhenjie.kalle;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.kalle.download.Callback;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class Kalle {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "kalle");
        t.setDaemon(true);
        return t;
    });

    private Kalle() {
    }

    public static Call get(String url) {
        return new Call("GET", url);
    }

    public static Call post(String url) {
        return new Call("POST", url);
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static HttpURLConnection open(String url, int connectMs, int readMs) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(connectMs);
        c.setReadTimeout(readMs);
        return c;
    }

    static byte[] read(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            i.transferTo(out);
            return out.toByteArray();
        }
    }

    /** One request; the setters return it so they chain in any order. */
    public static class Call {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final List<String[]> params = new ArrayList<>();
        private final Map<String, File> files = new LinkedHashMap<>();
        private RequestBody body;
        private int connectMs = 10000;

        Call(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public Call addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Call param(String key, String value) {
            params.add(new String[]{key, value});
            return this;
        }

        public Call param(String key, long value) {
            return param(key, String.valueOf(value));
        }

        public Call body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Call file(String key, File file) {
            files.put(key, file);
            return this;
        }

        public Call connectTimeout(int time, TimeUnit unit) {
            connectMs = (int) unit.toMillis(time);
            return this;
        }

        public void perform(SimpleCallback<String> callback) {
            POOL.execute(() -> {
                SimpleResponse<String, String> response = execute();
                main(() -> callback.onResponse(response));
            });
        }

        private SimpleResponse<String, String> execute() {
            try {
                StringBuilder u = new StringBuilder(url);
                // This stub appends every param() to the URL query string, POST included. Kalle
                // itself sends a POST's params in the request body: as a form, or as multipart
                // parts when files are added. Kalle keeps the query string for urlParam().
                for (String[] p : params) {
                    u.append(u.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(p[0], "UTF-8"))
                            .append('=').append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
                }
                HttpURLConnection c = open(u.toString(), connectMs, 10000);
                c.setRequestMethod(method);
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    if (h.getValue() != null) c.setRequestProperty(h.getKey(), h.getValue());
                }
                RequestBody b = body != null ? body : files.isEmpty() ? null : multipart();
                if ("POST".equals(method)) {
                    c.setDoOutput(true);
                    if (b != null) c.setRequestProperty("Content-Type", b.contentType());
                    try (OutputStream out = c.getOutputStream()) {
                        if (b != null) b.writeTo(out);
                    }
                }
                int code = c.getResponseCode();
                String text = new String(read(code < 400 ? c.getInputStream() : c.getErrorStream()), StandardCharsets.UTF_8);
                c.disconnect();
                return code / 100 == 2 ? new SimpleResponse<>(text, null)
                        : new SimpleResponse<>(null, "HTTP " + code + ": " + text);
            } catch (Exception e) {
                return new SimpleResponse<>(null, e.toString());
            }
        }

        /** multipart/form-data with one part per file(key, file). */
        private RequestBody multipart() throws IOException {
            String boundary = "----kalle" + System.nanoTime();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, File> f : files.entrySet()) {
                File file = f.getValue();
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: " + FileBody.mime(file)
                        + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(read(new FileInputStream(file)));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            byte[] bytes = out.toByteArray();
            return new RequestBody() {
                @Override
                public String contentType() {
                    return "multipart/form-data; boundary=" + boundary;
                }

                @Override
                public void writeTo(OutputStream o) throws IOException {
                    o.write(bytes);
                }
            };
        }
    }

    /** File download into a folder, with progress; non-2xx answers end in onException. */
    public static class Download {

        public static Builder get(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String directory;
            private String fileName;
            private com.yanzhenjie.kalle.download.Download.ProgressBar progressBar;

            Builder(String url) {
                this.url = url;
            }

            public Builder directory(String directory) {
                this.directory = directory;
                return this;
            }

            public Builder fileName(String fileName) {
                this.fileName = fileName;
                return this;
            }

            public Builder onProgress(com.yanzhenjie.kalle.download.Download.ProgressBar progressBar) {
                this.progressBar = progressBar;
                return this;
            }

            public void perform(Callback callback) {
                main(callback::onStart);
                POOL.execute(() -> {
                    try {
                        String path = download();
                        main(() -> callback.onFinish(path));
                    } catch (Exception e) {
                        main(() -> callback.onException(e));
                    }
                    main(callback::onEnd);
                });
            }

            private String download() throws IOException {
                File dir = new File(directory);
                dir.mkdirs();
                File target = new File(dir, fileName);
                File temp = new File(dir, fileName + ".kalle");
                HttpURLConnection c = open(url, 10000, 10000);
                int code = c.getResponseCode();
                if (code / 100 != 2) {
                    c.disconnect();
                    throw new IOException("HTTP " + code + " for " + url);
                }
                long total = c.getContentLengthLong();
                long done = 0, lastDone = 0, lastTime = System.currentTimeMillis();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= 400 && total > 0) {
                            progress((int) (done * 100 / total), done, (done - lastDone) * 1000 / (now - lastTime));
                            lastDone = done;
                            lastTime = now;
                        }
                    }
                } finally {
                    c.disconnect();
                }
                progress(100, done, 0);
                target.delete();
                if (!temp.renameTo(target)) throw new IOException("cannot write " + target);
                return target.getAbsolutePath();
            }

            private void progress(int percent, long bytes, long speed) {
                if (progressBar != null) main(() -> progressBar.onProgress(percent, bytes, speed));
            }
        }
    }
}
