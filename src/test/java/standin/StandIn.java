package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test rule: the stand-in server runs around each test, with standin.base pointing at it. Also the tests' shared helpers. */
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

	/** The shown texts of the view and all it holds, a line each. */
	public static String texts(View view) {
		StringBuilder texts = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	/** Waits for the newest top banner to hold the text, checks its colour and returns its texts. */
	public static String banner(Activity activity, String text, int colour) throws InterruptedException {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		await(() -> texts(decor.getChildAt(decor.getChildCount() - 1)).contains(text));
		View banner = decor.getChildAt(decor.getChildCount() - 1);
		assertEquals(colour, ((ColorDrawable) banner.getBackground()).getColor());
		return texts(banner);
	}

	public static View row(RecyclerView list, int position) {
		return list.getLayoutManager().findViewByPosition(position);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Clicks the toolbar's up arrow. */
	public static void clickUp(Activity activity) {
		ViewGroup toolbar = activity.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
	}

	public static String clip() {
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** The button asks for content; the picker hands back the uri. */
	public static void pick(Activity activity, int button, Uri uri) {
		activity.findViewById(button).performClick();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
	}
}
