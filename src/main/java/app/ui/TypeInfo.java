/*
 * Holder of one public type string with a plain getter.
 */
package app.ui;

public class TypeInfo {
    public String type;

    public String getType() {
        return type;
    }
}
