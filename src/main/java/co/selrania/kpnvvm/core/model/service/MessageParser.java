/*
 * Parses a raw multipart MIME message. read() normalizes line endings, finds the boundary and
 * splits the text into pieces, which getHeaders() and getAudioFile() then search. read() must run
 * before either getter.
 */
package co.selrania.kpnvvm.core.model.service;

import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MessageParser {

	String mRawMessage;
	String mBoundary;
	String[] mPieces;

	public void read(byte[] message) {
		// Bytes are decoded with the platform default charset.
		read(new String(message));
	}

	public void read(String message) {
		// With CRLF turned into LF, every later split needs only "\n" and "\n\n".
		mRawMessage = message.replace("\r\n", "\n");

		mBoundary = getBoundary(mRawMessage);

		if (mBoundary != null) {
			// Pattern.quote stops boundary characters from acting as regex syntax. Piece 0 is the
			// text before the first boundary, which holds the top-level headers.
			mPieces = mRawMessage.split(Pattern.quote("--" + mBoundary));
		} else {
			// Without a boundary there are no pieces, so both getters return empty results.
			mPieces = new String[0];
		}
	}

	public byte[] getAudioFile() {
		String amrAttachment = getAmrAttachment(mPieces);
		if (amrAttachment == null) return new byte[0];

		String encodedBody = getAmrBody(amrAttachment);
		if (encodedBody == null) return new byte[0];

		return Base64.decode(encodedBody, Base64.NO_PADDING);
	}

	public Map<String, String> getHeaders() {
		Map<String, String> headerMap = new HashMap<>();

		if (mPieces == null || mPieces.length == 0) return headerMap;

		String rawHeader = mPieces[0].trim();
		String[] headers = rawHeader.split("\n");
		for (String h : headers) {
			// Limit 2 splits at the first colon only, so "Date: 10:30" keeps "10:30". Lines
			// without a colon are dropped, and a repeated name keeps its last value.
			String[] keyVal = h.split(":", 2);
			if (keyVal != null && keyVal.length == 2) {
				headerMap.put(keyVal[0].trim(), keyVal[1].trim());
			}
		}

		return headerMap;
	}

	String getBoundary(String message) {
		String[] lines = message.split("\n");

		for (String l : lines) {
			if (l.contains("boundary=")) {
				String[] parts = l.split(";");
				for (String p : parts) {
					if (p.contains("boundary=")) {
						// Example: Content-Type: multipart/mixed; boundary="abc" yields the part '
						// boundary="abc"', which becomes abc after trimming and unquoting. Only
						// the first line holding boundary= is used.
						String b = p.replace("boundary=", "").trim();
						if (b.startsWith("\"") && b.endsWith("\"")) {
							return b.substring(1, b.length() - 1);
						} else return b;
					}
				}
			}
		}

		return null;
	}

	String getAmrAttachment(String[] pieces) {
		List<String> amrAttachments = new ArrayList<>();

		for (String p : pieces) {
			if (p.contains("audio/amr")) {
				amrAttachments.add(p.trim());
			}
		}

		// Use the last audio/amr part
		if (!amrAttachments.isEmpty()) {
			return amrAttachments.get(amrAttachments.size() - 1);
		}

		return null;
	}

	String getAmrBody(String amrAttachment) {
		String[] amrPieces = amrAttachment.split("\n\n");
		if (amrPieces.length == 0) return null;
		// A blank line ends the part headers; the body after it may be wrapped over several lines,
		// which Base64.decode skips.
		return amrPieces[amrPieces.length - 1].trim();
	}
}
