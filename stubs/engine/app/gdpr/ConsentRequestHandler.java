// Stand-in for the engine's consent (UMP) request (engine.app.gdpr.ConsentRequestHandler): no form
// is shown and consent goes on at once.
package engine.app.gdpr;

import android.app.Activity;

public class ConsentRequestHandler {
    public ConsentRequestHandler(Activity activity, ConsentAppListener listener) {
        listener.goForCaching();
    }
}
