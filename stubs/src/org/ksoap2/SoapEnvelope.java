// Stand-in for ksoap2's SoapEnvelope (org.ksoap2): a SOAP 1.1 envelope, the body going out and
// the body that came back.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

public abstract class SoapEnvelope {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * 110 for SOAP 1.1, the only version written.
     */
    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    /**
     * The request document, UTF-8.
     */
    public abstract byte[] write();

    /**
     * Reads a reply document into bodyIn.
     */
    public abstract void parse(InputStream in) throws IOException;
}
