/*
 * Stand-in for Glide's own HTTP fetcher, so that Glide too goes through HttpRequest.fetch (and
 * standin.base): a Glide module, named in the manifest, that puts this loader in its place.
 */
package app.net.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GlideFetcher implements GlideModule, ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
	}

	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		registry.replace(GlideUrl.class, InputStream.class, this);
	}

	@Override
	public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
		return this;
	}

	@Override
	public void teardown() {
	}

	@Override
	public boolean handles(GlideUrl url) {
		return true;
	}

	/**
	 * Ignores options, so no timeout is read from them as in Glide's own HTTP loader, and the
	 * whole body is buffered before Glide gets a stream.
	 */
	@Override
	public LoadData<InputStream> buildLoadData(final GlideUrl url, int width, int height, Options options) {
		return new LoadData<>(url, new DataFetcher<InputStream>() {
			@Override
			public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
				try {
					callback.onDataReady(new ByteArrayInputStream(HttpRequest.fetch(url.toStringUrl(), url.getHeaders())));
				} catch (IOException e) {
					callback.onLoadFailed(e);
				}
			}

			@Override
			public void cleanup() {
			}

			// Empty, unlike Glide's HTTP fetcher, which flags the load as cancelled.
			@Override
			public void cancel() {
			}

			@Override
			public Class<InputStream> getDataClass() {
				return InputStream.class;
			}

			@Override
			public DataSource getDataSource() {
				return DataSource.REMOTE;
			}
		});
	}
}
