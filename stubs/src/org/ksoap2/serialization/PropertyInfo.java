// Stand-in for ksoap2's PropertyInfo (org.ksoap2.serialization): one named parameter of a SOAP
// call, its value and type (a Java class such as int.class or String.class).
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
