/*
 * Stand-in for the meme site www.dbbqb.com: /api/search/json?page=N&w=keyword answers page N
 * (PAGE_SIZE rows of {"path"}) of the memes of memes.txt (one a line: path|keywords) that the
 * keyword is in. Their pictures, image.dbbqb.com/<path>, are one placeholder (meme.png).
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class MemeSite implements StandInServer.Host {

	static final int PAGE_SIZE = 4;

	@Override
	public byte[] serve(String path, String query) throws IOException {
		if (!path.equals("/api/search/json")) {
			return null;
		}
		String keyword = StandInServer.param(query, "w");
		List<Map<String, String>> rows = new ArrayList<>();
		for (String line : new String(StandInServer.data("memes.txt"), StandardCharsets.UTF_8).split("\n")) {
			String[] meme = line.split("\\|");
			if (meme[1].contains(keyword)) {
				rows.add(Collections.singletonMap("path", meme[0]));
			}
		}
		int from = Math.min((Integer.parseInt(StandInServer.param(query, "page")) - 1) * PAGE_SIZE, rows.size());
		return new Gson().toJson(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))).getBytes(StandardCharsets.UTF_8);
	}
}
