/*
 * Wraps operations of one SOAP web service, all posted to payURL, each in a static method that
 * builds a request, sends it synchronously and hands back the reply. Every method takes the same
 * path: a SoapObject named after the operation is filled with typed parameters in a fixed order,
 * always ending with Ver read from the shared static App.WSVer; it is then wrapped in a SOAP 1.1
 * envelope with .NET mode on and posted through HttpTransportSE. The first value of the response
 * body comes back as text or is parsed as an int. Each group of methods reports failure its own
 * way: the exception text, a "-1,"/"-2," prefixed message, -1, -200/-300 or "-1". Each call builds
 * fresh request, envelope and transport objects, so nothing in this class ties one call to
 * another.
 */
package ir.drararia.hefzquran.purchase;

import android.app.Activity;

import ir.drararia.hefzquran.ui.App;
import ir.drararia.hefzquran.utils.Constants;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * All members are static, so callers reach every operation as CallWebSerices.Name(...) without
 * creating an instance.
 */
public class CallWebSerices extends Activity {

    /**
     * Base address, under the server root of the setting (Constants.BASE_URL); payURL and uploadURL
     * are built from it.
     */
    public static final String payDomain = Constants.BASE_URL + "license/";
    /**
     * Every method in this class posts to this endpoint. The .asmx suffix marks an ASP.NET web
     * service, which matches each envelope setting dotNet to true.
     */
    public static final String payURL = payDomain + "webservice2.asmx";
    /**
     * Built from payDomain in the same way as payURL, so changing the base in Constants moves both
     * addresses together.
     */
    public static final String uploadURL = payDomain + "BinaryData.aspx";
    /**
     * Used as the namespace of every request element and as the prefix of every SOAPAction, e.g.
     * NAMESPACE + "ReActive". It has to agree with the namespace the service declares for the
     * server to match the operation.
     */
    public static final String NAMESPACE = "http://ns.example/";

