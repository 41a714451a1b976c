/* Stand-in for a renamed image loader (not served): an executor that runs each task on the calling thread. */
package app.image.load.util;

import java.util.concurrent.Executor;

public class DirectExecutors {

	public static final Executor DIRECT = Runnable::run;
}
