package standin;

import static org.junit.Assert.assertTrue;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test rule: the stand-in server runs around each test, with standin.base pointing at it. */
public class StandIn extends ExternalResource {

	public final StandInServer server = new StandInServer();

	@Override
	protected void before() throws Throwable {
		System.setProperty("standin.base", server.start());
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("standin.base");
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
