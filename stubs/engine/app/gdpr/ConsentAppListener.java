// Stand-in for the engine's consent (UMP) callback (engine.app.gdpr.ConsentAppListener).
package engine.app.gdpr;

public interface ConsentAppListener {
    void goForCaching();
}
