/* Stand-in for a renamed copy of a web-container library: another name for app.web.core.ChromeClient. */
package app.web.browser;

import app.web.core.ChromeClient;

public class BrowserChromeClient extends ChromeClient {
}
