/*
 * Stand-in for the translate endpoint translate.googleapis.com/translate_a/single (client gtx). It
 * cannot translate: it answers in the endpoint's JSON shape, one piece a sentence of q, each marked
 * with the target language tl, e.g. "[en] 你好。".
 */
package standin;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TranslateEndpoint implements StandInServer.Host {

	@Override
	public byte[] serve(String path, String query) {
		String text = StandInServer.param(query, "q");
		if (!path.equals("/translate_a/single") || text.isEmpty()) {
			return null;
		}
		List<Object> pieces = new ArrayList<>();
		for (String sentence : text.split("(?<=[。！？.!?\n])")) {
			pieces.add(Arrays.asList("[" + StandInServer.param(query, "tl") + "] " + sentence, sentence, null, null, 1));
		}
		return new Gson().toJson(Arrays.asList(pieces, null, StandInServer.param(query, "sl"))).getBytes(StandardCharsets.UTF_8);
	}
}
