// Stand-in for the engine's AppLovin MAX loader (engine.app.serviceprovider.ApplovinMaxLoader):
// loads nothing.
package engine.app.serviceprovider;

public class ApplovinMaxLoader {
    private static ApplovinMaxLoader instance;

    public ApplovinMaxLoader(int type) {
    }

    public static ApplovinMaxLoader getInstance() {
        if (instance == null) {
            instance = new ApplovinMaxLoader(0);
        }
        return instance;
    }
}
