package com.ralverel.tool;

import app.image.ImageLoadTask;

/** NineActivity's load callback: the image consumers reach the screen through this$0. */
public class NineActivity$2 implements ImageLoadTask.Callback {

	public final NineActivity this$0;

	public NineActivity$2(NineActivity activity) {
		this$0 = activity;
	}
}
