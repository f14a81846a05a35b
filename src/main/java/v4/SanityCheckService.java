package v4;

/** The sanity check service (app.alerts.SanityChecker). */
public interface SanityCheckService {
}
