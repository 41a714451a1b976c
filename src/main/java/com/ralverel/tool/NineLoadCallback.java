package com.ralverel.tool;

import app.image.ImageLoadTask;

/** NineActivity's load callback: the image consumers reach the screen through activity. */
public class NineLoadCallback implements ImageLoadTask.Callback {

	public final NineActivity activity;

	public NineLoadCallback(NineActivity activity) {
		this.activity = activity;
	}
}
