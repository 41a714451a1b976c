/*
 * Stand-in for the article site meiriyiwen.com: its front page is a random article of articles.txt
 * (one a line: title|author|paragraph|...), never the one served just before.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

class ArticleSite implements StandInServer.Host {

	private final Random random = new Random();
	private int last = -1;

	@Override
	public synchronized byte[] serve(String path, String query) throws IOException {
		String[] lines = new String(StandInServer.data("articles.txt"), StandardCharsets.UTF_8).split("\n");
		if (!path.equals("/")) {
			return null;
		}
		last = (last + 1 + random.nextInt(lines.length - 1)) % lines.length;
		String[] article = lines[last].split("\\|");
		StringBuilder page = new StringBuilder("<div id=\"article_show\"><h1>" + article[0] + "</h1>\n<p class=\"article_author\"><span>"
				+ article[1] + "</span></p>\n<div class=\"article_text\">");
		for (int i = 2; i < article.length; i++) {
			page.append("<p>").append(article[i]).append("</p>\n");
		}
		return page.append("</div></div>").toString().getBytes(StandardCharsets.UTF_8);
	}
}
