/*
 * Converts a String[] field to JSON array text and back, keeping the length and the order of its
 * elements.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.FieldSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a String[] as a JSON array.
 */
public class StringArraySerializer implements FieldSerializer<String[]> {
    @Override
    public Class<String[]> getType() {
        return String[].class;
    }

    @Override
    public String serialize(String[] value) {
        JSONArray array = new JSONArray();
        for (String item : value) {
            // A null element is written as JSON null rather than skipped, which keeps every later
            // index in place; on reading, isNull turns it back into null, while the text "null"
            // stays a string.
            array.put(item == null ? JSONObject.NULL : item);
        }
        return array.toString();
    }

    @Override
    public String[] deserialize(String text) {
        try {
            JSONArray array = new JSONArray(text);
            String[] value = new String[array.length()];
            for (int i = 0; i < value.length; i++) {
                value[i] = array.isNull(i) ? null : array.getString(i);
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a stored string array: " + text, e);
        }
    }
}
