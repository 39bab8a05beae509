// Stand-in for the app runtime's JSONParser and JSONGenerator (outside code that can't be had
// here), handing on to org.json: objects become maps and arrays lists, and back.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList(new JSONArray(text)));
		return l;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		java.util.List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++)
			l.add(toJava(a.get(i)));
		return l;
	}

	private static Object toJava(Object o) throws JSONException {
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		if (o instanceof JSONObject) {
			JSONObject jo = (JSONObject) o;
			java.util.Map<Object, Object> m = new LinkedHashMap<Object, Object>();
			for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
				String k = keys.next();
				m.put(k, toJava(jo.get(k)));
			}
			return m;
		}
		return o == JSONObject.NULL ? null : o;
	}

	public static class JSONGenerator {
		private JSONArray array;

		public void Initialize2(List list) {
			array = (JSONArray) toJson(list.getObject());
		}

		private static Object toJson(Object o) {
			if (o instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object item : (java.util.List<?>) o)
					a.put(toJson(item));
				return a;
			}
			if (o instanceof java.util.Map) {
				JSONObject jo = new JSONObject();
				for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
					try {
						jo.put(String.valueOf(e.getKey()), toJson(e.getValue()));
					} catch (JSONException ex) {
						throw new RuntimeException(ex);
					}
				}
				return jo;
			}
			return o == null ? JSONObject.NULL : o;
		}

		public String ToString() {
			return array.toString();
		}
	}
}
