// Stand-in for the handheld scanner SDK's com.rscja.deviceapi.Barcode1D (a device, not served by any
// registry): there is no reader; scan() returns the code set in the system property barcode1d.code.
package com.rscja.deviceapi;

import com.rscja.deviceapi.exception.ConfigurationException;

public class Barcode1D {

    private static final Barcode1D INSTANCE = new Barcode1D();

    private Barcode1D() {
    }

    public static Barcode1D getInstance() throws ConfigurationException {
        return INSTANCE;
    }

    public boolean open() {
        return true;
    }

    public void close() {
    }

    /** The code in the system property barcode1d.code, "" when none. */
    public String scan() {
        return System.getProperty("barcode1d.code", "");
    }
}
