// Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2.serialization): writes the SOAP 1.1
// request from the SoapObject set to go out (in .NET style the parameters take the method's
// namespace, else they are unqualified with xsi types) and reads the reply body into SoapObjects
// and SoapPrimitives, or a SoapFault.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first value inside the reply element (for an .asmx service, the method's result), or
     * null when the reply holds none.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        SoapObject reply = (SoapObject) bodyIn;
        return reply == null || reply.getPropertyCount() == 0 ? null : reply.getProperty(0);
    }

    @Override
    public byte[] write() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        String tag = dotNet ? method.getName() : "n0:" + method.getName();
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(method.getNamespace())).append("\">");
        for (PropertyInfo property : method.properties) {
            xml.append('<').append(property.name);
            if (!dotNet) xml.append(" i:type=\"d:").append(xsdType(property.type)).append('"');
            if (property.value == null) xml.append(" i:nil=\"true\" />");
            else xml.append('>').append(escape(property.value.toString())).append("</").append(property.name).append('>');
        }
        xml.append("</").append(tag).append("></v:Body></v:Envelope>");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String xsdType(Object type) {
        if (type == int.class || type == Integer.class) return "int";
        if (type == long.class || type == Long.class) return "long";
        if (type == boolean.class || type == Boolean.class) return "boolean";
        return "string";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public void parse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
        }
        Element body = firstChild(root, "Body");
        Element content = body == null ? null : firstChild(body, null);
        if (content == null) throw new IOException("SOAP reply without a body");
        if ("Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI())) {
            Element text = firstChild(content, "faultstring");
            bodyIn = new SoapFault(text == null ? "SOAP fault" : text.getTextContent());
        } else {
            bodyIn = read(content);
        }
    }

    /**
     * An element with element children becomes a SoapObject; one without, a SoapPrimitive of its
     * text (null when marked nil).
     */
    private static Object read(Element element) {
        if (firstChild(element, null) == null) {
            if ("true".equals(element.getAttributeNS(XSI, "nil"))) return null;
            return new SoapPrimitive(element.getTextContent());
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) continue;
            PropertyInfo property = new PropertyInfo();
            property.setName(n.getLocalName());
            property.setValue(read((Element) n));
            object.addProperty(property);
        }
        return object;
    }

    /**
     * The first child element with the local name, or the first child element when name is null.
     */
    private static Element firstChild(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }
}
