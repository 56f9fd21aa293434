// Stand-in for ksoap2's SoapObject (org.ksoap2.serialization): an element of a SOAP body with its
// child properties in order; a request method with its parameters, or a parsed reply element.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    private final String namespace;
    private final String name;
    final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(PropertyInfo property) {
        properties.add(property);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /**
     * The value of the property at the index: a SoapPrimitive, a SoapObject or null.
     */
    public Object getProperty(int index) {
        return properties.get(index).value;
    }
}
