/*
 * Static helpers that read ping output line by line to find replying IPv4 addresses. There are
 * also small checks on coordinate closeness, app-name placeholders, public IPv4 hosts and hostname
 * sets. Address and hostname inputs go through trimWhitespace, which gives null for blank text.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PingOutputParser {
	public static final Pattern fromPattern = Pattern.compile(
		"(?i)\\bfrom\\s+(?:[^\\s(:]+\\s*\\((\\d{1,3}(?:\\.\\d{1,3}){3})\\)|(\\d{1,3}(?:\\.\\d{1,3}){3}))"
	);

	public static final Pattern bytesFromPattern = Pattern.compile(
		"(?i)\\b\\d+\\s+bytes\\s+from\\s+(?:[^\\s(:]+\\s*\\((\\d{1,3}(?:\\.\\d{1,3}){3})\\)|(\\d{1,3}(?:\\.\\d{1,3}){3}))"
	);

	/**
	 * Matches lines that report TTL or hop-limit expiry or an unreachable target, so an error from
	 * an intermediate hop is not counted as a reply.
	 */
	public static final Pattern ttlExceededPattern = Pattern.compile(
		"(?i)(?:time\\s+to\\s+live\\s+exceeded|ttl\\s+exceeded|ttl\\s+expired|hop\\s+limit\\s+exceeded|unreachable)"
	);

	/**
	 * True only when some reply line with a byte count names exactly the given address. Output
	 * must be non-null; empty output, or a blank or null address, gives false.
	 */
	public static boolean containsReplyFrom(String output, String address) {
		address = trimWhitespace(address);
		if (output.isEmpty() || address == null) {
			return false;
		}

		var lines = output.split("\\r?\\n");
		for (var line : lines) {
			if (line == null || line.isEmpty()) {
				continue;
			}

			line = line.trim();
			// Header, summary and error lines are skipped before the reply pattern is tried.
			if (line.startsWith("PING ") || line.startsWith("--- ") || ttlExceededPattern.matcher(line).find()) {
				continue;
			}

			var m = bytesFromPattern.matcher(line);
			if (!m.find()) {
				continue;
			}

			// Group 1 holds the address when a host name came first; otherwise group 2 does.
			var from = m.group(1) != null ? m.group(1) : m.group(2);
			if (address.equals(from)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks each axis on its own with a strict less-than, so the area is a square box rather than
	 * a distance. For example, deltas of 0.5 and 0.5 with tolerance 0.5 give false.
	 */
	public static boolean isClose(GeoPoint target, GeoPoint desired, double tolerance) {
		var deltaLatitude = target.latitude - desired.latitude;
		var deltaLongitude = target.longitude - desired.longitude;
		return Math.abs(deltaLatitude) < tolerance && Math.abs(deltaLongitude) < tolerance;
	}

	public static boolean isKnownAppName(String appName) {
		if (appName == null) {
			return false;
		}

		appName = appName.trim();
		if (appName.isEmpty()) {
			return false;
		}

		// Placeholder names are compared ignoring case, including "resolving" followed by either
		// three dots or the single ellipsis character.
		return !("unknown".equalsIgnoreCase(appName) ||
						 "unknown app".equalsIgnoreCase(appName) ||
						 "unattributed".equalsIgnoreCase(appName) ||
						 "resolving...".equalsIgnoreCase(appName) ||
						 "resolving\u2026".equalsIgnoreCase(appName));
	}

	public static boolean isPublicIpv4Address(String hostname) {
		hostname = trimWhitespace(hostname);
		// Any colon rules the value out, which rejects IPv6 text and host:port forms before the
		// IPv4 checks.
		if (hostname == null || hostname.indexOf(':') >= 0) {
			return false;
		}

		return Preconditions.isIpv4Address(hostname) &&
					 !Preconditions.isReservedAddress(hostname) &&
					 !Preconditions.isLocalAddress(hostname);
	}

	public static Set normalizeHostnames(Set hostnames) {
		if (hostnames == null || hostnames.isEmpty()) {
			return Collections.emptySet();
		}

		// Starts with capacity doubled to limit rehashing as names are added.
		var normalized = new HashSet<>(hostnames.size() << 1);
		for (String hostname : (Set<String>)hostnames) {
			hostname = trimWhitespace(hostname);

			String value = null;
			if (hostname != null) {
				var length = hostname.length();
				// Trailing dots are removed and the rest is lowercased. For example,
				// "Example.COM." becomes "example.com", and "..." is dropped.
				while (length > 0 && hostname.charAt(length - 1) == '.') {
					length--;
				}

				if (length != 0) {
					if (length != hostname.length()) {
						hostname = hostname.substring(0, length);
					}

					value = hostname.toLowerCase(Locale.ROOT);
				}
			}

			if (value != null) {
				normalized.add(value);
			}
		}

		return normalized;
	}

	/**
	 * Returns the first valid IPv4 found after "from" on any line other than the header or
	 * summary. Unlike containsReplyFrom, it does not skip TTL or unreachable lines, so the address
	 * of a hop reporting an error can be returned. Empty output gives null.
	 */
	public static String extractFromAddress(String output) {
		if (output.isEmpty()) {
			return null;
		}

		var lines = output.split("\\r?\\n");
		for (var line : lines) {
			if (line == null || line.isEmpty()) {
				continue;
			}

			line = line.trim();
			if (line.startsWith("PING ") || line.startsWith("--- ")) {
				continue;
			}

			Matcher m = fromPattern.matcher(line);
			if (!m.find()) {
				continue;
			}

			var ip = m.group(1) != null ? m.group(1) : m.group(2);
			if (Preconditions.isIpv4Address(ip)) {
				return ip;
			}
		}

		return null;
	}

	public static String trimWhitespace(String value) {
		if (value == null) {
			return null;
		}

		var n = value.length();

		int start = 0;
		while (start < n) {
			char ch = value.charAt(start);
			// Control characters up to the space character and any Unicode whitespace both count
			// as trimmable.
			if (ch > ' ' && !Character.isWhitespace(ch)) {
				break;
			}
			start++;
		}

		int end = n;
		while (end > start) {
			char ch = value.charAt(end - 1);
			if (ch > ' ' && !Character.isWhitespace(ch)) {
				break;
			}
			end--;
		}

		// A blank value gives null. An already-trimmed value is returned as the same instance.
		if (start == end) {
			return null;
		}
		if (start == 0 && end == n) {
			return value;
		}

		return value.substring(start, end);
	}
}
