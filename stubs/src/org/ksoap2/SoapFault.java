// Stand-in for ksoap2's SoapFault (org.ksoap2): the fault a SOAP server answered with; its message
// is the fault string.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