    /**
     * Calls ReActive with the product code, device ID and extra data and returns the reply as
     * text. On failure the return is also a string, the exception message or its toString, so
     * callers cannot tell a failure from a reply by type alone.
     */
    public static String ReActive(int prodCode, String deviceID, String AdditionalData) {

        // Sent as the SOAPAction header with the HTTP POST; ASP.NET services use it to pick which
        // operation handles the request.
        String SOAP_ACTION = NAMESPACE + "ReActive";
        String METHOD_NAME = "ReActive";
        // SOAP 1.1 envelope
        int versionencod = 110;

        // The outer try covers building the request, and the inner try covers the network call and
        // reading the reply; each has its own return value on failure.
        try {

            // The body element the service dispatches on. Each addProperty below appends one child
            // element in call order, and that order is the order on the wire.
            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();

            // The type given to each PropertyInfo tells ksoap2 how to write the value; int.class
            // matches prodCode being an int.
            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            // deviceID is sent as given; nothing here checks it for null or empty before it is
            // added.
            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("AdditionalData");
            pi3.setValue(AdditionalData);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            // Ver is read from the shared static App.WSVer at call time, so a change to that field
            // affects every later request from every method here.
            pi4.setName("Ver");
            pi4.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi4.setType(int.class);
            Requests.addProperty(pi4);


            // 110 selects SOAP 1.1 in ksoap2 (the value of its VER11 constant).
            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            // dotNet switches ksoap2 to the encoding that ASP.NET (.asmx) services expect,
            // matching the endpoint in payURL.
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            // A new transport is made for each call, so no connection object is shared between
            // methods or threads.
            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                // call blocks until the reply has been parsed into Envelope, so this must run off
                // the Android main thread. On the main thread the platform throws
                // NetworkOnMainThreadException, which the catch below turns into the returned
                // text.
                ht.call(SOAP_ACTION, Envelope);

                // getResponse gives the first value in the response body. A SOAP fault is thrown
                // as an exception, and a complex reply fails this cast with ClassCastException;
                // both end in the catch below.
                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                // Returns only the exception message, which is null when the exception carries
                // none, so a caller of this method can receive null instead of a string.
                return e.getMessage();
            }

        } catch (Exception e) {
            // Reached only when building the request throws, because the inner catch already takes
            // every failure of the network step; toString puts the exception class name before the
            // message.
            return (e.toString());

        }

    }

    /**
     * Same request shape and failure handling as ReActive, sent to the InActive operation:
     * ProdCode, DeviceID, AdditionalData and then Ver.
     */
    public static String InActive(int prodCode, String deviceID, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "InActive";
        String METHOD_NAME = "InActive";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("AdditionalData");
            pi3.setValue(AdditionalData);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("Ver");
            pi4.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi4.setType(int.class);
            Requests.addProperty(pi4);


            // Same SOAP 1.1 and .NET settings as every other envelope here; a change to one
            // method's setup does not carry over to the others.
            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                // As in ReActive, network errors, SOAP faults and a failed cast all come back as
                // the exception message, which may be null.
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }


    /**
     * Sends the product code and a discount name to GetAmount and returns the reply as text; this
     * request carries no device ID. Any numeric use of the result needs parsing by the caller, and
     * an error message returned from the catches would not parse.
     */
    public static String GetAmount(int prodCode, String discountName) {

        String SOAP_ACTION = NAMESPACE + "GetAmount";
        String METHOD_NAME = "GetAmount";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            // discountName is passed through unchanged; nothing here checks it for null or empty
            // first.
            pi2.setName("DiscountName");
            pi2.setValue(discountName);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("Ver");
            pi3.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi3.setType(int.class);
            Requests.addProperty(pi3);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }

    /**
     * Like ReActive with CustomerInfo added, sent to PayRequest; returns the reply text or an
     * exception message or string on failure.
     */
    public static String PayRequest(int prodCode, String deviceID, String AdditionalData, String CustomerInfo) {

        String SOAP_ACTION = NAMESPACE + "PayRequest";
        String METHOD_NAME = "PayRequest";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
        	PropertyInfo pi5 = new PropertyInfo();


            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("AdditionalData");
            pi3.setValue(AdditionalData);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            // CustomerInfo goes fourth, between AdditionalData and Ver, because elements are
            // written in the order they are appended.
            pi4.setName("CustomerInfo");
            pi4.setValue(CustomerInfo);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("Ver");
            pi5.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi5.setType(int.class);
            Requests.addProperty(pi5);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }

    /**
     * The Java name differs from the operation: this calls SaleDirectRequest, with the same five
     * parameters in the same order as PayRequest, and the same failure returns.
     */
    public static String SaleRequest(int prodCode, String deviceID, String AdditionalData, String CustomerInfo) {

        // The SOAPAction and the request element must name the same operation; both use
        // SaleDirectRequest here.
        String SOAP_ACTION = NAMESPACE + "SaleDirectRequest";
        String METHOD_NAME = "SaleDirectRequest";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();



            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("AdditionalData");
            pi3.setValue(AdditionalData);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("CustomerInfo");
            pi4.setValue(CustomerInfo);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("Ver");
            pi5.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi5.setType(int.class);
            Requests.addProperty(pi5);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }


    /**
     * Sends the same four elements as ReActive (ProdCode, DeviceID, AdditionalData, Ver) to
     * CheckGiftState and returns the reply text, or the exception message or string on failure.
     */
    public static String CheckGiftState(int prodCode, String deviceID, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "CheckGiftState";
        String METHOD_NAME = "CheckGiftState";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("AdditionalData");
            pi3.setValue(AdditionalData);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("Ver");
            pi4.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi4.setType(int.class);
            Requests.addProperty(pi4);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }

    /**
     * Calls RequestActive. The phoneNum argument travels under the element name Serial, so on the
     * server side it arrives as Serial. Failure returns follow ReActive.
     */
    public static String requestActive(int prodCode, String phoneNum, String deviceID, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "RequestActive";
        String METHOD_NAME = "RequestActive";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);


            // The pi variables are declared in number order, but they are appended out of that
            // order further down.
            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();


            // The wire order is ProdCode, Serial, DeviceID, AdditionalData and then Ver (pi3),
            // since addProperty appends in call order, not by variable number.
            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("Serial");
            pi2.setValue(phoneNum);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi4.setName("DeviceID");
            pi4.setValue(deviceID);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("AdditionalData");
            pi5.setValue(AdditionalData);
            pi5.setType(String.class);
            Requests.addProperty(pi5);


            // pi3 is appended last, which keeps Ver the final element, as in every request in this
            // class.
            pi3.setName("Ver");
            pi3.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi3.setType(int.class);
            Requests.addProperty(pi3);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }

    /**
     * Calls RequestDirectActive2 rather than an operation with the Java name. The elements are
     * ProdCode, UserInfo (from serial), RefCode, DeviceID, AdditionalData and Ver.
     */
    public static String requestDirectActive(int prodCode, String serial, String refCode, String deviceID, String AdditionalData) {

        // The trailing 2 is part of the operation name and has to appear in both the SOAPAction
        // and the request element.
        String SOAP_ACTION = NAMESPACE + "RequestDirectActive2";
        String METHOD_NAME = "RequestDirectActive2";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();
            PropertyInfo pi6 = new PropertyInfo();


            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            // serial is sent under the name UserInfo; renaming this element would change which
            // server parameter receives it.
            pi2.setName("UserInfo");
            pi2.setValue(serial);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("RefCode");
            pi3.setValue(refCode);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("DeviceID");
            pi4.setValue(deviceID);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("AdditionalData");
            pi5.setValue(AdditionalData);
            pi5.setType(String.class);
            Requests.addProperty(pi5);

            pi6.setName("Ver");
            pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi6.setType(int.class);
            Requests.addProperty(pi6);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }


    }

    /**
     * Calls RequestGiftActive with ProdCode, GiftID, Pass, DeviceID, AdditionalData and Ver, in
     * that order, and returns the reply text or the exception message or string on failure.
     */
    public static String requestGiftActive(int prodCode, int giftID, String pass, String deviceID, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "RequestGiftActive";
        String METHOD_NAME = "RequestGiftActive";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);


            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();
            PropertyInfo pi6 = new PropertyInfo();


            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("GiftID");
            pi2.setValue(giftID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            // pass is written into the envelope as element text exactly as given.
            pi3.setName("Pass");
            pi3.setValue(pass);
            pi3.setType(String.class);
            Requests.addProperty(pi3);


            pi4.setName("DeviceID");
            pi4.setValue(deviceID);
            pi4.setType(String.class);
            Requests.addProperty(pi4);


            pi5.setName("AdditionalData");
            pi5.setValue(AdditionalData);
            pi5.setType(String.class);
            Requests.addProperty(pi5);

            pi6.setName("Ver");
            pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi6.setType(int.class);
            Requests.addProperty(pi6);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return e.getMessage();
            }

        } catch (Exception e) {
            return (e.toString());

        }

    }

    /**
     * Calls GetGiftSerial with ProcessID first, then ProdCode, DeviceID, AdditionalData and Ver.
     * Only the network step sits inside a try, so an exception while building the request leaves
     * this method. A failure of the call returns e.toString(), which is never null.
     */
    public static String GetGiftSerial(int prodCode, String deviceID, String AdditionalData, String processID) {

        String SOAP_ACTION = NAMESPACE + "GetGiftSerial";
        String METHOD_NAME = "GetGiftSerial";
        int versionencod = 110;

        // Request building runs outside any try block here, so anything thrown from these lines
        // propagates to the caller.
        SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo pi1 = new PropertyInfo();
        PropertyInfo pi2 = new PropertyInfo();
        PropertyInfo pi3 = new PropertyInfo();
        PropertyInfo pi4 = new PropertyInfo();
        PropertyInfo pi5 = new PropertyInfo();


        // ProcessID leads the request; verifyActive and submitActive use the same leading
        // position.
        pi1.setName("ProcessID");
        pi1.setValue(processID);
        pi1.setType(String.class);
        Requests.addProperty(pi1);

        pi2.setName("ProdCode");
        pi2.setValue(prodCode);
        pi2.setType(int.class);
        Requests.addProperty(pi2);

        pi3.setName("DeviceID");
        pi3.setValue(deviceID);
        pi3.setType(String.class);
        Requests.addProperty(pi3);

        pi4.setName("AdditionalData");
        pi4.setValue(AdditionalData);
        pi4.setType(String.class);
        Requests.addProperty(pi4);

        pi5.setName("Ver");
        pi5.setValue(ir.drararia.hefzquran.ui.App.WSVer);
        pi5.setType(int.class);
        Requests.addProperty(pi5);


        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Requests);

        HttpTransportSE ht = new HttpTransportSE(payURL);
        try {
            ht.call(SOAP_ACTION, Envelope);

            SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
            return sp.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // toString gives the exception class name followed by its message, so this return is
            // never null, unlike the getMessage returns in the methods above.
            return e.toString();

        }


    }

    /**
     * Calls VerifyActive with ProcessID, ProdCode, Serial (from authorityStr), DeviceID,
     * AdditionalData and Ver. Failure handling matches GetGiftSerial: exceptions while building
     * propagate, and call failures return e.toString().
     */
    public static String verifyActive(int prodCode, String authorityStr, String deviceID, String AdditionalData, String processID) {

        String SOAP_ACTION = NAMESPACE + "VerifyActive";
        String METHOD_NAME = "VerifyActive";
        int versionencod = 110;

        SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo pi1 = new PropertyInfo();
        PropertyInfo pi2 = new PropertyInfo();
        PropertyInfo pi3 = new PropertyInfo();
        PropertyInfo pi4 = new PropertyInfo();
        PropertyInfo pi5 = new PropertyInfo();
        PropertyInfo pi6 = new PropertyInfo();


        // processID is sent as given, including null; nothing here checks it before the call.
        pi1.setName("ProcessID");
        pi1.setValue(processID);
        pi1.setType(String.class);
        Requests.addProperty(pi1);

        pi2.setName("ProdCode");
        pi2.setValue(prodCode);
        pi2.setType(int.class);
        Requests.addProperty(pi2);

        // authorityStr goes out under the element name Serial.
        pi3.setName("Serial");
        pi3.setValue(authorityStr);
        pi3.setType(String.class);
        Requests.addProperty(pi3);

        pi4.setName("DeviceID");
        pi4.setValue(deviceID);
        pi4.setType(String.class);
        Requests.addProperty(pi4);

        pi5.setName("AdditionalData");
        pi5.setValue(AdditionalData);
        pi5.setType(String.class);
        Requests.addProperty(pi5);

        pi6.setName("Ver");
        pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
        pi6.setType(int.class);
        Requests.addProperty(pi6);

        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Requests);

        HttpTransportSE ht = new HttpTransportSE(payURL);
        try {
            ht.call(SOAP_ACTION, Envelope);

            SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
            return sp.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // As in GetGiftSerial, the returned text cannot be told apart from a reply by type,
            // only by its content.
            return e.toString();

        }


    }

    /**
     * Calls SubmitActive with processFNumID as ProcessID and phaseNumVal as Serial, in the same
     * six-element order as verifyActive. Failure handling is the same as well: exceptions while
     * building propagate, and call failures return e.toString().
     */
    public static String submitActive(int prodCode, String phaseNumVal, String deviceID, String AdditionalData, String processFNumID) {

        String SOAP_ACTION = NAMESPACE + "SubmitActive";
        String METHOD_NAME = "SubmitActive";
        int versionencod = 110;

        SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo pi1 = new PropertyInfo();
        PropertyInfo pi2 = new PropertyInfo();
        PropertyInfo pi3 = new PropertyInfo();
        PropertyInfo pi4 = new PropertyInfo();
        PropertyInfo pi5 = new PropertyInfo();
        PropertyInfo pi6 = new PropertyInfo();

        // The processFNumID argument travels as ProcessID, the first element of the request.
        pi1.setName("ProcessID");
        pi1.setValue(processFNumID);
        pi1.setType(String.class);
        Requests.addProperty(pi1);

        pi2.setName("ProdCode");
        pi2.setValue(prodCode);
        pi2.setType(int.class);
        Requests.addProperty(pi2);

        // phaseNumVal travels as Serial, the same element name verifyActive uses for authorityStr.
        pi3.setName("Serial");
        pi3.setValue(phaseNumVal);
        pi3.setType(String.class);
        Requests.addProperty(pi3);

        pi4.setName("DeviceID");
        pi4.setValue(deviceID);
        pi4.setType(String.class);
        Requests.addProperty(pi4);

        pi5.setName("AdditionalData");
        pi5.setValue(AdditionalData);
        pi5.setType(String.class);
        Requests.addProperty(pi5);

        pi6.setName("Ver");
        pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
        pi6.setType(int.class);
        Requests.addProperty(pi6);

        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
        Envelope.dotNet = true;
        Envelope.setOutputSoapObject(Requests);


        HttpTransportSE ht = new HttpTransportSE(payURL);
        try {
            ht.call(SOAP_ACTION, Envelope);

            SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
            return sp.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }


    }

    /**
     * Calls GetPackInfo with only Ver, so nothing about the device or product goes into this
     * request. Failures are tagged: a failed call returns "-1," plus the exception message, and a
     * failed build returns "-2," plus toString. A reply that starts with "-1," or "-2," therefore
     * marks a local failure, unless the server itself sends such text.
     */
    public static String GetPackInfo() {

        String SOAP_ACTION = NAMESPACE + "GetPackInfo";
        String METHOD_NAME = "GetPackInfo";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();


            pi1.setName("Ver");
            pi1.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi1.setType(int.class);
            Requests.addProperty(pi1);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                // String concatenation turns a null message into the text null, e.g. "-1,null", so
                // this branch always returns a non-null string.
                return ("-1," + e.getMessage());
            }

        } catch (Exception e) {
            // The -2 prefix separates request-building failures from the -1 failures of the
            // network call.
            return ("-2," + e.toString());

        }

    }


    /**
     * Calls SetGiftInfo with ProdCode, DeviceID, Mode, Info, AdditionalData and Ver. It returns
     * the reply text, or uses the same "-1,"/"-2," tagged errors as GetPackInfo.
     */
    public static String SetGiftInfo(int prodCode, String deviceID, int mode, String info, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "SetGiftInfo";
        String METHOD_NAME = "SetGiftInfo";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();
            PropertyInfo pi6 = new PropertyInfo();


            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            // mode is sent as an int element; its allowed values are not checked here.
            pi3.setName("Mode");
            pi3.setValue(mode);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            // info is sent as a single string element under the name Info, unchanged.
            pi4.setName("Info");
            pi4.setValue(info);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("AdditionalData");
            pi5.setValue(AdditionalData);
            pi5.setType(String.class);
            Requests.addProperty(pi5);


            pi6.setName("Ver");
            pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi6.setType(int.class);
            Requests.addProperty(pi6);


            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                // A timeout whose message is, say, timeout comes back as "-1,timeout".
                return ("-1," + e.getMessage());
            }

        } catch (Exception e) {
            return ("-2," + e.toString());

        }

    }

    /**
     * Sends ProdCode, DeviceID, GiftID, AdditionalData and Ver to GetClientInfo. It uses the same
     * reply and tagged-error convention as GetPackInfo.
     */
    public static String GetClientInfo(int prodCode, String deviceID, int giftID, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "GetClientInfo";
        String METHOD_NAME = "GetClientInfo";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();


            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            // GiftID is declared int.class here, matching the int argument.
            pi3.setName("GiftID");
            pi3.setValue(giftID);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            pi4.setName("AdditionalData");
            pi4.setValue(AdditionalData);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("Ver");
            pi5.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi5.setType(int.class);
            Requests.addProperty(pi5);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                return ("-1," + e.getMessage());
            }

        } catch (Exception e) {
            return ("-2," + e.toString());

        }

    }

    /**
     * Same five elements in the same order as GetClientInfo, sent to GetChartInfo; only the
     * operation name differs between the two methods.
     */
    public static String GetChartInfo(int prodCode, String deviceID, int giftID, String AdditionalData) {

        String SOAP_ACTION = NAMESPACE + "GetChartInfo";
        String METHOD_NAME = "GetChartInfo";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();


            pi1.setName("ProdCode");
            pi1.setValue(prodCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(deviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("GiftID");
            pi3.setValue(giftID);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            pi4.setName("AdditionalData");
            pi4.setValue(AdditionalData);
            pi4.setType(String.class);
            Requests.addProperty(pi4);

            pi5.setName("Ver");
            pi5.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi5.setType(int.class);
            Requests.addProperty(pi5);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                return sp.toString();

            } catch (Exception e) {
                e.printStackTrace();
                // Same tagged failures as GetClientInfo: "-1," plus the message for call failures,
                // "-2," plus toString for build failures.
                return ("-1," + e.getMessage());
            }

        } catch (Exception e) {
            return ("-2," + e.toString());

        }

    }


    /**
     * Asks GiftState about a device and returns the reply parsed as an int. Every failure gives
     * -1: network errors, faults, the cast, and a reply that is not a plain integer. For example,
     * a reply of "2" returns 2, while "ok" throws NumberFormatException and returns -1. A server
     * reply of -1 looks the same as a failure.
     */
    public static int GiftState(String deviceID) {

        String SOAP_ACTION = NAMESPACE + "GiftState";
        String METHOD_NAME = "GiftState";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();

            // This request carries only DeviceID and Ver; no product code is sent.
            pi1.setName("DeviceID");
            pi1.setValue(deviceID);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            pi2.setName("Ver");
            pi2.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi2.setType(int.class);
            Requests.addProperty(pi2);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                // parseInt does not trim, so a reply such as "2 " with a trailing space also fails
                // and falls into the -1 branch.
                return Integer.parseInt(sp.toString());

            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } catch (Exception e) {
        }

        // Reached only after the outer catch has dropped a request-building exception, giving the
        // same -1 as a failed call.
        return -1;

    }

    /**
     * Sends a package name, product ID and purchase token to the BazaarIsValidate operation and
     * returns the reply parsed as an int. Any failure, including a non-numeric reply, gives -1.
     */
    public static int BazaarIsValidate(String PackageName, String ProductId, String PurchaseToken) {

        String SOAP_ACTION = NAMESPACE + "BazaarIsValidate";
        String METHOD_NAME = "BazaarIsValidate";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();

            // The three strings are sent as given, with no check for null or empty before the
            // call.
            pi1.setName("PackageName");
            pi1.setValue(PackageName);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            pi2.setName("ProductId");
            pi2.setValue(ProductId);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("PurchaseToken");
            pi3.setValue(PurchaseToken);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("Ver");
            pi4.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi4.setType(int.class);
            Requests.addProperty(pi4);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                // Same parsing as GiftState: only a plain integer reply gets through, and anything
                // else ends in the -1 of the catch.
                return Integer.parseInt(sp.toString());

            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } catch (Exception e) {
        }

        // Reached after a request-building exception is dropped by the empty catch above.
        return -1;

    }

    /**
     * Same three-string request and int result as BazaarIsValidate, sent to IranappsIsValidate.
     * Any failure, including a non-numeric reply, gives -1.
     */
    public static int IranappsIsValidate(String PackageName, String ProductId, String PurchaseToken) {

        String SOAP_ACTION = NAMESPACE + "IranappsIsValidate";
        String METHOD_NAME = "IranappsIsValidate";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();

            pi1.setName("PackageName");
            pi1.setValue(PackageName);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            pi2.setName("ProductId");
            pi2.setValue(ProductId);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("PurchaseToken");
            pi3.setValue(PurchaseToken);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("Ver");
            pi4.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi4.setType(int.class);
            Requests.addProperty(pi4);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                // A reply such as "1" returns 1; an empty reply makes parseInt throw, which also
                // returns -1.
                return Integer.parseInt(sp.toString());

            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } catch (Exception e) {
        }

        return -1;

    }

    /**
     * Same request and int result as the other two IsValidate methods, sent to MyketIsValidate.
     * The three differ only in the operation name, so a change to the parameter list of one does
     * not reach the others.
     */
    public static int MyketIsValidate(String PackageName, String ProductId, String PurchaseToken) {

        String SOAP_ACTION = NAMESPACE + "MyketIsValidate";
        String METHOD_NAME = "MyketIsValidate";
        int versionencod = 110;

        try {

            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();

            pi1.setName("PackageName");
            pi1.setValue(PackageName);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            pi2.setName("ProductId");
            pi2.setValue(ProductId);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("PurchaseToken");
            pi3.setValue(PurchaseToken);
            pi3.setType(String.class);
            Requests.addProperty(pi3);

            pi4.setName("Ver");
            pi4.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi4.setType(int.class);
            Requests.addProperty(pi4);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                // Parsed the same way as the other IsValidate methods; -1 covers every failure.
                return Integer.parseInt(sp.toString());

            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } catch (Exception e) {
        }

        return -1;

    }


    /**
     * Calls SetDeviceActiveMode with ProdCode, DeviceID, Mode, Type, UserInfo and Ver and returns
     * the reply as an int. Its failure codes differ from the other int methods: -200 for any
     * failure of the call, cast or parse, and -300 for a failure while building the request. For
     * example, a reply of "abc" gives -200.
     */
    public static int SetDeviceActiveMode(int ProdCode, String DeviceID, int Mode, int Type, String UserInfo) {
        String SOAP_ACTION = NAMESPACE + "SetDeviceActiveMode";
        String METHOD_NAME = "SetDeviceActiveMode";
        int versionencod = 110;
        try {
            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();
            PropertyInfo pi6 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(ProdCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(DeviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("Mode");
            pi3.setValue(Mode);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            // Type and Mode are both sent as int elements; neither is range-checked here.
            pi4.setName("Type");
            pi4.setValue(Type);
            pi4.setType(int.class);
            Requests.addProperty(pi4);

            pi5.setName("UserInfo");
            pi5.setValue(UserInfo);
            pi5.setType(String.class);
            Requests.addProperty(pi5);

            pi6.setName("Ver");
            pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi6.setType(int.class);
            Requests.addProperty(pi6);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);
            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);
                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();

                return Integer.parseInt(sp.toString());

            } catch (Exception e) {

                e.printStackTrace();
                // -200 also covers NumberFormatException from parseInt, so a non-numeric reply and
                // a dropped connection give the same result.
                return -200;
            }

        } catch (Exception e) {
            // Unlike GiftState, this catch returns its own code rather than falling through to a
            // shared return.
            return -300;
        }
    }

    /**
     * Sends the same six elements as SetDeviceActiveMode to SetDeviceActiveModeByProfile, but
     * returns the reply as raw text. Failures give the strings "-200" and "-300", so a caller that
     * parses the result sees the same numbers as from SetDeviceActiveMode.
     */
    public static String SetDeviceActiveModeByProfile(int ProdCode, String DeviceID, int Mode, int Type, String UserInfo) {
        String SOAP_ACTION = NAMESPACE + "SetDeviceActiveModeByProfile";
        String METHOD_NAME = "SetDeviceActiveModeByProfile";
        int versionencod = 110;
        try {
            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();
            PropertyInfo pi4 = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();
            PropertyInfo pi6 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(ProdCode);
            pi1.setType(int.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(DeviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("Mode");
            pi3.setValue(Mode);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            pi4.setName("Type");
            pi4.setValue(Type);
            pi4.setType(int.class);
            Requests.addProperty(pi4);

            pi5.setName("UserInfo");
            pi5.setValue(UserInfo);
            pi5.setType(String.class);
            Requests.addProperty(pi5);

            pi6.setName("Ver");
            pi6.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi6.setType(int.class);
            Requests.addProperty(pi6);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);
            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);
                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();
                // No parsing here, so any reply text, numeric or not, is passed through unchanged.
                return sp.toString();

            } catch (Exception e) {

                e.printStackTrace();
                return "-200";
            }

        } catch (Exception e) {
            // Returned for a request-building failure, mirroring the -300 of SetDeviceActiveMode.
            return "-300";
        }
    }


    /**
     * Asks GetActiveMode about a product and device and returns the reply text, or "-1" for every
     * failure. A server reply of "-1" therefore reads the same as a failure.
     */
    public static String GetActiveMode(int ProdCode, String DeviceID) {
        String SOAP_ACTION = NAMESPACE + "GetActiveMode";
        String METHOD_NAME = "GetActiveMode";
        int versionencod = 110;
        try {
            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(ProdCode);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            // The request is ProdCode, DeviceID and Ver, in that order.
            pi2.setName("DeviceID");
            pi2.setValue(DeviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("Ver");
            pi3.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);
                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();

                return sp.toString();
            } catch (Exception e) {

                e.printStackTrace();
                // The call, fault, cast and network failures all collapse into "-1", and the
                // exception is only printed.
                return "-1";
            }

        } catch (Exception e) {
        }

        // Reached after the outer catch has dropped a request-building exception, returning the
        // same "-1" as a failed call.
        return "-1";
    }


    /**
     * Same three elements and the same "-1" failure convention as GetActiveMode, sent to
     * ReagentProfile.
     */
    public static String ReagentProfile(int ProdCode, String DeviceID) {
        String SOAP_ACTION = NAMESPACE + "ReagentProfile";
        String METHOD_NAME = "ReagentProfile";
        int versionencod = 110;
        try {
            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo pi3 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(ProdCode);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(DeviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            pi3.setName("Ver");
            pi3.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi3.setType(int.class);
            Requests.addProperty(pi3);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);

            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);
                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();

                // The reply text is returned unchanged, with no parsing or trimming.
                return sp.toString();
            } catch (Exception e) {

                e.printStackTrace();
                return "-1";
            }

        } catch (Exception e) {
        }

        // Shared fallback after a request-building exception, the same "-1" as a failed call.
        return "-1";
    }

    /**
     * Sends ProdCode, DeviceID, the sheba value and Ver to ReagentSheba and returns the reply
     * text, or "-1" for any failure.
     */
    public static String ReagentSheba(int ProdCode, String DeviceID, String sheba) {
        String SOAP_ACTION = NAMESPACE + "ReagentSheba";
        String METHOD_NAME = "ReagentSheba";
        int versionencod = 110;
        try {
            SoapObject Requests = new SoapObject(NAMESPACE, METHOD_NAME);

            PropertyInfo pi1 = new PropertyInfo();
            PropertyInfo pi2 = new PropertyInfo();
            PropertyInfo shebaInfo = new PropertyInfo();
            PropertyInfo pi5 = new PropertyInfo();

            pi1.setName("ProdCode");
            pi1.setValue(ProdCode);
            pi1.setType(String.class);
            Requests.addProperty(pi1);

            pi2.setName("DeviceID");
            pi2.setValue(DeviceID);
            pi2.setType(String.class);
            Requests.addProperty(pi2);

            // The sheba string goes out unchanged under the element name Sheba; no format check is
            // made before sending.
            shebaInfo.setName("Sheba");
            shebaInfo.setValue(sheba);
            shebaInfo.setType(String.class);
            Requests.addProperty(shebaInfo);

            pi5.setName("Ver");
            pi5.setValue(ir.drararia.hefzquran.ui.App.WSVer);
            pi5.setType(int.class);
            Requests.addProperty(pi5);

            SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(versionencod);
            Envelope.dotNet = true;
            Envelope.setOutputSoapObject(Requests);
            HttpTransportSE ht = new HttpTransportSE(payURL);
            try {
                ht.call(SOAP_ACTION, Envelope);

                SoapPrimitive sp = (SoapPrimitive) Envelope.getResponse();

                return sp.toString();
            } catch (Exception e) {

                e.printStackTrace();
                // As in the other Reagent methods, every failure of the call ends as "-1", and the
                // exception is only printed.
                return "-1";
            }

        } catch (Exception e) {
        }

        // Reached only when building the request threw and the empty outer catch dropped the
        // exception.
        return "-1";
    }
}
