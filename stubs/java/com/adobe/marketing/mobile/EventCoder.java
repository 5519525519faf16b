// Stand-in for Adobe Experience Platform mobile core's EventCoder (com.adobe.marketing.mobile, not served): decodes an event from its JSON form.
package com.adobe.marketing.mobile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventCoder {
    private EventCoder() {
    }

    /** Decodes {"name","type","source","id","timestamp","responseId","mask","data"}; null for null input. */
    public static Event a(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        JSONArray maskArray = object.optJSONArray("mask");
        String[] mask = null;
        if (maskArray != null) {
            mask = new String[maskArray.length()];
            for (int i = 0; i < mask.length; i++) {
                mask[i] = maskArray.getString(i);
            }
        }
        Event event = new Event.Builder(object.getString("name"), object.getString("type"),
                object.getString("source"), mask).a();
        event.b = object.optString("id", event.b);
        event.f = object.optLong("timestamp", event.f);
        event.g = object.has("responseId") ? object.getString("responseId") : null;
        JSONObject data = object.optJSONObject("data");
        event.e = data == null ? null : toMap(data);
        return event;
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
