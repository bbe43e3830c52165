/*
 * Simulates an ECP device on loopback for discovery and HTTP tests. The constructor binds an HTTP
 * socket on a free loopback port and a multicast socket on port 1900. It then starts two daemon
 * threads: one answers SSDP searches with the HTTP address, and the other serves one request per
 * connection and records it. close shuts both sockets and waits for the HTTP thread.
 */
package com.valtavan.valtavan;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Roku on 127.0.0.1: answers SSDP searches for roku:ecp (on the loopback multicast route of the
 * run's network namespace) and serves its ECP device info, app list and launch requests.
 */
public final class FakeRoku implements Closeable {
    public final String usn;
    private final String name;
    private final String[] channelIds;
    /** The HTTP requests received, as "METHOD path". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket http;
    private final MulticastSocket ssdp;
    private final Thread httpThread;

    public FakeRoku(String serial, String name, String... channelIds) throws IOException {
        this.usn = "uuid:roku:ecp:" + serial;
        this.name = name;
        this.channelIds = channelIds;
        // Port 0 picks a free port, with a backlog of 50, and the socket is bound to loopback
        // only.
        http = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ssdp = new MulticastSocket(1900);
        // Joins the SSDP multicast group only on the interface named lo.
        ssdp.joinGroup(new InetSocketAddress(InetAddress.getByName("239.255.255.250"), 0), NetworkInterface.getByName("lo"));
        // Only the HTTP thread is kept so close can join it; the SSDP thread ends when its socket
        // closes and receive throws.
        httpThread = daemon(this::serveHttp);
        daemon(this::answerSearches);
    }

    public static void main(String[] args) throws Exception {
        new FakeRoku(args.length > 0 ? args[0] : "YN00AB123456", args.length > 1 ? args[1] : "Living Room Roku", "12", "837");
        // Joining the current thread never returns, so the process stays alive while the daemon
        // threads serve.
        Thread.currentThread().join();
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        // The buffer is reused for each packet, so only the first getLength bytes belong to the
        // current one, and datagrams over 2048 bytes are cut.
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                // Only M-SEARCH requests for the ECP target or for all devices get an answer.
                if (search.startsWith("M-SEARCH") && (search.contains("roku:ecp") || search.contains("ssdp:all"))) {
                    byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=3600\r\nST: roku:ecp\r\n"
                            + "USN: " + usn + "\r\nLOCATION: http://127.0.0.1:" + http.getLocalPort() + "/\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8);
                    // The reply goes unicast back to the searcher's address and port.
                    ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveHttp() {
        while (!http.isClosed()) {
            try (Socket socket = http.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                // If the client closes before sending a line, readLine returns null and split
                // throws; the catch below drops that connection.
                String[] requestLine = reader.readLine().split(" ");
                for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                    // request headers are not needed
                }
                requests.add(requestLine[0] + " " + requestLine[1]);
                String body = "";
                // GET / returns the friendly name, and GET /query/apps lists each channel id; any
                // other request, launches included, gets 200 with an empty body.
                if (requestLine[0].equals("GET") && requestLine[1].equals("/")) {
                    body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                            + "<device><friendlyName>" + name + "</friendlyName></device></root>\n";
                } else if (requestLine[0].equals("GET") && requestLine[1].equals("/query/apps")) {
                    StringBuilder apps = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>");
                    for (String id : channelIds) {
                        apps.append("<app id=\"").append(id).append("\" version=\"1.0\">Channel ").append(id).append("</app>");
                    }
                    body = apps.append("</apps>\n").toString();
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                // Content-Length with Connection: close marks where the body ends, and
                // try-with-resources then closes the socket.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // Errors on one connection are ignored while the server is open; after close,
                // accept throws and the thread ends.
                if (http.isClosed()) {
                    return;
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        ssdp.close();
        http.close();
        // A thread blocked in accept can still take a connection until it returns, so the
        // server is closed only once its thread has ended.
        try {
            httpThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
