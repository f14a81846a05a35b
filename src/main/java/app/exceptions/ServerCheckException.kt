/*
 * Defines check failures whose label groups them for display. Several network failures share
 * "Network", so code that must tell them apart has to test the class, not the label.
 */
package app.exceptions

/** A failed check; [label] heads the status error shown for the server. */
open class ServerCheckException(message: String, val label: String) : Exception(message)

class ContentNotFoundException(message: String) : ServerCheckException(message, "Content")
class InvalidCertificateException(message: String) : ServerCheckException(message, "Certificate")
class NoNetworkException(message: String) : ServerCheckException(message, "Network")
class NoCellularNetworkException(message: String) : ServerCheckException(message, "Network")
class WifiNetworkException(message: String) : ServerCheckException(message, "Network")
class PoorSignalException(message: String) : ServerCheckException(message, "Signal")
/**
 * Besides its message, PingException carries a numeric code.
 */
class PingException(message: String, val code: Int) : ServerCheckException(message, "Ping")
