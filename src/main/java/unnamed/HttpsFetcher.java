package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * Fetches HTTPS content with a 15 second response body deadline and a 2 MB response cap,
 * using only java.net on top of the Android SDK.
 *
 * <p>URLs must have the {@code https://} scheme. HTTP redirects are followed manually (up to a
 * maximum of 3 hops) so the scheme and host can be re-validated on each hop — this prevents an
 * HTTPS response from redirecting into plaintext {@code http://}. Redirects across scheme, host or
 * port boundaries strip the {@code Authorization}, {@code Proxy-Authorization}, and {@code Cookie}
 * headers.
 */
public class HttpsFetcher implements ContentScaler, SignatureProvider, OutlineShape, HorizontalArrangement,
        VerticalArrangement, InsetsPaddingListener, MenuCloseCallback, ResponseFetcher, SpacingProvider {
    
    /**
     * Instantiates a new https fetcher in its default mode.
     */
    public HttpsFetcher() {
        // The no-argument constructor always selects mode 6, which takes the default branches of
        // createOutline, computeScale and toString.
        this.mode = 6;
        new ObjectStore(16);
    }
	
	/** Maximum number of redirects that are followed. */
	private static final int MAX_REDIRECTS = 3;
    
    /**
     * Caps total body read time end-to-end.
     */
    private static final long DEFAULT_MAX_READ_TIME_MS = 15_000L;
    
    /**
     * Caps buffered response size on every read path, including streams without Content-Length.
     */
    private static final int DEFAULT_MAX_BODY_BYTES = 2_097_152;
    
    /**
     * Instantiates a new https fetcher.
     *
     * @param mode the mode that selects the behaviour of this instance
     */
    public HttpsFetcher(byte mode) {
    	this.mode = mode;
    }

    /**
     * Fetches the supplied HTTPS URL.
     * A default User-Agent is supplied unless the caller supplies a user-agent header, compared
     * case-insensitively; headers with a null name or value are skipped, and the sensitive headers
     * are stripped on cross-origin redirects.
     * @param url the HTTPS URL to request
     * @param requestHeaders optional headers to send with the request
     * @return a {@code FetchResponse} containing the final response code, response headers, and
     *         an owned copy of the response body bytes
     * @throws MalformedURLException if {@code url} is null, blank, malformed, relative, or has no host
     * @throws SocketTimeoutException if the response body cannot be fully read before the read-time limit
     * @throws IOException if the URL is not HTTPS, there are too many redirects, or the response body
     *         read fails or exceeds the size cap
     */
    public final FetchResponse fetch(String url, Map<String, String> requestHeaders) throws MalformedURLException, SocketTimeoutException, IOException {
        if (isBlank(url)) {
            throw new MalformedURLException("URL must not be null or blank");
        }

        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            MalformedURLException mue = new MalformedURLException("Malformed URL: " + url);
            mue.initCause(e);
            throw mue;
        }
        URL current = toHttpsUrl(uri);

        // Each pass handles one hop. redirectCount counts redirects already followed, so the first
        // request runs with 0.
        for (int redirectCount = 0; ; redirectCount++) {
            URLConnection uc = current.openConnection();

            if (!(uc instanceof HttpURLConnection)) {
                throw new IOException("Expected HttpURLConnection for URL: " + current);
            }

            HttpURLConnection connection = (HttpURLConnection) uc;
            try {
                connection.setRequestMethod("GET");
                // These 4 second limits apply to connecting and to each blocking socket read. The
                // 15 second body deadline is separate and covers the whole body read.
                connection.setConnectTimeout(4_000);
                connection.setReadTimeout(4_000);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                // Redirects are followed by hand so that every hop passes through toHttpsUrl and
                // the origin comparison below.
                connection.setInstanceFollowRedirects(false);
                applyRequestHeaders(connection, requestHeaders);

                int responseCode = connection.getResponseCode();
                // A redirect status with a blank or missing Location is not followed. It falls
                // through and is returned as an ordinary response with its body.
                if (responseCode == 301 || responseCode == 302 || responseCode == 303
                        || responseCode == 307 || responseCode == 308) {
                    String location = connection.getHeaderField("Location");
                    if (!isBlank(location)) {
                        // With MAX_REDIRECTS = 3, redirects at counts 0, 1 and 2 are followed. A
                        // fourth redirect response throws instead of being returned.
                        if (redirectCount == MAX_REDIRECTS) {
                            throw new IOException("Too many redirects (max " + MAX_REDIRECTS
                                    + ") for URL: " + url);
                        }
                        URI next;
                        try {
                            // Location is resolved against the current hop's URI, so relative and
                            // scheme-relative targets work.
                            next = uri.resolve(location.trim());
                        } catch (IllegalArgumentException e) {
                            MalformedURLException mue =
                                    new MalformedURLException("Invalid redirect Location: " + location);
                            mue.initCause(e);
                            throw mue;
                        }
                        // A non-HTTPS target already throws inside toHttpsUrl, before the explicit
                        // downgrade check below runs.
                        URL nextUrl = toHttpsUrl(next);
                        String currentScheme = current.getProtocol().toLowerCase(java.util.Locale.ROOT);
                        String nextScheme = nextUrl.getProtocol().toLowerCase(java.util.Locale.ROOT);
                        if ("https".equals(currentScheme) && !"https".equals(nextScheme)) {
                            throw new IOException("Refusing HTTPS-to-" + nextScheme.toUpperCase(java.util.Locale.ROOT)
                                    + " redirect downgrade: " + nextUrl);
                        }

                        // Cross-origin redirects (scheme / host / port change)
                        // must not carry sensitive credentials.
                        boolean crossOrigin = !current.getProtocol().equalsIgnoreCase(nextUrl.getProtocol());
                        String curHost = current.getHost();
                        String nextHost = nextUrl.getHost();
                        int curPort = current.getPort();
                        // -1 means no explicit port. Replacing it with the scheme default (443 for
                        // https) makes "host" and "host:443" compare as the same origin.
                        if (curPort == -1) {
                            curPort = current.getDefaultPort();
                        }
                        int nextPort = nextUrl.getPort();
                        if (nextPort == -1) {
                            nextPort = nextUrl.getDefaultPort();
                        }
                        // A missing host on either side counts as cross-origin, so credentials are
                        // stripped rather than kept.
                        if (crossOrigin || curHost == null || nextHost == null
                                || !curHost.equalsIgnoreCase(nextHost)
                                || curPort != nextPort) {
                            // This reassigns the local map and leaves the caller's map unchanged.
                            // Once stripped, the headers stay stripped for every later hop, even
                            // one that returns to the original origin.
                            requestHeaders = stripSensitiveHeaders(requestHeaders);
                        }

                        // uri must advance with current so that the next relative Location
                        // resolves against this target, not the first URL.
                        uri = next;
                        current = nextUrl;
                        continue;
                    }
                }

                LinkedHashMap<String, String> headers = collectHeaders(connection);
                byte[] body = readResponseBody(connection, responseCode, headers);
                return new FetchResponse(responseCode, headers, body);
            } finally {
                // This also runs when continue is taken, so each redirect hop's connection is
                // released before the next one opens.
                connection.disconnect();
            }
        }
    }

    /**
     * Gets the signing signatures of a package.
     *
     * @param packageManager the package manager to query
     * @param packageName the package name
     * @return the signatures
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

	@Override
	public final float getSpacing() {
		return 0.0f;
	}

	@Override
	public final void onMenuClosed(MenuModel menu, boolean closing) {
	}

	@Override
    public final void arrangeHorizontally(MeasureContext placeables, int totalSize, int[] sizes, LayoutDirectionMode layoutDirection, int[] outPosition) {
        // Right-to-left layout passes true to distribute. Left-to-right passes false, the same
        // value arrangeVertically always uses.
        if (layoutDirection == LayoutDirectionMode.Ltr) {
            CornerRadius.distribute(totalSize, sizes, outPosition, false);
        } else {
            CornerRadius.distribute(totalSize, sizes, outPosition, true);
        }
    }

    @Override
    public final void arrangeVertically(int totalSize, MeasureContext placeables, int[] sizes, int[] outPositions) {
        CornerRadius.distribute(totalSize, sizes, outPositions, false);
    }

	@Override
	public final ShapeOutline createOutline(long size, LayoutDirectionMode direction, DensityScale density)
      {
		 // Mode 10 extends the outline 30 dp above and below the bounds. Every other mode extends
		 // it 30 dp left and right instead.
		 switch (mode) {
			case 10: {
		         float extent = density.toPx(30.0f);
		         return new RectangleOutline(new BoundsRect(0.0f, -extent, SizeUtils.width(size), SizeUtils.height(size) + extent));
			}
			default: {
		         float extent = density.toPx(30.0f);
		         return new RectangleOutline(new BoundsRect(-extent, 0.0f, SizeUtils.width(size) + extent, SizeUtils.height(size)));
			}
		 }
      }

	/**
	 * Scale.
	 *
	 * @param contentSize the content size
	 * @param containerSize the container size
	 * @return the packed scale factor
	 */
	public final long computeScale(long contentSize, long containerSize) {
        long result;
		 switch (mode) {
			// Mode 14 takes the larger axis ratio, so content covers the container. Mode 15 takes
			// the smaller, so content fits inside. Example: content 200x100 in 100x100 gives 1.0
			// and 0.5 respectively.
			case 14: {
				float scale = Math.max(SizeUtils.width(containerSize) / SizeUtils.width(contentSize),
		                 SizeUtils.height(containerSize) / SizeUtils.height(contentSize));
		         result = JsonReader.packScale(scale, scale);
				break;
			}
			case 15: {
				float scale = Math.min(SizeUtils.width(containerSize) / SizeUtils.width(contentSize),
		                 SizeUtils.height(containerSize) / SizeUtils.height(contentSize));
		         result = JsonReader.packScale(scale, scale);
				break;
			}
			// Other modes never upscale. They return 1 when content already fits and otherwise
			// shrink by the smaller ratio.
			default: {
				if (SizeUtils.width(contentSize) <= SizeUtils.width(containerSize) && SizeUtils.height(contentSize) <= SizeUtils.height(containerSize)) {
		            result = JsonReader.packScale(1.0f, 1.0f);
		         } else {
		            // A zero content dimension makes the float division yield Infinity or NaN
		            // rather than throw.
		            float scale = Math.min(SizeUtils.width(containerSize) / SizeUtils.width(contentSize),
		                    SizeUtils.height(containerSize) / SizeUtils.height(contentSize));
		            result = JsonReader.packScale(scale, scale);
		         }
		         break;
			}
		 }
		return result;
      }

	@Override
	public final boolean onSubMenuOpened(MenuModel menu) {
		return false;
	}

	@Override
	public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingState padding) {
		// The inset is added to the caller-owned padding, so padding must hold the base values on
		// each call or the insets accumulate.
		padding.bottom += insets.bottomInset();
        // In right-to-left layout the right inset pads the start edge and the left inset pads the
        // end edge.
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int left = insets.leftInset();
        int right = insets.rightInset();
        padding.start += rtl ? right : left;
        padding.end += rtl ? left : right;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
    
    /**
     * Checks if is blank.
     *
     * @param value the value
     * @return true, if is blank
     */
    public static boolean isBlank(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        for (int i = 0; i < value.length(); ++i) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check deadline.
     *
     * @param readByteDeadlineNanos the read byte deadline nanos
     * @throws SocketTimeoutException the socket timeout exception
     */
    public static void checkDeadline(long readByteDeadlineNanos) throws SocketTimeoutException {
        // Subtracting before comparing keeps the check correct even if System.nanoTime wraps past
        // Long.MAX_VALUE.
        if (System.nanoTime() - readByteDeadlineNanos > 0L) {
            throw new SocketTimeoutException("Response body read timed out");
        }
    }

    /**
     * To https url.
     *
     * @param uri the uri
     * @return the url
     */
    public static URL toHttpsUrl(URI uri) throws MalformedURLException, IOException {
        // Relative URIs are rejected here so that uri.toURL never sees one.
        if (!uri.isAbsolute()) {
            throw new MalformedURLException("URL must be absolute: " + uri);
        }
        URL url;
        try {
            url = uri.toURL();
        } catch (IllegalArgumentException e) {
            MalformedURLException mue =
                    new MalformedURLException("Invalid URL: " + uri);
            mue.initCause(e);
            throw mue;
        }
        String protocol = url.getProtocol().toLowerCase(java.util.Locale.ROOT);
        if (!"https".equals(protocol)) {
            throw new IOException("HTTPS-only fetcher rejected URL scheme: " + protocol);
        }
        String host = url.getHost();
        if (host == null || host.isEmpty()) {
            throw new MalformedURLException("URL host must not be empty: " + uri);
        }
        return url;
    }

    /**
     * Apply request headers.
     *
     * @param connection the connection
     * @param headers the headers
     */
    public static void applyRequestHeaders(HttpURLConnection connection, Map<String, String> headers) {
        boolean hasUserAgent = false;
        if (headers != null && !headers.isEmpty()) {
            // This pass only detects a caller User-Agent. An entry with a null value does not
            // count, so the default is still set.
            outer:
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                if (name == null || value == null) {
                    continue;
                }
                if ("user-agent".equalsIgnoreCase(name)) {
                    hasUserAgent = true;
                    break outer;
                }
            }
        }
        // The default is set before the caller's headers are applied, so a caller value is never
        // overwritten by it.
        if (!hasUserAgent) {
            connection.setRequestProperty("User-Agent",
                    "DraroZa/1.0 (Android; com.draroza)");
        }
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                if (name == null || value == null) {
                    continue;
                }
                connection.setRequestProperty(name, value);
            }
        }
    }

    /**
     * Collect headers.
     *
     * @param connection the connection
     * @return the linked hash map
     */
    public static LinkedHashMap<String, String> collectHeaders(HttpURLConnection connection) {
        Map<String, List<String>> fields = connection.getHeaderFields();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (fields == null) {
            return map;
        }
        for (Map.Entry<String, List<String>> entry : fields.entrySet()) {
            String name = entry.getKey();
            // HttpURLConnection reports the status line under a null key. It is left out of the
            // map.
            if (name == null) {
                continue;
            }
            List<String> values = entry.getValue();
            if (values == null || values.isEmpty()) {
                map.put(name, "");
                continue;
            }
            if (values.size() == 1) {
                String value = values.get(0);
                map.put(name, value != null ? value : "");
                continue;
            }
            // Repeated fields are joined with ", " and null values are dropped. Example: ["a",
            // null, "b"] becomes "a, b". Keys keep their original case and order.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                String value = values.get(i);
                if (value == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(value);
            }
            map.put(name, sb.toString());
        }
        return map;
    }

    /**
     * Strip sensitive headers.
     *
     * @param headers the headers
     * @return the map
     */
    public static Map<String, String> stripSensitiveHeaders(Map<String, String> headers) {
        // A null or empty input is returned as the same instance, not copied.
        if (headers == null || headers.isEmpty()) {
            return headers;
        }
        Map<String, String> out = new LinkedHashMap<>(headers.size());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            String name = e.getKey();
            if (name != null) {
                // Names are trimmed and lowercased before matching, so " Cookie" is removed too.
                // Entries with null names are kept.
                String lower = name.trim().toLowerCase(java.util.Locale.ROOT);
                if ("authorization".equals(lower)
                        || "proxy-authorization".equals(lower)
                        || "cookie".equals(lower)) {
                    continue;
                }
            }
            out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    /**
     * Read response body.
     *
     * @param connection the connection
     * @param responseCode the response code
     * @param headers the headers
     * @return the byte[]
     * @throws SocketTimeoutException the socket timeout exception
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final byte[] readResponseBody(HttpURLConnection connection,
                                    int responseCode,
                                    LinkedHashMap<String, String> headers) throws SocketTimeoutException, IOException {
        // 204 and 304 responses carry no body, so no stream is opened.
        if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
                || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            return new byte[0];
        }
        // This is -1 when Content-Length is absent, which passes the check. The streaming cap in
        // readBody still applies.
        long declared = connection.getContentLengthLong();
        if (declared > DEFAULT_MAX_BODY_BYTES) {
            throw new IOException("Response body exceeded max size of " + DEFAULT_MAX_BODY_BYTES
                    + " bytes (Content-Length: " + declared + ")");
        }
        // Statuses below 200 or at 400 and above read from the error stream, which may be null. A
        // null stream yields an empty body.
        InputStream inputStream = responseCode >= 200 && responseCode < 400
                ? connection.getInputStream()
                : connection.getErrorStream();
        if (inputStream == null) {
            return new byte[0];
        }
        // The 15 second deadline starts here, after the status and headers have arrived.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(DEFAULT_MAX_READ_TIME_MS);
        LimitedInputStream in = new LimitedInputStream(inputStream, deadline);
        boolean gzip = false;
        String ce = null;
        if (!headers.isEmpty()) {
            for (Map.Entry<String, String> he : headers.entrySet()) {
                if ("content-encoding".equalsIgnoreCase(he.getKey())) {
                    ce = he.getValue();
                    break;
                }
            }
        }
        if (ce == null) {
            ce = connection.getContentEncoding();
        }
        if (!isBlank(ce)) {
            int encodingCount = 0;
            int length = ce.length();
            int offset = 0;
            // offset becomes length + 1 after the last token, which ends the loop. Examples:
            // "gzip, identity" decodes, while "gzip, br" and "gzip, gzip" return the raw bytes.
            while (offset <= length) {
                final int delim = ce.indexOf(',', offset);
                final int tokenEnd = delim == -1 ? length : delim;
                final String token = ce.substring(offset, tokenEnd).trim();
                offset = delim == -1 ? length + 1 : delim + 1;
                if (token.isEmpty()) {
                    continue;
                }
                final String acceptedEncoding = token.toLowerCase(java.util.Locale.ROOT);
                if ("identity".equals(acceptedEncoding)) {
                    continue;
                }
                if ("gzip".equals(acceptedEncoding) || "x-gzip".equals(acceptedEncoding)) {
                    if (encodingCount++ != 0) {
                        // A repeated gzip coding leaves the body undecoded.
                        gzip = false;
                        break;
                    }
                    gzip = true;
                    continue;
                }
                // Any other coding leaves the body undecoded.
                gzip = false;
                break;
            }
        }
        // A declared length of 0 skips decoding, so an empty gzip-labelled body is returned as-is.
        boolean decompress = gzip && declared != 0;
        try (in) {
            try {
                if (!decompress) {
                    return readBody(in, deadline);
                }
                // This peeks one byte because GZIPInputStream reads the gzip header in its
                // constructor. An empty stream therefore returns an empty array instead of an EOF
                // error.
                PushbackInputStream pb = new PushbackInputStream(in, 1);
                int first = pb.read();
                if (first == -1) {
                    return new byte[0];
                }
                pb.unread(first);
                GZIPInputStream gz = new GZIPInputStream(pb);
                byte[] body;
                try (gz) {
                    try {
                        body = readBody(gz, deadline);
                        // The flag on the raw wrapper is checked inside and after the gzip block,
                        // so the call fails even when the decoded bytes fit under the cap.
                        if (in.limitExceeded) {
                            throw new IOException("Response body exceeded max size of " + DEFAULT_MAX_BODY_BYTES + " bytes");
                        }
                    } catch (IOException e) {
                        // On failure the connection is dropped at once instead of waiting for the
                        // finally block in fetch.
                        connection.disconnect();
                        throw e;
                    }
                }
                if (in.limitExceeded) {
                    throw new IOException("Response body exceeded max size of " + DEFAULT_MAX_BODY_BYTES + " bytes");
                }
                return body;
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            }
        }
    }

    /**
     * Read body.
     *
     * @param stream the stream
     * @param readByteDeadlineNanos the read byte deadline nanos
     * @return the byte[]
     * @throws SocketTimeoutException the socket timeout exception
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public static byte[] readBody(InputStream stream, long readByteDeadlineNanos) throws SocketTimeoutException, IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int totalRead = 0;
        int bytesRead;
        while (true) {
            // The deadline is checked around each read. A single blocked read is bounded only by
            // the 4 second socket read timeout, then this check fails.
            checkDeadline(readByteDeadlineNanos);
            bytesRead = stream.read(buffer);
            checkDeadline(readByteDeadlineNanos);
            if (bytesRead == -1) {
                break;
            }
            // Comparing against the remaining room avoids int overflow. A body of exactly
            // 2,097,152 bytes is accepted, and one more byte throws.
            if (bytesRead > DEFAULT_MAX_BODY_BYTES - totalRead) {
                throw new IOException("Response body exceeded max size of " + DEFAULT_MAX_BODY_BYTES + " bytes");
            }
            totalRead += bytesRead;
            output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
    }
    
    /** Selects which behaviour this instance provides. */
    public final byte mode;


	@Override
	public final String toString() {
		// Only modes 5 and 12 have fixed names. Every other mode uses Object.toString.
		switch (mode) {
		case 5:
			 return "Arrangement#Center";
		case 12:
			return "Empty";
		}
		return super.toString();
	}
 }
