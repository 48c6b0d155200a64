/*
 * Stands in for the app's backend, which can't be had: the fields of one request, read from the
 * query string and from a url-encoded or multipart/form-data body, the two kinds of body that
 * OkGo posts. File parts keep their bytes and file name.
 */
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostedForm {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");

    private final Map<String, String> mFields = new LinkedHashMap<String, String>();
    private final Map<String, FilePart> mFiles = new LinkedHashMap<String, FilePart>();

    /** One uploaded file. */
    public static class FilePart {
        public final String fileName;
        public final byte[] bytes;

        FilePart(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * Reads the query (may be null) and the body, whose kind the content type tells. A body of
     * another kind is ignored.
     */
    public static PostedForm parse(String query, String contentType, byte[] body) {
        PostedForm form = new PostedForm();
        if (query != null) {
            form.readUrlEncoded(query);
        }
        String type = contentType != null ? contentType.toLowerCase() : "";
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.readUrlEncoded(new String(body, UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            Matcher matcher = BOUNDARY.matcher(contentType);
            if (matcher.find()) {
                form.readMultipart(body, matcher.group(1));
            }
        }
        return form;
    }

    /** The field's value, or "" when it was not posted. */
    public String get(String name) {
        String value = mFields.get(name);
        return value != null ? value : "";
    }

    public boolean has(String name) {
        return mFields.containsKey(name);
    }

    /** The file posted under the field name, or null. */
    public FilePart file(String name) {
        return mFiles.get(name);
    }

    public Map<String, String> fields() {
        return mFields;
    }

    private void readUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            mFields.put(decode(name), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The body is "--boundary CRLF headers CRLF CRLF content CRLF --boundary ... --boundary--".
     */
    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(UTF_8);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(UTF_8);
        byte[] headerEnd = "\r\n\r\n".getBytes(UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            // "--" after a delimiter closes the body.
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                return;
            }
            int headersStart = pos + 2;
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0) {
                return;
            }
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, UTF_8);
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            readPart(headers, content);
            pos = contentEnd + 2;
        }
    }

    private void readPart(String headers, byte[] content) {
        for (String header : headers.split("\r\n")) {
            if (!header.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            Matcher name = NAME.matcher(header.substring(header.indexOf(':') + 1).trim());
            if (!name.find()) {
                return;
            }
            Matcher fileName = FILE_NAME.matcher(header);
            if (fileName.find()) {
                mFiles.put(name.group(1), new FilePart(fileName.group(1), content));
            } else {
                mFields.put(name.group(1), new String(content, UTF_8));
            }
            return;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
