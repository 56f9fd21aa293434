/*
 * Read-only pair of a String value and an int methodId. Both are set by the constructor, and there
 * are no setters.
 */
package ir.drararia.hefzquran.model;

public class Method {
    private String value;
    private int methodId;

    public Method(String value, int methodId) {
        this.value = value;
        this.methodId = methodId;
    }

    public String getValue() {
        return value;
    }

    public int getMethodId() {
        return methodId;
    }
}
