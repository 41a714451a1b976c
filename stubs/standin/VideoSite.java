/*
 * Stand-in for a video site (www.chok8.com, www.97kpz.com): from videos.txt, the listing and search
 * pages, detail pages and posters, in the markup that Mhys1Activity, YsxqActivity and Ysxq1Activity cut.
 */
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VideoSite implements StandInServer.Host {

	static final int PAGE_SIZE = 3;

	private final String host;
	/** The markup before a playlist's title, and after the last playlist. */
	private final String playlist;
	private final String playlistEnd;

	VideoSite(String host, String playlist, String playlistEnd) {
		this.host = host;
		this.playlist = playlist;
		this.playlistEnd = playlistEnd;
	}

	@Override
	public byte[] serve(String path, String query) throws IOException {
		// one video a line: host|category|title|note|actors|episodes; its id is its line number
		String[] lines = new String(StandInServer.data("videos.txt"), StandardCharsets.UTF_8).split("\n");
		Matcher listing = Pattern.compile("/vodtype/(\\w+)-(\\d+)\\.html").matcher(path);
		Matcher video = Pattern.compile("/(voddetail|img)/(\\d+)\\.(html|png)").matcher(path);
		if (listing.matches()) {
			List<Integer> ids = new ArrayList<>();
			for (int id = 0; id < lines.length; id++) {
				if (lines[id].startsWith(host + "|" + listing.group(1) + "|")) {
					ids.add(id);
				}
			}
			int from = Math.min((Integer.parseInt(listing.group(2)) - 1) * PAGE_SIZE, ids.size());
			return listing(lines, ids.subList(from, Math.min(from + PAGE_SIZE, ids.size())));
		} else if (path.startsWith("/vodsearch/") && query != null) {
			// the search page: the titles that hold the text wd
			String text = StandInServer.param(query, "wd");
			List<Integer> ids = new ArrayList<>();
			for (int id = 0; id < lines.length; id++) {
				if (lines[id].startsWith(host + "|") && lines[id].split("\\|")[2].contains(text)) {
					ids.add(id);
				}
			}
			return listing(lines, ids);
		} else if (!video.matches() || Integer.parseInt(video.group(2)) >= lines.length || !lines[Integer.parseInt(video.group(2))].startsWith(host + "|")) {
			return null;
		}
		return path.endsWith(".png") ? StandInServer.data("poster.png") : detail(Integer.parseInt(video.group(2)), lines);
	}

	/** A listing page of these videos. */
	byte[] listing(String[] lines, List<Integer> ids) {
		StringBuilder page = new StringBuilder("<ul class=\"stui-vodlist\">\n");
		for (int id : ids) {
			String[] video = lines[id].split("\\|");
			page.append(String.format("<li class=\"col-md-7 col-sm-4 col-xs-3\"><a href=\"/voddetail/%d.html\" title=\"%s\""
					+ " data-original=\"https://%s/img/%d.png\"></a><span class=\"pic-text text-right\">%s</span>"
					+ "<p class=\"text text-overflow text-muted hidden-xs\">%s</p></li>\n", id, video[2], host, id, video[3], video[4]));
		}
		return page.append("</ul>").toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The detail page of a video: two playlists (线路1, 线路2) of its episodes. */
	private byte[] detail(int id, String[] lines) {
		String[] video = lines[id].split("\\|");
		StringBuilder page = new StringBuilder("<h1>" + video[2] + "</h1>\n");
		for (int source = 1; source <= 2; source++) {
			page.append(playlist + "线路" + source + "</h3><ul>");
			for (int episode = 1; episode <= Integer.parseInt(video[5].trim()); episode++) {
				String play = String.format("/play/%d-%d-%d.html", id, source, episode);
				page.append(String.format("<li><a title='第%d集' href='%s' class=\"copy_text\">第%1$d集"
						+ "<span class=\"hidden-xs\">$https://%s%2$s</span></a></li>", episode, play, host));
			}
			page.append("</ul></div>\n");
		}
		return page.append(playlistEnd).toString().getBytes(StandardCharsets.UTF_8);
	}
}
