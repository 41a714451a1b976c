package com.ralverel.tool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listener.AppendBrotherClickListener;

import com.dravinor.cyc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Relative-title calculator: the keys build a relation chain ("我的弟弟的弟弟") and the title it
 * comes to is shown below it; undo steps back through the snapshots in history.
 */
public class QinActivity extends AppCompatActivity {

	public StringBuilder relation = new StringBuilder("我");
	public Stack<Snapshot> history = new Stack<>();
	public Calculator calculator = new Calculator();
	public Button firstKey, secondKey, thirdKey, fourthKey, undoButton;
	public TextView relationView, resultView;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_qin);
		relationView = findViewById(R.id.relationView);
		resultView = findViewById(R.id.resultView);
		firstKey = findViewById(R.id.firstKey);
		secondKey = findViewById(R.id.secondKey);
		thirdKey = findViewById(R.id.thirdKey);
		fourthKey = findViewById(R.id.fourthKey);
		undoButton = findViewById(R.id.undoButton);
		findViewById(R.id.brotherKey).setOnClickListener(new AppendBrotherClickListener(this));
		undoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				calculator.codes = history.pop().codes;
				relation.setLength(1);
				for (String code : calculator.codes) {
					relation.append("的").append(Calculator.TITLES.get(code));
				}
				showRelation(QinActivity.this);
				refreshResult();
				// Back at the bare "我": every key applies again.
				if (history.isEmpty()) {
					undoButton.setEnabled(false);
					for (Button key : new Button[] {firstKey, secondKey, thirdKey, fourthKey}) {
						enableKey(QinActivity.this, key);
					}
				}
			}
		});
		showRelation(this);
		refreshResult();
	}

	public static void showRelation(QinActivity activity) {
		activity.relationView.setText(activity.relation);
	}

	public static void disableKey(QinActivity activity, Button key) {
		key.setEnabled(false);
	}

	public static void enableKey(QinActivity activity, Button key) {
		key.setEnabled(true);
	}

	public void refreshResult() {
		resultView.setText(calculator.getTitle());
	}

	/** The chain of relation codes the keys append and the title it comes to. */
	public static class Calculator {
		public static final Map<String, String> TITLES = Collections.singletonMap("lb", "弟弟");
		/** What two steps come to: a younger brother's younger brother is a younger brother. */
		public static final Map<String, String> STEPS = Collections.singletonMap("lb,lb", "lb");

		public List<String> codes = new ArrayList<>();

		public void appendRelation(String code) {
			codes.add(code);
		}

		public String getTitle() {
			String result = "";
			for (String code : codes) {
				result = result.isEmpty() ? code : STEPS.get(result + "," + code);
			}
			return result.isEmpty() ? "我" : TITLES.get(result);
		}
	}

	/** The calculator's chain as it was before a key changed it. */
	public static class Snapshot {
		public final List<String> codes;

		public Snapshot(Calculator calculator) {
			codes = new ArrayList<>(calculator.codes);
		}
	}
}
