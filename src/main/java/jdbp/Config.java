/*
 * Serializable holder of one boolean flag, false until set.
 */
package jdbp;

import java.io.Serializable;

public class Config implements Serializable {

    protected boolean config = false;

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean flag) {
        config = flag;
    }

}
