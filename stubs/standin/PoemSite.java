/*
 * Stand-in for the poem site www.chuxincw.com of the stand-in server: from poems.txt (one poem a
 * line: title|author|text, its lines parted by /; its id is its line number) it serves
 * /scWeapp/posts/list, the poems as JSON rows (id, title, author), and
 * /scWeapp/posts/detail?...&id=N, poem N with its text.
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PoemSite implements StandInServer.Host {

	@Override
	public byte[] serve(String path, String query) throws IOException {
		String[] lines = new String(StandInServer.data("poems.txt"), StandardCharsets.UTF_8).split("\n");
		List<Map<String, String>> rows = new ArrayList<>();
		for (int id = 0; id < lines.length; id++) {
			String[] poem = lines[id].split("\\|");
			Map<String, String> row = new HashMap<>();
			row.put("id", String.valueOf(id));
			row.put("title", poem[0]);
			row.put("author", poem[1]);
			if (path.equals("/scWeapp/posts/detail") && StandInServer.param(query, "id").equals(String.valueOf(id))) {
				row.put("content", poem[2].replace("/", "\n"));
				return new Gson().toJson(row).getBytes(StandardCharsets.UTF_8);
			}
			rows.add(row);
		}
		return path.equals("/scWeapp/posts/list") ? new Gson().toJson(rows).getBytes(StandardCharsets.UTF_8) : null;
	}
}
