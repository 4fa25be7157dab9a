/*
 * Stand-in for the school's server, which can't be had here: plain HTTPS on this machine, for runs and tests.
 * Each request /gw/mob/<name> is answered with <name>.json from the data folder it is given (404 if there is
 * none); "{{host}}" in an answer becomes its own host:port. Every request is recorded (path, and its form or
 * multipart fields) for the run to read. It holds none of the real server's logic.
 */
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public class SchoolServer implements AutoCloseable {

    /** One request as the server saw it: the path without query, and its fields (a file part gives its file name). */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile File dataDir;

    public SchoolServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on localhost over HTTPS, and makes this JVM's default trust store trust its certificate. */
    public SchoolServer start() throws Exception {
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        trust(cert);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("localhost"), 0);
        return this;
    }

    /** The run trusts the stand-in through the JVM's default trust store (the app's own TLS checks stay as they are). */
    private static void trust(HeldCertificate cert) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("school-server-stand-in", cert.certificate());
        File file = File.createTempFile("stand-in-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "stand-in".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** host:port, as the app's stored school address holds it. */
    public String host() {
        return server.getHostName() + ":" + server.getPort();
    }

    public String url() {
        return "https://" + host() + "/";
    }

    public void setDataDir(File dataDir) {
        this.dataDir = dataDir;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to /gw/mob/<name>, or null. */
    public Request last(String name) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).name().equals(name)) {
                return all.get(i);
            }
        }
        return null;
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        requests.add(new Request(path, fields(request)));
        File file = new File(dataDir, path.substring(path.lastIndexOf('/') + 1) + ".json");
        if (!path.startsWith("/gw/mob/") || !file.isFile()) {
            return new MockResponse().setResponseCode(404);
        }
        try {
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{host}}", host());
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    private static Map<String, String> fields(RecordedRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        MediaType media = type == null ? null : MediaType.parse(type);
        Buffer body = request.getBody().clone();
        try {
            if (media != null && "multipart".equals(media.type())) {
                try (MultipartReader reader = new MultipartReader(body, media.parameter("boundary"))) {
                    MultipartReader.Part part;
                    while ((part = reader.nextPart()) != null) {
                        String disposition = part.headers().get("Content-Disposition");
                        String name = param(disposition, "name");
                        String file = param(disposition, "filename");
                        fields.put(name, file != null ? file : part.body().readUtf8());
                    }
                }
            } else if (media != null && "x-www-form-urlencoded".equals(media.subtype())) {
                HttpUrl form = HttpUrl.get("http://form/?" + body.readUtf8());
                for (String name : form.queryParameterNames()) {
                    fields.put(name, form.queryParameter(name));
                }
            }
        } catch (IOException e) {
            fields.put("<unreadable body>", e.toString());
        }
        return fields;
    }

    private static String param(String disposition, String key) {
        if (disposition == null) {
            return null;
        }
        for (String piece : disposition.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
