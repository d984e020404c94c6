package com.telbero.android.lib.controller.http;

import android.os.Build;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.Tls12SocketFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Factory class to initialize and provide an updated OkHttp client. The included
 * TLS 1.2 cipher will be enable if an eligible android version (API 19 to API 21) is detected.
 */
public class HttpClientFactory {

	/** Logging tag. */
	public static final String TAG = HttpClientFactory.class.getSimpleName();

	/** OkHttp client. */
	public OkHttpClient httpClient;

	/**
	 * Shared by every client built here, so cookies persist across requests.
	 */
	public final PersistentCookieJar cookieJar;


	/**
	 * Create new instance.
	 *
	 * @param cookieJar CookieJar implementation for OkHttp client.
	 */
	public HttpClientFactory(PersistentCookieJar cookieJar) {
		this.cookieJar = cookieJar;

		// Keeps up to 5 idle connections, each for 15 seconds.
		final ConnectionPool connectionPool =
				new ConnectionPool(5, 15L, TimeUnit.SECONDS);

		final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
				.connectTimeout(30L, TimeUnit.SECONDS)
				.writeTimeout(30L, TimeUnit.SECONDS)
				.readTimeout(30L, TimeUnit.SECONDS)
				.connectionPool(connectionPool)
				.cookieJar(this.cookieJar);

		// The client is always built. If TLS setup fails, it uses the default settings.
		httpClient = configureTls12(httpClientBuilder);
	}

	/**
	 * Insert implementation for TLS 1.2 connection ciphers. If API is fitting it is activated in the provided builder.
	 *
	 * @param httpClientBuilder provides the http client for OkHttp
	 */
	private static OkHttpClient configureTls12(OkHttpClient.Builder httpClientBuilder) {
		// Only API 19 and 20, since LOLLIPOP_MR1 (22) is excluded. The class comment says 21, but
		// the check stops below 22 minus one... it applies to SDK_INT 19 to 21.
		if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
			try {

				final SSLContext sc = SSLContext.getInstance("TLSv1.2");
				// Null arguments select the default key managers, trust managers and random
				// source.
				sc.init(null, null, null);
				final SSLSocketFactory defaultSSLSocketFactory = sc.getSocketFactory();
				final Tls12SocketFactory sslSocketFactory = new Tls12SocketFactory(defaultSSLSocketFactory);
				final X509TrustManager trustManager = defaultTrustManager();
				if (trustManager != null) {
					httpClientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
					// the builder derives the certificate chain cleaner from the trust manager

					List<TlsVersion> tlsVersions = new ArrayList<>();
					tlsVersions.add(TlsVersion.TLS_1_2);

					// Create the needed ConnectionSpec instance for a TLS 1.2 connection.
					final ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
							.tlsVersions(tlsVersions.toArray(new TlsVersion[tlsVersions.size()]))
							.build();

					// Add the configured ConnectionSpec instances to our OkHttp client builder.
					final List<ConnectionSpec> tlsSpecs = new ArrayList<>();
					tlsSpecs.add(cs);
					// Other specs are kept as fallbacks after the TLS 1.2 spec, in this order.
					tlsSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
					tlsSpecs.add(ConnectionSpec.CLEARTEXT);
					httpClientBuilder.connectionSpecs(Util.immutableList(tlsSpecs));

				} else {
					throw new IllegalStateException("Unable to extract the trust manager on " + Platform.get()
							+ ", sslSocketFactory is " + sslSocketFactory.getClass());
				}
			} catch (Exception exc) {
				// Any error, including the missing trust manager case, leaves the builder
				// unchanged apart from fields that were already set.
				Logger.error(TAG, "Error while setting TLS 1.2", exc);
			}
		}

		return httpClientBuilder.build();
	}

	/**
	 * The platform's default trust manager (the one OkHttp's Platform would extract).
	 */
	private static X509TrustManager defaultTrustManager() throws java.security.GeneralSecurityException {
		final javax.net.ssl.TrustManagerFactory factory =
				javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
		factory.init((java.security.KeyStore) null);
		for (javax.net.ssl.TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				return (X509TrustManager) manager;
			}
		}
		return null;
	}

}
