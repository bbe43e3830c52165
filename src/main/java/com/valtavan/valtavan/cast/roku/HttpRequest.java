/*
 * Sends a single HTTP/1.1 request over a raw socket to the host and port parsed from a plain http
 * URL, and returns the whole raw response as text, status line and headers included. A caller
 * builds an instance from a URL and calls get or postWithNoBody with a path. It then passes the
 * result to getBody, which drops everything up to the first blank line.
 */
package com.valtavan.valtavan.cast.roku;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HttpRequest {

    private static final Pattern URL_PATTERN = Pattern.compile("http://([^:]+):([0-9]+)/?");

    private final InetAddress ip;
    private final int port;

    HttpRequest(String url) throws UnknownHostException {
        // The URL is lowercased first so that an upper-case scheme still matches the lowercase
        // pattern.
        url = url.toLowerCase();
        Matcher matcher = URL_PATTERN.matcher(url);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("This class can only manage plain HTTP URLs");
        }

        // The host is resolved here, so a name that cannot be resolved fails at construction with
        // UnknownHostException rather than at request time.
        this.ip = InetAddress.getByName(matcher.group(1));
        this.port = Integer.parseInt(Objects.requireNonNull(matcher.group(2)));
    }

    /**
     * "Connection: close" makes the server end the stream after its reply, which lets the read
     * loop reach end of stream; any IOException yields null, and callers treat null as failure.
     */
    private String exec(String method, String path) {
        Socket s = null;
        PrintStream out = null;

        try {
            s = new Socket(this.ip, this.port);
            out = new PrintStream(s.getOutputStream());
            out.printf("%s %s HTTP/1.1\r\nHost: %s:%d\r\nConnection: close\r\n\r\n", method, path, ip.getHostAddress(), port);
            out.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
            String line;
            StringBuilder fullData = new StringBuilder();
            // readLine strips line endings, so every line, headers included, comes back joined
            // with "\n" only.
            while ((line = reader.readLine()) != null) {
                fullData.append(line).append("\n");
            }

            return fullData.toString();
        } catch (IOException e) {
            Log.e("JW", "Something wrong while connecting to " + ip, e);
            return null;
        } finally {
            if (out != null) {
                out.close();
            }

            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                    Log.e("JW", "Something wrong while closing socket from " + ip, e);
                }
            }
        }
    }

    String get(String path) {
        return exec("GET", path);
    }

    String postWithNoBody(String path) {
        return exec("POST", path);
    }

    /**
     * The index ends just past the first line that is blank after trimming; e.g. ["HTTP/1.1 200
     * OK","Server: x","","<root>"] gives i=3, so only "<root>" is kept, and with no blank line the
     * body is empty.
     */
    static String getBody(String response) {
        String lines[] = response.split("\\n");

        int i = 0;
        for (String line : lines) {
            i++;

            if (line.trim().length() == 0) {
                break;
            }
        }

        StringBuilder body = new StringBuilder();
        while (i < lines.length) {
            body.append(lines[i].trim()).append("\n");
            i++;
        }

        return body.toString();
    }

}
