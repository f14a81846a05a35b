package app.server;

/** A row of the server list: a folder header or a server. */
public abstract sealed class ServerItem permits ServerItemFolder, ServerItemServer {
}
