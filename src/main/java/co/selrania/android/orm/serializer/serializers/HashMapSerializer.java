/*
 * Converts a HashMap field to JSON object text for storage and back again. On the way in, each key
 * and each non-null value is turned into a string with String.valueOf, so numbers and nested
 * objects come back as their string forms. Null values survive as JSON null.
 */
package co.selrania.android.orm.serializer.serializers;

import co.selrania.android.orm.serializer.FieldSerializer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores a HashMap as a JSON object; keys and values are read back as strings.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HashMapSerializer implements FieldSerializer<HashMap> {
    @Override
    public Class<HashMap> getType() {
        return HashMap.class;
    }

    @Override
    public String serialize(HashMap value) {
        JSONObject object = new JSONObject();
        try {
            for (Object entry : value.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Keys that are equal as strings, such as the number 1 and the text "1", collapse
                // into one JSON entry, and the one put later in iteration order wins.
                object.put(String.valueOf(e.getKey()), e.getValue() == null ? JSONObject.NULL : String.valueOf(e.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }

    @Override
    public HashMap deserialize(String text) {
        try {
            JSONObject object = new JSONObject(text);
            HashMap<String, String> value = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // isNull is checked first so that a stored JSON null comes back as a null value
                // rather than as text.
                value.put(key, object.isNull(key) ? null : object.getString(key));
            }
            return value;
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a stored map: " + text, e);
        }
    }
}
