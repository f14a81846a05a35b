package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for a registry whois server (RFC 3912) on loopback: reads one query line, a domain,
 * answers in plain registry style from a data file of "domain expiry-date" lines, then closes.
 */
public final class WhoisStubServer {
    public static final String DEFAULT_DATA = "stubs/servers/whois-domains.txt";

    private final ServerSocket socket;
    private final Map<String, String> expiries;

    private WhoisStubServer(ServerSocket socket, Map<String, String> expiries) {
        this.socket = socket;
        this.expiries = expiries;
        Thread thread = new Thread(this::serve, "whois-stub");
        thread.setDaemon(true);
        thread.start();
    }

    /** Port 0 picks a free port (see getPort). */
    public static WhoisStubServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static WhoisStubServer start(int port, Path data) throws IOException {
        Map<String, String> expiries = new HashMap<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2 && !parts[0].startsWith("#")) {
                expiries.put(parts[0].toLowerCase(Locale.ROOT), parts[1]);
            }
        }
        return new WhoisStubServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()), expiries);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    String reply(String query) {
        String domain = query.trim().toLowerCase(Locale.ROOT);
        String expiry = expiries.get(domain);
        if (expiry == null) {
            return "No match for \"" + domain.toUpperCase(Locale.ROOT) + "\".\r\n";
        }
        // Only the name and expiry lines and a fixed update line are sent, unlike a real registry
        // whois server, which also lists registrar, status and name servers.
        return "   Domain Name: " + domain.toUpperCase(Locale.ROOT) + "\r\n"
                + "   Registry Expiry Date: " + expiry + "\r\n"
                + ">>> Last update of whois database: stand-in <<<\r\n";
    }

    /**
     * One client is served at a time on this single thread, unlike a real whois server, which
     * takes connections in parallel.
     */
    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String query = in.readLine();
                OutputStream out = client.getOutputStream();
                out.write(reply(query == null ? "" : query).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("whois stand-in: " + e);
                }
            }
        }
    }

    /** Arguments: port [data file]. */
    public static void main(String[] args) throws Exception {
        WhoisStubServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("whois stand-in on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
