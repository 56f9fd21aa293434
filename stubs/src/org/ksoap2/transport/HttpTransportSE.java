// Stand-in for ksoap2's HttpTransportSE (org.ksoap2.transport): posts the envelope's request to
// the service address with its SOAPAction header and reads the reply (a fault may come with an
// HTTP error status) back into the envelope.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private static final int TIMEOUT = 20000;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = envelope.write();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) throw new IOException("HTTP request failed, HTTP status: " + status);
            try (InputStream reply = in) {
                envelope.parse(reply);
            } catch (IOException e) {
                // Failures here are thrown as a plain IOException carrying only the message.
                // ksoap2's HttpTransportSE instead throws HttpResponseException, an IOException
                // subclass that also exposes the HTTP status code.
                if (status >= 400) throw new IOException("HTTP request failed, HTTP status: " + status, e);
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
