package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mail-alert endpoint on loopback: takes the JSON POST of a MailRequest at
 * /sendEmail, keeps each body for the caller to read and answers 200.
 */
public final class MailAlertStubServer {
    private final HttpServer server;
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    private MailAlertStubServer(HttpServer server) {
        this.server = server;
        server.createContext("/sendEmail", this::handle);
        server.start();
    }

    /** Port 0 picks a free port (see getPort). */
    public static MailAlertStubServer start(int port) throws IOException {
        return new MailAlertStubServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The bodies received so far, oldest first. */
    public List<String> received() {
        return new ArrayList<>(bodies);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 405;
        byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(body);
            System.out.println("mail-alert stand-in received: " + body);
            code = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** Argument: port. */
    public static void main(String[] args) throws Exception {
        MailAlertStubServer server = start(Integer.parseInt(args[0]));
        System.out.println("mail-alert stand-in on http://127.0.0.1:" + server.getPort() + "/sendEmail");
        Thread.currentThread().join();
    }
}
