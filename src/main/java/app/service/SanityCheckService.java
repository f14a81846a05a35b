package app.service;

/** The sanity check service (app.alerts.SanityChecker). */
public interface SanityCheckService {
}
