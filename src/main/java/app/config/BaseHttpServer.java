package app.config;

import app.cross.callback.ProgressListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * Base of the cross-screen HTTP server: NanoHTTPD under the names the server code uses. Each request
 * reaches {@link #serve(HttpSession)}; the listener is kept for the server's upload progress.
 */
public abstract class BaseHttpServer extends NanoHTTPD {

    /** The socket of the running server, set by start(). */
    protected ServerSocket mServerSocket;
    private ProgressListener progressListener;

    public BaseHttpServer(int port) {
        super(port);
        setServerSocketFactory(() -> mServerSocket = new ServerSocket());
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public abstract HttpResponse serve(HttpSession session);

    @Override
    public Response serve(IHTTPSession session) {
        return serve(new HttpSession(session));
    }

    public static HttpResponse newFixedLengthResponse(Response.IStatus status, String mimeType, String txt) {
        byte[] bytes = txt == null ? new byte[0] : txt.getBytes(StandardCharsets.UTF_8);
        return new HttpResponse(status, mimeType, new ByteArrayInputStream(bytes), bytes.length);
    }

    public enum HttpMethod {
        GET, POST
    }

    /** One request: method, uri, headers, query and body. */
    public static class HttpSession {
        private final IHTTPSession session;

        HttpSession(IHTTPSession session) {
            this.session = session;
        }

        /** GET or POST, null for any other method. */
        public HttpMethod getMethod() {
            for (HttpMethod method : HttpMethod.values()) {
                if (method.name().equals(session.getMethod().name())) {
                    return method;
                }
            }
            return null;
        }

        public String getUri() {
            return session.getUri();
        }

        public Map<String, String> getHeaders() {
            return session.getHeaders();
        }

        public String getQueryParameterString() {
            return session.getQueryParameterString();
        }

        @SuppressWarnings("deprecation")
        public Map<String, String> getParms() {
            return session.getParms();
        }

        /** Reads the body: form fields go to the parameters, uploaded files to temp files named in {@code files}. */
        public void parseBody(Map<String, String> files) throws IOException, ResponseException {
            session.parseBody(files);
        }
    }

    public static class HttpResponse extends Response {

        protected HttpResponse(IStatus status, String mimeType, InputStream data, long totalBytes) {
            super(status, mimeType, data, totalBytes);
        }

        public enum HttpStatus implements IStatus {
            OK(Status.OK), NO_CONTENT(Status.NO_CONTENT), BAD_REQUEST(Status.BAD_REQUEST);

            private final Status status;

            HttpStatus(Status status) {
                this.status = status;
            }

            @Override
            public String getDescription() {
                return status.getDescription();
            }

            @Override
            public int getRequestStatus() {
                return status.getRequestStatus();
            }
        }
    }
}
