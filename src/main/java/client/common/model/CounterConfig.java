/*
 * Holds one integer read from a JSON object with optInt, which yields 0 when the entry is missing
 * or not a number.
 */
package client.common.model;

import java.io.Serializable;

import org.json.JSONObject;

public class CounterConfig implements Serializable {

    public int value;


    public CounterConfig() {
    }

    public final int getValue() {
        return this.value;
    }

    public CounterConfig(JSONObject json) {
        this();
        this.value = json.optInt("");
        json.optString("name");
    }

    @Override
    public String toString() {
        return "";
    }
}
