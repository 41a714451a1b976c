/* Stand-in for a renamed copy of Gson: hands on to the real Gson. */
package app.lib.json;

import com.google.gson.Gson;

public class JsonConverter {

	public String toJson(Object value) {
		return new Gson().toJson(value);
	}
}
